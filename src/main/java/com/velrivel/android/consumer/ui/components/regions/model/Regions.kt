/*
 * Groups Region items with a total count; both fields are required and non-null.
 */
package com.velrivel.android.consumer.ui.components.regions.model

data class Regions(
    val items: List<Region>,
    val total: Int
)
