package com.velrivel.android.consumer.ui.components

import android.telephony.PhoneNumberUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * Text field of the Add address form. readOnly fields (the state) take no typing, and the
 * caller's clickable gets their taps. phoneIdentifier "phone" shows the number formatted for
 * countryCode.
 */
@Composable
fun AppTextField(
    modifier: Modifier,
    value: String,
    title: String,
    onValueChange: (String) -> Unit,
    imeAction: ImeAction,
    keyboardType: KeyboardType,
    keyboardActions: KeyboardActions,
    readOnly: Boolean,
    errorMsg: String,
    showErrorMsg: Boolean,
    inputRequired: Boolean?,
    phoneIdentifier: String,
    countryCode: String?
) {
    FormTextField(
        modifier, value, title, onValueChange, imeAction, keyboardType, keyboardActions,
        enabled = !readOnly, errorText = errorMsg, showError = showErrorMsg,
        required = inputRequired == true, phone = phoneIdentifier == "phone", countryCode = countryCode
    )
}

/**
 * Text field of the Update address form. A disabled field (the state) takes no typing, and the
 * caller's clickable gets its taps. phoneIdentifier "phone" shows the number formatted for
 * countryCode.
 */
@Composable
fun AppTextField(
    modifier: Modifier,
    value: String,
    label: String,
    onValueChange: (String) -> Unit,
    imeAction: ImeAction,
    keyboardType: KeyboardType,
    keyboardActions: KeyboardActions,
    errorText: String,
    isError: Boolean,
    enabled: Boolean,
    required: Boolean?,
    phoneIdentifier: String,
    countryCode: String?
) {
    FormTextField(
        modifier, value, label, onValueChange, imeAction, keyboardType, keyboardActions,
        enabled = enabled, errorText = errorText, showError = isError,
        required = required == true, phone = phoneIdentifier == "phone", countryCode = countryCode
    )
}

@Composable
private fun FormTextField(
    modifier: Modifier,
    value: String,
    label: String,
    onValueChange: (String) -> Unit,
    imeAction: ImeAction,
    keyboardType: KeyboardType,
    keyboardActions: KeyboardActions,
    enabled: Boolean,
    errorText: String,
    showError: Boolean,
    required: Boolean,
    phone: Boolean,
    countryCode: String?
) {
    val region = countryCode ?: Locale.getDefault().country
    val transformation = remember(phone, region) {
        if (phone) PhoneVisualTransformation(region) else VisualTransformation.None
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            label = { Text(if (required) "$label *" else label) },
            isError = showError,
            visualTransformation = transformation,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
            keyboardActions = keyboardActions,
            singleLine = true,
            // A disabled field still shows its value in full colour (the picked state).
            colors = TextFieldDefaults.outlinedTextFieldColors(
                disabledTextColor = LocalContentColor.current.copy(LocalContentAlpha.current),
                disabledLabelColor = MaterialTheme.colors.onSurface.copy(ContentAlpha.medium)
            )
        )
        if (showError) {
            Text(
                text = errorText,
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption,
                modifier = Modifier.padding(start = 20.dp, top = 4.dp)
            )
        }
    }
}

/**
 * Shows the typed number formatted for a country ("5551234567" as "(555) 123-4567" for US); the
 * value itself stays as typed. Text the formatter does not keep character for character is shown
 * as typed.
 */
private class PhoneVisualTransformation(private val region: String) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        val formatted = if (raw.isEmpty()) null else PhoneNumberUtils.formatNumber(raw, region)
        // positions[i] is where the i-th typed character sits in formatted.
        val positions = IntArray(raw.length)
        var j = 0
        for (i in raw.indices) {
            while (formatted != null && j < formatted.length && formatted[j] != raw[i]) j++
            if (formatted == null || j == formatted.length) return TransformedText(text, OffsetMapping.Identity)
            positions[i] = j++
        }
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int = if (offset == 0) 0 else positions[offset - 1] + 1

            override fun transformedToOriginal(offset: Int): Int = positions.count { it < offset }
        }
        return TransformedText(AnnotatedString(formatted ?: raw), mapping)
    }
}
