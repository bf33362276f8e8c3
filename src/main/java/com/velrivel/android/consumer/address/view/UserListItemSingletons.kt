/*
 * Shared composable lambdas for the address list item. sampleRow draws a fixed address in a column
 * beside an outlined heart icon, built only from literals and resources, so one instance serves
 * every call; lambda_2 and lambda_3 each call DefaultPreviewItem.
 */
package com.velrivel.android.consumer.address.view

import android.telephony.PhoneNumberUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrivel.android.consumer.R
import com.velrivel.android.consumer.ui.theme.typography
import com.velrivel.android.consumer.ui.theme.typographyBold
import com.velrivel.android.consumer.ui.theme.typographyItalic

object UserListItemSingletons {

  // Sample address row with a trailing heart icon
  internal val sampleRow: @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // Arrangement.SpaceBetween in the outer Row keeps this column at the start and the heart
      // icon at the end.
      Column(
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
      ) {
        Text(text = "100 Sample Street", style = typographyBold.body1)
        // An empty Spacer padded 3.dp on every side takes 6.dp, giving the vertical gap between
        // lines.
        Spacer(modifier = Modifier.padding(3.dp))
        Text(text = "Apt 3", style = typography.body1)
        Spacer(modifier = Modifier.padding(3.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        ) {
          Text(text = "Springfield,", style = typography.body1)
          // Start padding supplies the gap after the preceding comma, which carries no trailing
          // space.
          Text(text = "NY,", modifier = Modifier.padding(start = 3.dp), style = typography.body1)
          Text(text = "10000", modifier = Modifier.padding(start = 3.dp), style = typography.body1)
        }

        Spacer(modifier = Modifier.padding(3.dp))
        // Formatting uses US region rules and runs on every composition of the row.
        Text(text = PhoneNumberUtils.formatNumber("5555550100", "US"), style = typography.body1)
        Spacer(modifier = Modifier.padding(3.dp))

        // Italic style sets the date apart from the address lines.
        Text(text = "May 20th,2022", style = typographyItalic.body1)

      }

      // Tinted with the theme's onSurface color, so the icon follows the active color scheme.
      Image(
          painter = painterResource(id = R.mipmap.icon_heart_outlined),
          contentDescription = "Profile Image",
          colorFilter = ColorFilter.tint(color = MaterialTheme.colors.onSurface),
          modifier = Modifier
              .size(26.dp)
              .align(Alignment.CenterVertically)
      )

    }
  }

  internal val lambda_2: @Composable () -> Unit = {
    DefaultPreviewItem()
  }

  /**
   * A separate instance from lambda_2 with the same content.
   */
  internal val lambda_3: @Composable () -> Unit = {
    DefaultPreviewItem()
  }

}
