/*
 * Builds the add-address screen as a Compose UI driven by the flags and field accessors of an
 * AddressViewModel. AddScreen lays out a themed Scaffold with a back bar. It shows either a
 * progress indicator or the form, depending on viewModel.isLoading, and overlays an error dialog
 * while viewModel.isError is true. FormView draws one text field per entry of
 * viewModel.addressFields, reading and writing each field's value through the view model's
 * index-based accessors. The Add button submits the form in a coroutine, and tapping the state
 * field opens a region picker that writes its choice back into viewModel.state.
 */
package com.velrivel.android.consumer.address.view

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FabPosition
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.velrivel.android.consumer.R
import com.velrivel.android.consumer.address.viewmodel.AddressViewModel
import com.velrivel.android.consumer.ui.components.AlertDialogs
import com.velrivel.android.consumer.ui.components.AppTextField
import com.velrivel.android.consumer.ui.components.regions.screens.RegionsPickerDialog
import com.velrivel.android.consumer.ui.theme.VelrivelTheme
import com.velrivel.android.consumer.ui.theme.primaryColor
import com.velrivel.android.consumer.ui.theme.roundedCornerShape
import com.velrivel.android.consumer.utils.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Entry composable for the screen; the NavController is used only to go back, and the view model
 * supplies all form data and status flags.
 */
@Composable
fun AddScreen(
    navController: NavController,
    viewModel: AddressViewModel
) {
    VelrivelTheme {
        // The scope is tied to this composition and handed to FormView, so a pending addAddress
        // call is cancelled if the screen leaves composition.
        val scope = rememberCoroutineScope()
        val context = LocalContext.current

        // Remembered so the scaffold state survives recompositions instead of being recreated on
        // every redraw.
        val scaffoldState: ScaffoldState = rememberScaffoldState()

        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.background
        ) {
            // The back icon calls viewModel.clear() before navigateUp(), so the view model is
            // cleared before the screen is popped.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                scaffoldState = scaffoldState,
                topBar = {
                    TopAppBar(
                        title = {
                            Text(stringResource(id = R.string.address_new))
                        },
                        navigationIcon = {
                            IconButton(onClick = {
                                viewModel.clear()
                                navController.navigateUp()
                            }) {
                                Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
                            }
                        },
                        backgroundColor = primaryColor,
                    )
                },
                floatingActionButtonPosition = FabPosition.End,
                isFloatingActionButtonDocked = true
            ) {

                // This check and the one below test the same flag with opposite results, so for
                // any value of isLoading exactly one of the spinner or the form is composed.
                if(!viewModel.isLoading.value) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(
                            color = primaryColor
                        )
                    }
                }

                val (isRefreshing, setIsRefreshing) = remember { mutableStateOf(false) }
                // reset the refreshing flag after a second
                LaunchedEffect(isRefreshing) {
                    // The effect is keyed on the flag, so each change restarts it; only a true
                    // value waits 1000 ms and then resets the flag to false.
                    if (isRefreshing) {
                        delay(1000)
                        setIsRefreshing(false)
                    }
                }

                if(viewModel.isLoading.value) {
                    FormView(viewModel, context, scope, navController)
                }

                // Composed after the body, so the dialog appears over whichever content is
                // showing. Acknowledging resets isError, and the next recomposition removes the
                // dialog; the Activity cast yields null when the context is not an Activity.
                if (viewModel.isError.value) {
                    AlertDialogs(
                        error = viewModel.error,
                        context = context,
                        activity = LocalContext.current as? Activity,
                        onAcknowledged = { viewModel.isError.value = false }
                    )
                }

            }

        }
    }
}

/**
 * Renders the editable address form, the submit button and the optional region picker; the scope
 * and context come from AddScreen so the submit coroutine and its toasts share that screen's
 * lifetime.
 */
