package com.velrivel.android.consumer.ui.theme

import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Color

/**
 * Function forms of the theme values in Color.kt and Shape.kt, as utils/Theme.kt and the
 * screens call them. Kept in their own file so their JVM names do not clash with the property
 * accessors.
 */
fun setPrimaryColor(color: Color) { primaryColor = color }
fun setPrimaryDarkColor(color: Color) { primaryDarkColor = color }
fun setSecondaryColor(color: Color) { secondaryColor = color }
fun setSecondaryDarkColor(color: Color) { secondaryDarkColor = color }
fun setTertiaryColor(color: Color) { tertiaryColor = color }
fun setQuaternaryColor(color: Color) { quaternaryColor = color }
fun setSuccessColor(color: Color) { successColor = color }
fun setDangerColor(color: Color) { dangerColor = color }
fun setWarningColor(color: Color) { warningColor = color }
fun setFavoriteColor(color: Color) { favoriteColor = color }
fun setSaleColor(color: Color) { saleColor = color }
fun setNavBarColor(color: Color) { navBarColor = color }

fun getPrimaryColor(): Color = primaryColor
fun getRoundedCornerShape(): Shapes = roundedCornerShape

/**
 * Text colour of the pickers' rows.
 */
var primaryTextColor: Color? = grayDarkerColor
