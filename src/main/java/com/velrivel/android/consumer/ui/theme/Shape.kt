/*
 * Defines Material Shapes sets whose small, medium and large slots use 12, 16 and 18 dp corner
 * radii. roundedCornerShape rounds all four corners and is the set VelrivelTheme installs. The
 * other sets round only the named edge or corner and leave the rest square.
 */
package com.velrivel.android.consumer.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * Rounded Corners
 */
val roundedCornerShape = Shapes(
    small = RoundedCornerShape(12.dp),
    medium = RoundedCornerShape(16.dp),
    large = RoundedCornerShape(18.dp)
)

/**
 * Corners not passed to RoundedCornerShape default to zero, so the bottom corners here stay
 * square.
 */
val roundedCornerShapeTop = Shapes(
    small = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
    medium = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    large = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp)
)

/**
 * The arguments are named, so listing bottomEnd before bottomStart makes no difference.
 */
val roundedCornerShapeBottom = Shapes(
    small = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp),
    medium = RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp),
    large = RoundedCornerShape(bottomEnd = 18.dp, bottomStart = 18.dp)
)

/**
 * Start and end follow layout direction, so in a right-to-left layout bottomStart is the
 * bottom-right corner.
 */
val roundedCornerShapeBottomStart = Shapes(
    small = RoundedCornerShape(bottomStart = 12.dp),
    medium = RoundedCornerShape(bottomStart = 16.dp),
    large = RoundedCornerShape(bottomStart = 18.dp)
)

val roundedCornerShapeBottomEnd = Shapes(
    small = RoundedCornerShape(bottomEnd = 12.dp),
    medium = RoundedCornerShape(bottomEnd = 16.dp),
    large = RoundedCornerShape(bottomEnd = 18.dp)
)

val roundedCornerShapeTopStart = Shapes(
    small = RoundedCornerShape(topStart = 12.dp),
    medium = RoundedCornerShape(topStart = 16.dp),
    large = RoundedCornerShape(topStart = 18.dp)
)

/**
 * Used only where code passes it explicitly: roundedCornerShapeTopEnd.medium gives a 16 dp radius
 * on the top-end corner only.
 */
val roundedCornerShapeTopEnd = Shapes(
    small = RoundedCornerShape(topEnd = 12.dp),
    medium = RoundedCornerShape(topEnd = 16.dp),
    large = RoundedCornerShape(topEnd = 18.dp)
)
