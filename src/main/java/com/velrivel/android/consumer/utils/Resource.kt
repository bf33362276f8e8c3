/*
 * Wraps a result as either Success with optional data or Error carrying an ErrorResponse.
 */
package com.velrivel.android.consumer.utils

import com.velrivel.android.consumer.model.error.ErrorResponse

sealed class Resource<out T> {
    data class Success<T>(val data: T? = null) : Resource<T>()
    data class Error(val exception: ErrorResponse) : Resource<Nothing>()
}
