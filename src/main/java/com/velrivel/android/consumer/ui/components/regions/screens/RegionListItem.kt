/*
 * Draws one tappable, full-width row for a region with its name on the left. A tap reports the
 * region's abbreviation to the caller's callback.
 */
package com.velrivel.android.consumer.ui.components.regions.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velrivel.android.consumer.ui.components.regions.model.Region
import com.velrivel.android.consumer.ui.theme.typography

@Composable
fun RegionListItem(region: Region, onItemClick: (String) -> Unit ) {
    Row(
        modifier = Modifier
            .clickable {
                // The callback gets the abbreviation, not the name. If the abbreviation is null,
                // the tap is ignored, so callers never receive a null key.
                region.abbreviation?.let { onItemClick(it) }
            }
            .fillMaxWidth()
            .height(60.dp)
            .padding(5.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // A null name leaves the row blank, but it stays 60dp tall and clickable.
        region.name?.let {
            Text(
                text = it,
                modifier = Modifier.padding(start = 10.dp),
                style = typography.body2
            )
        }
    }
}
