/*
 * Defines the app's colors as Compose Color values built from ARGB hex literals; every one starts
 * with FF, so all are fully opaque.
 */
package com.velrivel.android.consumer.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Color Keys
 */
var primaryColor = Color(color = 0xFF19B473)
/**
 * These keys are var, but Theme.kt's palettes copy them once when its top-level values initialize,
 * so later reassignment does not reach the palettes.
 */
var primaryDarkColor = Color(color = 0xFF4A4A4A)
var secondaryColor = Color(color = 0xFFF99F24)
var secondaryDarkColor = Color(color = 0xFFF16223)
var tertiaryColor = Color(color = 0xFFE53830)
var quaternaryColor = Color(color = 0xFFF7F7F7)

var successColor = Color(color = 0xFFE1EECD)
var dangerColor = Color(color = 0xFFF4D3C8)
var warningColor = Color(color = 0xFFFFBF60)

var favoriteColor = Color(color = 0xFFFCCA18)
/**
 * saleColor has the same value as tertiaryColor but is a separate var.
 */
var saleColor = Color(color = 0xFFE53830)

/**
 * VelrivelTheme applies this to the status bar.
 */
var navBarColor = Color(color = 0xFF19B473)

/**
 * Static Keys
 */
val grayDarkerColor = Color(color = 0xFF404041)
/**
 * Static keys are val and cannot be reassigned at runtime.
 */
val grayDarkColor = Color(color = 0xFF58595B)
val grayColor = Color(color = 0xFF99999A)
val grayLightColor = Color(color = 0xFFCCCCCC)
val grayLighterColor = Color(color = 0xFFECEDEE)
val grayLightestColor = Color(color = 0xFFF7F7F7)
val whiteColor = Color(color = 0xFFFFFFFF)
