/*
 * Shows a circular progress spinner centred in all the space its parent gives it, coloured by
 * default with the theme's primary colour.
 */
package com.velrivel.android.consumer.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.velrivel.android.consumer.ui.theme.getPrimaryColor

@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = getPrimaryColor(),
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
) {
    // The column always fills its parent whatever the caller passes, so the spinner is centred
    // both ways.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's modifier applies to the spinner, not the column, so size or padding passed
        // in affects only the indicator.
        CircularProgressIndicator(modifier, color, strokeWidth)
    }
}
