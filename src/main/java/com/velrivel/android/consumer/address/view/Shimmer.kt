/*
 * Draws a loading placeholder card shaped like an address row, with three gray text bars on the
 * left and a round spot on the right. One shimmer instance is created with custom bounds. The
 * card's window position feeds those bounds on each layout pass, so every placeholder shape
 * animates with the same sweep across the whole card. Two previews wrap the screen in the light
 * and dark themes.
 */
package com.velrivel.android.consumer.address.view

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velrivel.android.consumer.ui.theme.VelrivelTheme
import com.velrivel.android.consumer.ui.theme.grayColor
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import com.valentinilk.shimmer.unclippedBoundsInWindow

@Composable
fun ShimmerItem() {
    // ShimmerBounds.Custom takes its sweep area only from updateBounds below. All four
    // placeholders pass this same instance, so their highlights move in step.
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Custom)
    // Only a 12dp bottom margin is set, which spaces stacked cards apart vertically.
    val modifier =
        Modifier
            .padding(
                top = 0.dp,
                bottom = 12.dp,
                start = 0.dp,
                end = 0.dp
            )
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                shimmer.updateBounds(coordinates.unclippedBoundsInWindow())
            }
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        elevation = 10.dp
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Clip comes before background, so the gray fill takes the rounded small shape.
                // This bar spans 70% of the width available to the column, and the next two span
                // 50%.
                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                        .clip(shape = MaterialTheme.shapes.small)
                        .fillMaxWidth(0.7f)
                        .shimmer(shimmer)
                        .background(color = grayColor)
                )
                // Padding on an empty Spacer gives it 10dp in each direction. Each gap between
                // 20dp bars is therefore 10dp, and the column is 20+10+20+10+20 = 80dp tall.
                Spacer(modifier = Modifier.padding(5.dp))
                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                        .clip(shape = MaterialTheme.shapes.small)
                        .fillMaxWidth(fraction = 0.5f)
                        .shimmer(shimmer)
                        .background(color = grayColor)
                )
                Spacer(modifier = Modifier.padding(5.dp))
                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                        .clip(shape = MaterialTheme.shapes.small)
                        .fillMaxWidth(0.5f)
                        .shimmer(shimmer)
                        .background(color = grayColor)
                )
            }
            // Keeps at least 10dp between the bars and the circle when SpaceBetween has no extra
            // room to spread.
            Spacer(modifier = Modifier.width(10.dp))
            // A 30dp circle holds the trailing spot. CircleShape clips the gray fill to a round
            // shape.
            Spacer(
                modifier = Modifier
                    .size(30.dp)
                    .clip(shape = CircleShape)
                    .shimmer(shimmer)
                    .background(color = grayColor)
            )
        }
    }
}

@Preview(name = "Light mode", showBackground = true)
@Composable
private fun ShimmerItemPreviewLight() {
    VelrivelTheme(darkTheme = false) {
    }
}

/**
 * Sets both the night uiMode flag and darkTheme = true, so the preview configuration and the theme
 * agree.
 */
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    name = "Night mode")
@Composable
private fun ShimmerItemPreviewDark() {
    VelrivelTheme(darkTheme = true) {
    }
}
