package com.velrivel.android.consumer.ui.components.countries.screens

import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.velrivel.android.consumer.ui.components.countries.model.Country
import com.velrivel.android.consumer.ui.components.countries.viewmodel.CountriesViewModel

/**
 * Opens the country picker over a screen of XML views: a ComposeView added to its content view composes
 * the dialog, as the address screens compose theirs, and is taken away when the dialog closes.
 * Gives the chosen country (its dial code too, shown when hasPhone).
 */
fun showCountryPicker(content: ViewGroup, hasPhone: Boolean, chosen: (Country) -> Unit) {
    val host = ComposeView(content.context)
    val close = { content.post { content.removeView(host) } }
    host.setContent {
        val model = remember { CountriesViewModel() }
        CountryPickerDialog(model, hasPhone, dismiss = { close() }, selectedCountry = { code ->
            close()
            model.getCountriesData.value?.items?.firstOrNull { it.country_code == code }?.let(chosen)
        })
    }
    content.addView(host, 0, 0)
}
