/*
 * Draws one country row. The row is clickable, full width and 60 dp tall. The flag text and the
 * name sit together at the start, and the dialing code can appear at the end. The flag comes from
 * CountriesViewModel.getCountryFlag for the country code. A tap sends that same code to
 * onItemClick. Null fields are skipped rather than drawn empty.
 */
package com.velrivel.android.consumer.ui.components.countries.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velrivel.android.consumer.ui.components.countries.model.Country
import com.velrivel.android.consumer.ui.components.countries.viewmodel.CountriesViewModel
import com.velrivel.android.consumer.ui.theme.typography

/**
 * hasPhone is nullable, and only an explicit true shows the dialing code, so null acts like false.
 */
@Composable
fun CountryListItem(
    countriesViewModel: CountriesViewModel,
    country: Country,
    hasPhone: Boolean? = false,
    onItemClick: (String) -> Unit
) {
    // SpaceBetween pushes the flag-and-name group left and the phone code right. A tap on a
    // country with a null country_code does nothing.
    Row(
        modifier = Modifier
            .clickable(onClick = {
                country.country_code?.let { onItemClick.invoke(it) }
            })
            .fillMaxWidth()
            .height(60.dp)
            .padding(5.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The flag depends on country_code, so a country without a code shows only its name.
            country.country_code?.let {
                val countryFlag = countriesViewModel.getCountryFlag(it)
                Text(
                    text = countryFlag,
                    modifier = Modifier.padding(start = 10.dp),
                    style = typography.body2
                )
            }

            country.name?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(start = 10.dp),
                    style = typography.body2
                )
            }
        }

        // This needs both hasPhone == true and a non-null phone_country_code.
        if (hasPhone == true)
            country.phone_country_code?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(end = 10.dp),
                    style = typography.body2
                )
            }
    }
}
