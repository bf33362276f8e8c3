package com.velrivel.android.consumer

import androidx.compose.ui.graphics.toArgb
import com.velrivel.android.consumer.ui.theme.primaryColor

/** The Compose primary colour as an ARGB int, for the Java tests. */
object ComposeColours {
    @JvmStatic
    fun primaryArgb(): Int = primaryColor.toArgb()
}
