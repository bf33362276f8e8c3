/*
 * Builds the edit screen for one saved address, driven by an AddressViewModel that holds the
 * form's fields, their per-field state and the loading and error flags. UpdateScreen sets up the
 * theme, top bar and scaffold, then hands off to UpdateScreenContent, which preloads the address
 * once per id and chooses between a progress indicator, the form and an error dialog. FormView
 * renders one text field per visible address field and writes user edits straight into the view
 * model's state. Both the keyboard Done action and the Update button call updateAddress, which
 * sends the update on the screen's coroutine scope and leaves the screen on success.
 */
package com.velrivel.android.consumer.address.view

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.FabPosition
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.velrivel.android.consumer.address.viewmodel.AddressViewModel
import com.velrivel.android.consumer.ui.components.AlertDialogs
import com.velrivel.android.consumer.ui.components.AppTextField
import com.velrivel.android.consumer.ui.components.ProgressIndicator
import com.velrivel.android.consumer.ui.components.regions.screens.RegionsPickerDialog
import com.velrivel.android.consumer.ui.theme.VelrivelTheme
import com.velrivel.android.consumer.ui.theme.getPrimaryColor
import com.velrivel.android.consumer.ui.theme.getRoundedCornerShape
import com.velrivel.android.consumer.utils.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Root of the screen; the scope and context created here are passed down so that the form's Done
 * action and its Update button submit through the same updateAddress path.
 */
@Composable
fun UpdateScreen(navController: NavController, viewModel: AddressViewModel, addressId: String?) {
    VelrivelTheme(false) {
        val scaffoldState = rememberScaffoldState()
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.background
        ) {
            // The back icon calls viewModel.clear() before navigateUp, so the view model is
            // cleared before the previous screen is shown again.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                scaffoldState = scaffoldState,
                topBar = {
                    TopAppBar(
                        title = { UpdateScreenTitle() },
                        navigationIcon = {
                            IconButton(onClick = {
                                viewModel.clear()
                                navController.navigateUp()
                            }) {
                                UpdateScreenBackIcon()
                            }
                        },
                        backgroundColor = getPrimaryColor()
                    )
                },
                floatingActionButtonPosition = FabPosition.End,
                isFloatingActionButtonDocked = true,
                content = { paddingValues ->
                    UpdateScreenContent(
                        paddingValues = paddingValues,
                        addressId = addressId,
                        viewModel = viewModel,
                        context = context,
                        scope = scope,
                        navController = navController
                    )
                }
            )
        }
    }
}

@Composable
private fun UpdateScreenTitle() {
    Text(text = "Update Address")
}

@Composable
private fun UpdateScreenBackIcon() {
    Text(text = "<")
}

/**
 * Renders nothing at all when addressId is null or empty, so neither the preload nor the form
 * happens without an id.
 */
@Composable
private fun UpdateScreenContent(
    paddingValues: PaddingValues,
    addressId: String?,
    viewModel: AddressViewModel,
    context: Context,
    scope: CoroutineScope,
    navController: NavController
) {
    if (!addressId.isNullOrEmpty()) {
        // This runs once per screen, so a recomposition (a failed update) keeps the user's edits.
        remember(addressId) { viewModel.setPreLoadedVariable(addressId) }
        // The progress indicator appears while isLoading is false, and the form appears once it is
        // true; the two checks are exclusive, so only one of them shows at a time.
        if (!viewModel.isLoading.value) {
            ProgressIndicator()
        }
        val refreshing = remember { mutableStateOf(false) }
        LaunchedEffect(key1 = refreshing.value) {
            if (refreshing.value) {
                delay(1000L)
                refreshing.value = false
            }
        }
        if (viewModel.isLoading.value) {
            FormView(viewModel, context, scope, navController,addressId)
        }
        // The dialog stays on screen while isError is true; acknowledging it sets the flag back to
        // false, which removes the dialog on the next recomposition.
        if (viewModel.isError.value) {
            // The cast yields null when the composition's context is not an Activity, and
            // AlertDialogs receives that null as is.
            val activity = LocalContext.current as? Activity
            AlertDialogs(
                error = viewModel.error,
                context = context,
                activity = activity,
                onAcknowledged = { viewModel.isError.value = false }
            )
        }

    }
}

