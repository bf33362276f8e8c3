/*
 * Holds one region record in which every property is nullable and defaulted (is_default to false,
 * the rest to null), so any subset can be omitted.
 */
package com.velrivel.android.consumer.ui.components.regions.model

data class Region(
    val abbreviation: String? = null,
    val id: String? = null,
    val identifier: String? = null,
    val is_default: Boolean? = false,
    val name: String? = null,
    val parent_id: String? = null,
    val path: String? = null,
    val sequence: Int? = null,
    val store_depth: Int? = null,
    val store_id: String? = null,
    val type_id: String? = null,
    val type_identifier: String? = null
)
