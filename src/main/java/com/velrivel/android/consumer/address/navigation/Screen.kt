/*
 * Fixed route strings naming the list, add and update address destinations.
 */
package com.velrivel.android.consumer.address.navigation

sealed class Screen(val route: String) {
    object Home : Screen("list_screen")
    object Add : Screen("add_screen")
    object Update : Screen("update_screen")
}
