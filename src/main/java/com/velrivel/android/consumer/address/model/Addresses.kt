package com.velrivel.android.consumer.address.model

/**
 * One page of GET user_addresses; a page without items is the last one.
 */
data class Addresses(
    val items: List<Item>? = null,
    val total: Int = 0
)
