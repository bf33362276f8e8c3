/*
 * Shows one address entry as a card that responds to taps, with a tinted heart icon beside it when
 * the entry is primary. The text column holds the street lines, a city/state/postal row, the phone
 * and a date. Tapping the card passes the same Item back through onItemClick. The previews wrap an
 * empty card in the light or dark theme; they do not render a filled UserListItem.
 */
package com.velrivel.android.consumer.address.view

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velrivel.android.consumer.R
import com.velrivel.android.consumer.address.model.Item
import com.velrivel.android.consumer.helper.DataHelperKt
import com.velrivel.android.consumer.ui.theme.VelrivelTheme
import com.velrivel.android.consumer.ui.theme.favoriteColor
import com.velrivel.android.consumer.ui.theme.roundedCornerShape
import com.velrivel.android.consumer.ui.theme.typography
import com.velrivel.android.consumer.ui.theme.typographyBold
import com.velrivel.android.consumer.ui.theme.typographyItalic

@Composable
fun UserListItem(item: Item, onItemClick: (Item) -> Unit) {
    // The clickable modifier comes after padding, so the outer 6/5/12.dp margin lies outside the
    // tap area and only the card's own bounds call onItemClick.
    Card(
        modifier = Modifier
            .padding(start = 6.dp, end = 6.dp, top = 5.dp, bottom = 12.dp)
            .fillMaxWidth()
            .clickable { onItemClick(item) },
        shape = roundedCornerShape.small,
        elevation = 10.dp
    ) {
        // SpaceBetween pushes the text column to the start and the heart icon to the far end
        // whenever the icon is present.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                item.address_1?.let {
                    Text(
                        text = it,
                        style = typographyBold.body1
                    )
                }
                // Each Spacer is drawn even when the field beside it is null, so missing lines
                // still leave a gap. A 3.dp padding on an empty Spacer makes it 6.dp tall.
                Spacer(modifier = Modifier.padding(3.dp))
                item.address_2?.let {
                    Text(
                        text = it,
                        style = typography.body1,
                    )
                }
                Spacer(modifier = Modifier.padding(3.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each piece appears only when non-null and keeps its own trailing comma. For
                    // example, city "Springfield", state "il" and postal "62701" give
                    // "Springfield," "IL," "62701", with 3.dp between pieces. If postal is null,
                    // the state still ends with a comma.
                    if (item.city != null) {
                        Text(
                            text = item.city + ",",
                            style = typography.body1,
                        )
                    }
                    // Kotlin's uppercase() ignores the device locale, so state codes convert the
                    // same way on every device.
                    if (item.state != null) {
                        Text(
                            text = item.state.uppercase() + ",",
                            modifier = Modifier.padding(start = 3.dp),
                            style = typography.body1,
                        )
                    }
                    if (item.postal_code != null) {
                        Text(
                            text = item.postal_code,
                            modifier = Modifier.padding(start = 3.dp),
                            style = typography.body1,
                        )
                    }
                }
                Spacer(modifier = Modifier.padding(3.dp))
                item.phone?.let {
                    Text(
                        text = it,
                        style = typography.body1,
                    )
                }
                Spacer(modifier = Modifier.padding(3.dp))
                // updated_at wins only when it is non-null and non-empty. An empty string falls
                // back to created_at, which is checked only for null, so an empty created_at still
                // reaches formatDate.
                if (!item.updated_at.isNullOrEmpty()) {
                    Text(
                        text = DataHelperKt.formatDate(item.updated_at),
                        style = typographyItalic.body1,
                    )
                } else {
                    item.created_at?.let {
                        Text(
                            text = DataHelperKt.formatDate(it),
                            style = typographyItalic.body1,
                        )
                    }
                }
            }
            // is_primary is compared with true, so both null and false hide the icon.
            if (item.is_primary == true) {
                Image(
                    painter = painterResource(id = R.mipmap.icon_heart_filled),
                    contentDescription = "Profile Image",
                    modifier = Modifier
                        .size(26.dp)
                        .align(Alignment.CenterVertically),
                    colorFilter = ColorFilter.tint(color = favoriteColor),
                )
            }
        }
    }
}

/**
 * Draws a card with the same shape and elevation as UserListItem, but with no content and only
 * bottom padding; the previews use this card.
 */
@Composable
fun DefaultPreviewItem() {
    Card(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .fillMaxWidth(),
        shape = roundedCornerShape.small,
        elevation = 10.dp
    ) {
    }
}

/**
 * The Day and Night previews render the same card under VelrivelTheme(false) and
 * VelrivelTheme(true).
 */
@Preview(name = "Day", showBackground = true)
@Composable
private fun UserListItemPreviewLight() {
    VelrivelTheme(false) {
        DefaultPreviewItem()
    }
}

@Preview(name = "Night", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun UserListItemPreviewDark() {
    VelrivelTheme(true) {
        DefaultPreviewItem()
    }
}
