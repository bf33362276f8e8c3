/*
 * Shows a country list in a dialog, driven by a CountriesViewModel. CountryPickerDialog draws
 * nothing unless the model's isLoading flag is true. Otherwise it opens a Dialog with a
 * NavigationBox header and a lazy list, rendering each country through CountryListItem. That call
 * receives the model, hasPhone and the selectedCountry callback.
 */
package com.velrivel.android.consumer.ui.components.countries.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.velrivel.android.consumer.ui.components.countries.viewmodel.CountriesViewModel
import com.velrivel.android.consumer.ui.theme.primaryColor
import com.velrivel.android.consumer.ui.theme.roundedCornerShapeTop

/**
 * The default model is created inside remember, so the same instance is kept across recompositions
 * of this call.
 */
@Composable
fun CountryPickerDialog(
    model: CountriesViewModel = remember { CountriesViewModel() },
    hasPhone: Boolean? = false,
    dismiss: () -> Unit,
    selectedCountry: (String) -> Unit,
) {
    if (model.isLoading.value) {
        // If the data or its items are null, the dialog still opens with its header, but the list
        // has no rows.
        val countries = model.getCountriesData.value?.items

        Dialog(onDismissRequest = dismiss) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 80.dp)
                    .background(
                        color = MaterialTheme.colors.background,
                        MaterialTheme.shapes.large,
                    ),
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The close button calls the same dismiss callback the Dialog uses for
                    // onDismissRequest.
                    NavigationBox(close = dismiss)
                    LazyColumn {
                        // Rows are created lazily by index, so only the visible countries are
                        // composed.
                        countries?.let { list ->
                            items(list.size) { index ->
                                CountryListItem(
                                    model,
                                    list[index],
                                    hasPhone,
                                    selectedCountry,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a full-width header strip in primaryColor, rounded at the top, with a clear icon that
 * calls close.
 */
@Composable
fun NavigationBox(close: () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .background(color = primaryColor, shape = roundedCornerShapeTop.large),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Aligning to CenterEnd overrides the box's CenterStart default, which puts the button at
        // the trailing edge.
        IconButton(
            onClick = close,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 5.dp),
            content = { Icon(imageVector = Icons.Rounded.Clear, contentDescription = "") },
        )
    }
}
