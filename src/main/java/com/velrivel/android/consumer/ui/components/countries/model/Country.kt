/*
 * Describes one country record whose fields are all nullable and default to null, except
 * is_default, which defaults to false but can still be set to null.
 */
package com.velrivel.android.consumer.ui.components.countries.model

data class Country(
    val country_code: String? = null,
    val id: String? = null,
    val is_default: Boolean? = false,
    val name: String? = null,
    val path: String? = null,
    val phone_country_code: String? = null,
    val sequence: Int? = null,
    val store_depth: Int? = null,
    val store_id: String? = null,
    val type_id: String? = null,
    val type_identifier: String? = null
)
