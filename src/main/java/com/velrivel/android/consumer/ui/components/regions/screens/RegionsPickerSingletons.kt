/*
 * Holds a reusable close-icon composable as a lambda value that can be passed straight into icon
 * slots. It draws the filled Close icon tinted white, with a localized content description.
 */
package com.velrivel.android.consumer.ui.components.regions.screens

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velrivel.android.consumer.R
import com.velrivel.android.consumer.ui.theme.whiteColor

internal val closeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = stringResource(R.string.img_desc_close_icon),
        tint = whiteColor
    )
}
