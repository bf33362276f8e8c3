/*
 * Lists the two ways filter can present an error: dialog or toast.
 */
package com.velrivel.android.consumer.ui.components

enum class ErrorDisplayType {
    DIALOG,
    TOAST
}
