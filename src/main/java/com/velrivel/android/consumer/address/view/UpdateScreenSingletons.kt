package com.velrivel.android.consumer.address.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrivel.android.consumer.R
import com.velrivel.android.consumer.ui.theme.typography
import com.velrivel.android.consumer.ui.theme.typographyBold
import com.velrivel.android.consumer.ui.theme.whiteColor

/**
 * Fixed pieces for the update screen, matching the add screen. The title reads the same
 * lbl_add_address resource, so both screens show one heading. saveButtonLabel has a RowScope
 * receiver so it fits a Row-scoped content slot, such as a button's.
 */
object UpdateScreenSingletons {

  internal val title: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.lbl_add_address),
        modifier = Modifier.fillMaxWidth(),
        color = whiteColor,
        textAlign = TextAlign.Center,
        style = typographyBold.subtitle1,
    )
  }


  internal val navigationIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.mipmap.fp_icon_arrow_left),
        contentDescription = stringResource(R.string.lbl_previous),
        tint = whiteColor,
    )
  }


  internal val saveButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.txt_btn_save),
        modifier = Modifier.padding(8.dp),
        style = typography.button,
    )
  }


}
