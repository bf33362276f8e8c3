package com.velrivel.android.consumer.address.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.velrivel.android.consumer.R
import com.velrivel.android.consumer.ui.theme.typographyBold
import com.velrivel.android.consumer.ui.theme.whiteColor

/**
 * Fixed pieces for the address list screen. The title and the add icon's description are literal
 * strings, while the back-arrow description comes from a string resource. placeholderItem takes the
 * item index but ignores it, so every placeholder row looks the same.
 */
object ListScreenSingletons {

  internal val title: @Composable () -> Unit = {
    Text(
        text = "Address Book",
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


  internal val addIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Add,
        contentDescription = "Add Button",
        tint = whiteColor,
    )
  }

  internal val placeholderItem: @Composable LazyItemScope.(Int) -> Unit = {
    ShimmerItem()
  }

}
