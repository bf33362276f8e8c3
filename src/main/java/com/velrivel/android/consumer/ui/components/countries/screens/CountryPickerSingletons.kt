/*
 * Holds one shared close icon: a white filled Close icon with a content description taken from a
 * string resource.
 */
package com.velrivel.android.consumer.ui.components.countries.screens

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velrivel.android.consumer.R
import com.velrivel.android.consumer.ui.theme.whiteColor

internal object CountryPickerSingletons {
  /**
   * Because this is a var, callers can replace the lambda. stringResource resolves only when the
   * lambda runs inside composition.
   */
  var closeIcon: @Composable() () -> Unit = {
      Icon(
          imageVector = Icons.Filled.Close,
          contentDescription = stringResource(id = R.string.img_desc_close_icon),
          tint = whiteColor
      )
  }
}
