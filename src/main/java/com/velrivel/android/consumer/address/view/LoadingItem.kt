package com.velrivel.android.consumer.address.view

import androidx.compose.runtime.Composable

/**
 * One placeholder row of the address list while the first page loads.
 */
@Composable
fun LoadingItem() {
    ShimmerItem()
}
