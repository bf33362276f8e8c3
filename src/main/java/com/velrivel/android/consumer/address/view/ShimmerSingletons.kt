/*
 * Holds two shared composable lambdas, each drawing one ShimmerItem with no arguments.
 */
package com.velrivel.android.consumer.address.view

import androidx.compose.runtime.Composable

object ShimmerSingletons {

  internal val lambda_1: @Composable () -> Unit = {
    ShimmerItem()
  }


  internal val lambda_2: @Composable () -> Unit = {
    ShimmerItem()
  }


}
