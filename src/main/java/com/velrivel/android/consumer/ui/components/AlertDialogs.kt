/*
 * Presents an ErrorResponse as either a toast or a blocking alert dialog, centred in a full-size
 * column. filter picks the display type from the error code: three codes get a dialog, and every
 * other code gets a toast. The dialog's OK button calls onAcknowledged first and then alertHandle,
 * which acts on the same code. Depending on the code, alertHandle recreates the activity, opens
 * the resolution URL or does nothing.
 */
package com.velrivel.android.consumer.ui.components

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties

import com.velrivel.android.consumer.R
import com.velrivel.android.consumer.model.error.ErrorResponse
import com.velrivel.android.consumer.ui.theme.typography

@Composable
fun AlertDialogs(
    modifier: Modifier = Modifier,
    error: ErrorResponse = ErrorResponse(),
    context: Context,
    activity: Activity?,
    length: Int = Toast.LENGTH_SHORT,
    onAcknowledged: () -> Unit = {}
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (filter(error)) {
            ErrorDisplayType.TOAST -> {
                // Code and message sit on two lines, e.g. code "x" and message "m" give "x\nm".
                val message = String.format("%s\n%s", error.error_code, error.error_message)
                // Shown once per error; showing it counts as acknowledged.
                LaunchedEffect(error) {
                    Toast.makeText(context, message, length).show()
                    onAcknowledged()
                }
            }
            ErrorDisplayType.DIALOG -> {
                // Only the OK button responds, because onDismissRequest is empty and back presses
                // and outside taps are disabled. The dialog stays on screen while this composable
                // keeps getting a dialog-type error.
                AlertDialog(
                    onDismissRequest = { },
                    confirmButton = {
                        TextButton(onClick = {
                            onAcknowledged()
                            alertHandle(error = error, activity = activity)
                        }) {
                            Text(
                                text = stringResource(id = R.string.ok),
                                color = MaterialTheme.colors.onSurface,
                                style = typography.body1
                            )
                        }
                    },
                    title = { Text(text = error.error_code) },
                    text = { Text(text = error.error_message) },
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    )
                )
            }
        }
    }
}

/**
 * Codes here must stay in step with the cases in alertHandle, since only DIALOG errors reach it
 * through the OK button.
 */
fun filter(error: ErrorResponse): ErrorDisplayType {
    return when (error.error_code) {
        "app_no_internet_connection" -> ErrorDisplayType.DIALOG
        "invalid_version" -> ErrorDisplayType.DIALOG
        "sign_out_required" -> ErrorDisplayType.DIALOG
        else -> ErrorDisplayType.TOAST
    }
}

fun alertHandle(error: ErrorResponse, activity: Activity?) {
    // The else branch only logs, because filter sends no other code to the dialog.
    when (error.error_code) {
        "app_no_internet_connection" -> {
            // With a null activity this just returns and nothing is recreated.
            activity?.recreate() ?: return
        }
        "invalid_version" -> {
            // Builds a VIEW intent from the resolution's URL. A missing resolution returns at
            // once, and a missing URL returns at the null check below.
            val intent = (error.resolution ?: return).url?.let { android.net.Uri.parse(it) }?.let {
                Intent(
                    Intent.ACTION_VIEW,
                    it
                )
            }
            if (intent == null) return
            // Needs a non-null activity to launch; otherwise the handler ends silently.
            activity?.startActivity(intent) ?: return
        }
        "sign_out_required" -> { }
        else -> { Log.d("AlertDialogs", "invalid error") }
    }
}