/**
 * Lists the address fields by index, and every per-field query (label, value, keyboard type,
 * required, phone or state field) goes through the view model with that same index.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FormView(
    viewModel: AddressViewModel,
    context: Context,
    scope: CoroutineScope,
    navController: NavController,
    addressId: String?
) {
    // Controls whether the region picker is shown; only a tap on a state field sets it to true,
    // and dismissing the picker or choosing a region sets it back to false.
    val showItemDialog = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val haptic = LocalHapticFeedback.current
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // A tap on empty space in the form hides the soft keyboard without moving focus.
                detectTapGestures(onTap = {
                    keyboardController?.hide()
                })
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(
                    top = 16.dp
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A row is skipped when its label is null, its variable is null or hasStateHide is
            // true, so the number of rows shown can be smaller than addressFields.size().
            viewModel.addressFields?.let { addressFields ->
                items(addressFields.size()) { index ->
                    if (viewModel.getField(index).first != null && viewModel.getVariable(index) != null && (!viewModel.hasStateHide(
                            index
                        ))
                    ) {
                        // Each row keeps its own error flag, so a required-field error on one
                        // field does not mark any other field.
                        val hasError = remember { mutableStateOf(false) }
                        AppTextField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 16.dp,
                                    top = 10.dp,
                                    end = 16.dp,
                                    bottom = 0.dp
                                )
                                .onFocusChanged {
                                    // Losing focus clears the error, so a required field only
                                    // shows its error while it is being edited.
                                    if (!it.isFocused) {
                                        hasError.value = false
                                    }
                                }
                                .clickable {
                                    // State fields are disabled for typing, so a click clears
                                    // focus and opens the region picker, and the value is set from
                                    // the picked region instead.
                                    if(viewModel.isStateField(index)) {
                                        focusManager.clearFocus()
                                        showItemDialog.value = true
                                    }
                                },
                            value = viewModel.getVariable(index)!!.value,
                            label = viewModel.getField(index).first!!,
                            onValueChange = { text ->
                                if(viewModel.isPhoneField(index)){
                                    // Phone input is cut to phoneNumberLength when that is set,
                                    // for example an 11-character paste with a length of 10 keeps
                                    // only the first 10 characters. When the length is null, the
                                    // text is kept whole.
                                    viewModel.getVariable(index)!!.value = (viewModel.phoneNumberLength?.let { text.take(it) } ?: text)
                                }else{
                                    // After either branch, the error flag is set only when
                                    // hasRequired returns exactly true and the stored value is
                                    // empty.
                                    viewModel.getVariable(index)!!.value = text
                                }
                                hasError.value = viewModel.hasRequired(index) == true && viewModel.getVariable(index)!!.value.isEmpty()
                             },
                            imeAction = ((if (!(viewModel.isLastField(index)))
                                ImeAction.Next
                            else
                                ImeAction.Done)),
                            keyboardType = viewModel.getKeyboardType(index),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    updateAddress(scope, addressId, viewModel, context, navController)
                                },
                                onNext = {
                                    if (!(viewModel.isLastField(index)))
                                        focusManager.moveFocus(FocusDirection.Down)
                                    else
                                        keyboardController?.hide()
                                }
                            ),
                            errorText = (viewModel.getField(index).first!! + " is required"),
                            isError = hasError.value,
                            enabled = !viewModel.isStateField(index),
                            required = viewModel.hasRequired(index),
                            phoneIdentifier = viewModel.getPhoneIdentifier(index),
                            countryCode = viewModel.countryCode?.uppercase()
                        )
                    }
                }
            }
        }
        // Sends the same request as the Done key on the last field, so a form can be submitted
        // from either place.
        Button(
            onClick = {updateAddress(scope, addressId, viewModel, context, navController)},
            modifier = Modifier
                .padding(
                    16.dp
                )
                .fillMaxWidth(),
            shape = (getRoundedCornerShape().medium),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = getPrimaryColor()
            )
        ) {
            Text(text = "Update")
        }

        // A chosen region is uppercased before it is stored, so "ca" is saved as "CA", and the
        // picker closes in the same callback.
        if (showItemDialog.value) {
            RegionsPickerDialog(dismiss = {
                showItemDialog.value = false
            }, selectedRegion = { region ->
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
               showItemDialog.value = false
               viewModel.state.value = region.uppercase()
            })
        }
    }
}
/**
 * Runs on the scope passed in from UpdateScreen, which comes from rememberCoroutineScope, so a
 * request still running is cancelled if the screen leaves composition.
 */
fun updateAddress(scope: CoroutineScope, addressId: String?, viewModel: AddressViewModel, context: Context, navController: NavController){
    scope.launch {
        // With a null addressId no request is made, so response is null and the when falls through
        // to its empty branch.
        val response = addressId?.let { viewModel.updateAddress(it) }
        // Only a Resource.Success shows the toast and navigates up; any other result leaves the
        // user on the form with their edits still in place.
        when (response) {
            is Resource.Success -> {
                Toast.makeText(context, "Updated address successfully !!", Toast.LENGTH_SHORT).show()
                navController.navigateUp()
            }
            else -> {
            }
        }
    }
}
