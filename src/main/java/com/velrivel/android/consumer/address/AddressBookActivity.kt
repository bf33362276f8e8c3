package com.velrivel.android.consumer.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.velrivel.android.consumer.address.navigation.Screen
import com.velrivel.android.consumer.address.view.AddScreen
import com.velrivel.android.consumer.address.view.ListScreen
import com.velrivel.android.consumer.address.view.UpdateScreen
import com.velrivel.android.consumer.address.viewmodel.AddressViewModel
import com.velrivel.android.consumer.ui.theme.VelrivelTheme

/**
 * The address book: list, add and update screens on one AddressViewModel held by this activity.
 * Open it with [newIntent]. In choose mode a tap on an address finishes with RESULT_OK and the
 * chosen [com.velrivel.android.consumer.address.model.Item] under [EXTRA_ADDRESS].
 */
class AddressBookActivity : ComponentActivity() {

    private val viewModel: AddressViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selectable = intent.getBooleanExtra(EXTRA_SELECTABLE, false)
        setContent {
            VelrivelTheme {
                val navController = rememberNavController()
                NavHost(navController = navController, startDestination = Screen.Home.route) {
                    composable(Screen.Home.route) {
                        ListScreen(navController, viewModel, selectable)
                    }
                    composable(Screen.Add.route) {
                        AddScreen(navController, viewModel)
                    }
                    composable("${Screen.Update.route}/{addressId}") { entry ->
                        UpdateScreen(navController, viewModel, entry.arguments?.getString("addressId"))
                    }
                }
            }
        }
    }

    companion object {
        /** Boolean extra: true opens the book to choose an address (the checkout). */
        const val EXTRA_SELECTABLE = "is_selectable_address"

        /** Result extra holding the chosen address (a Parcelable Item). */
        const val EXTRA_ADDRESS = "settings_address"

        /**
         * The intent that opens the address book: to manage the addresses (selectable false, the
         * main screen's menu) or to choose one (selectable true, with startActivityForResult).
         */
        @JvmStatic
        fun newIntent(context: Context, selectable: Boolean): Intent =
            Intent(context, AddressBookActivity::class.java).putExtra(EXTRA_SELECTABLE, selectable)
    }
}
