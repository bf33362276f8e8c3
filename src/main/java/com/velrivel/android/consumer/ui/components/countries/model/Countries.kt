/*
 * Pairs a list of countries with a total count that is stored apart from items.size.
 */
package com.velrivel.android.consumer.ui.components.countries.model

data class Countries(
    val items: List<Country>,
    val total: Int
)
