/*
 * Wraps content in MaterialTheme, choosing the dark or light palette from darkTheme, which follows
 * the system setting by default. It applies typography and roundedCornerShape, and sets the status
 * bar to navBarColor through the accompanist system UI controller.
 */
package com.velrivel.android.consumer.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect

import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Both palettes set the same four colors; the remaining slots come from the darkColors and
 * lightColors defaults, so only those slots differ between modes.
 */
private val DarkColorPalette = darkColors(
    primary = primaryColor,
    primaryVariant = primaryDarkColor,
    secondary = secondaryColor,
    secondaryVariant = secondaryDarkColor,
)

private val LightColorPalette = lightColors(
    primary = primaryColor,
    primaryVariant = primaryDarkColor,
    secondary = secondaryColor,
    secondaryVariant = secondaryDarkColor,
)

@Composable
fun VelrivelTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    val systemUiController = rememberSystemUiController()

    // SideEffect runs after every successful composition, so the status bar color is reapplied on
    // each recomposition with the current navBarColor.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = navBarColor
        )
    }

    // shapes is fixed to roundedCornerShape; the edge-only Shapes sets are never installed here.
    MaterialTheme(
        colors = colors,
        typography = typography,
        shapes = roundedCornerShape,
        content = content
    )
}