@Composable
fun FormView(
    viewModel: AddressViewModel,
    context: Context,
    scope: CoroutineScope,
    navController: NavController
) {
    // Can be null when no software keyboard controller is available, which is why it is only used
    // through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Controls whether the region picker is shown; it lives in FormView, so it resets to false if
    // FormView leaves composition.
    val showItemDialog = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val feedback = LocalHapticFeedback.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // A tap on any empty part of the form hides the keyboard; the Unit key keeps this
                // gesture detector from restarting on recomposition.
                detectTapGestures(onTap = {
                    keyboardController?.hide()
                })
            }
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the list all height left over in the Column, which keeps the Add button
        // pinned below it.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null addressFields produces no items. An index is skipped when its label or value
            // holder is null or hasStateHide is true; for example, 5 fields with index 2 hidden
            // draw 4 text fields.
            viewModel.addressFields?.size()?.let { length ->
                items(length) { index ->

                    if(viewModel.getField(index).first !=null && viewModel.getVariable(index) != null &&
                        !viewModel.hasStateHide(index)) {

                        // Remembered inside the item lambda, so each row keeps its own error flag
                        // across recompositions.
                        var hasError = remember { mutableStateOf(false) }

                        // For phone fields, input is cut to phoneNumberLength characters, e.g. 12
                        // pasted digits with a length of 10 keep the first 10; a null length keeps
                        // the text unchanged. After each change, the error shows only when the
                        // field is required and now empty. The state field is read-only, so its
                        // value comes from the picker rather than typing.
                        AppTextField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 10.dp, bottom = 0.dp, end = 16.dp)
                                .onFocusChanged {
                                    // Losing focus clears the error, so the required-field message
                                    // shows only while the user is editing that field.
                                    if (!it.isFocused) hasError.value = false
                                }
                                .clickable(
                                    onClick = {
                                        if (viewModel.isStateField(index)) {
                                            // Focus is cleared first, so the keyboard is not left
                                            // open behind the picker dialog.
                                            focusManager.clearFocus()
                                            showItemDialog.value = true
                                        }
                                    }
                                ),
                            value = viewModel.getVariable(index)!!.value,
                            title = viewModel.getField(index).first!!,
                            onValueChange = {
                                val textField = viewModel.getVariable(index)!!
                                if (viewModel.isPhoneField(index)) textField.value = viewModel.phoneNumberLength?.let { length -> it.take(length) } ?: it
                                else textField.value = it
                                hasError.value = viewModel.hasRequired(index) == true && viewModel.getVariable(index)!!.value.isEmpty()
                            },
                            imeAction = ImeAction.Next,
                            keyboardType = viewModel.getKeyboardType(index),
                            keyboardActions = KeyboardActions(onNext = {
                                focusManager.moveFocus(FocusDirection.Down)
                            }),
                            readOnly = viewModel.isStateField(index),
                            errorMsg = viewModel.getField(index).first!! + " is required",
                            showErrorMsg = hasError.value,
                            inputRequired = viewModel.hasRequired(index),
                            phoneIdentifier = viewModel.getPhoneIdentifier(index),
                            countryCode = viewModel.countryCode?.uppercase()
                        )
                    }

                }
            }
        }

        // Submits through viewModel.addAddress() inside the screen's scope. A Success shows a
        // toast and leaves the screen, an Error toasts the exception's error_message and keeps the
        // form open for correction, and any other result does nothing.
        Button(
            onClick = {
                scope.launch {
                    val result = viewModel.addAddress()
                    if(result is Resource.Success) {
                        Toast.makeText(
                            context,
                            "Added address successfully !!",
                            Toast.LENGTH_SHORT
                        ).show()
                        // Runs only after a successful add, so a failed submit never navigates
                        // away.
                        navController.navigateUp()
                    } else if(result is Resource.Error) {
                        Toast.makeText(
                            context,
                            "Error: ${result.exception.error_message}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            shape = roundedCornerShape.medium,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = primaryColor,
            ),
        ) {
            Text(text = stringResource(id = R.string.action_add), textAlign = TextAlign.Center)
        }

        // show regions dialog
        if (showItemDialog.value) {
            // Dismissing only hides the picker. Selecting a region gives haptic feedback, hides
            // the picker and stores the label in upper case in viewModel.state, e.g. "abc" becomes
            // "ABC".
            RegionsPickerDialog(
                dismiss = {
                    showItemDialog.value = false
                },
                selectedRegion = { regionSelectedLabel ->
                    //provide haptic feedback on region selected
                    feedback.performHapticFeedback(HapticFeedbackType.LongPress)

                    showItemDialog.value = false
                    viewModel.state.value = regionSelectedLabel.uppercase()
                }
            )
        }

    }
}
