/*
 * Shows the user's saved addresses in one Compose screen with pull-to-refresh, paging,
 * swipe-to-delete with undo, and tap to pick or edit. All data and flags come from
 * AddressViewModel: isLoading chooses between placeholder rows and the real list, isPagingLoading
 * drives a bottom spinner, and isError drives an error dialog. Swiping a row left removes it from
 * the view model at once, and a snackbar then decides whether the server delete runs or the item
 * is handed back. Tapping a row either returns it to the calling activity, when
 * isSelectableAddress is true, or opens the update screen for its id.
 */
package com.velrivel.android.consumer.address.view

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Surface
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberDismissState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.velrivel.android.consumer.R
import com.velrivel.android.consumer.address.AddressBookActivity
import com.velrivel.android.consumer.address.model.Item
import com.velrivel.android.consumer.address.navigation.Screen
import com.velrivel.android.consumer.address.viewmodel.AddressViewModel
import com.velrivel.android.consumer.ui.components.AlertDialogs
import com.velrivel.android.consumer.ui.theme.VelrivelTheme
import com.velrivel.android.consumer.ui.theme.primaryColor
import com.velrivel.android.consumer.ui.theme.whiteColor
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The opt-in is required because SwipeToDismiss, rememberDismissState and DismissValue belong to
 * the experimental Material API; removing it makes those calls fail to compile.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ListScreen(
    navController: NavController, viewModel: AddressViewModel, isSelectableAddress: Boolean
) {

    VelrivelTheme {

        // This scope is tied to this composition, so any snackbar coroutine launched from it is
        // cancelled if the screen leaves composition. When that happens, neither snackbar branch
        // runs, and the address is neither deleted on the server nor handed back.
        val scope = rememberCoroutineScope()
        val scaffoldState = rememberScaffoldState()
        val context = LocalContext.current
        // The cast gives null when the context is not an Activity itself, for example a wrapped
        // context. In that case the back arrow and the selection result silently do nothing.
        val activity = context as? Activity
        val feedback = LocalHapticFeedback.current


        // The row is already gone from the view model when this runs, so the snackbar is the
        // user's only chance to undo. A time-out or swipe-away counts as Dismissed. Pressing Undo
        // gives ActionPerformed, which hands the same Item object back through addItem.
        val onShowSnackbar: (item: Item) -> Unit = { item ->
            scope.launch {
                // Delete on the server only once the snackbar is dismissed without "Undo"
                when (scaffoldState.snackbarHostState.showSnackbar(
                    message = "Address Deleted",
                    actionLabel = "Undo"
                )) {
                    // An item with no id skips the server call, so only the local removal done
                    // before the snackbar takes effect.
                    SnackbarResult.Dismissed -> item.id?.let {
                        viewModel.deleteAddress(it)
                    }

                    SnackbarResult.ActionPerformed -> viewModel.addItem(item)
                }

            }
        }


        // The Surface paints the theme background behind the Scaffold, which owns the snackbar
        // host through scaffoldState. onShowSnackbar posts to that host.
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
            // The add button clears the view model before navigating to the add route. This
            // ensures the add form does not start from a previously loaded address.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                scaffoldState = scaffoldState,
                topBar = {
                    TopAppBar(
                        title = {
                            Text(
                                text = "My Addresses",
                            )
                        },
                        navigationIcon = {
                            IconButton(onClick = { activity?.finish() }) {
                                // The back arrow finishes the hosting activity rather than popping
                                // navController. This means it leaves the whole address flow, not
                                // just this destination.
                                Icon(
                                    imageVector = Icons.Filled.ArrowBack,
                                    contentDescription = "arrowBack",
                                )
                            }
                        },
                        backgroundColor = primaryColor
                    )

                },
                floatingActionButton = {
                    FloatingActionButton(
                        onClick = {
                            viewModel.clear()
                            navController.navigate(route = Screen.Add.route)
                        },
                        shape = CircleShape,
                        backgroundColor = primaryColor
                    ) {
                        // A null contentDescription means accessibility services announce nothing
                        // for this button's icon.
                        Icon(Icons.Filled.Add, null)
                    }
                },
                floatingActionButtonPosition = FabPosition.End,
                isFloatingActionButtonDocked = true,
                content = {

                    var refreshing by remember { mutableStateOf(false) }



                    if (!viewModel.isLoading.value) {
                        // These placeholders show only while isLoading is false. The SwipeRefresh
                        // below is still composed in that state, but its content draws nothing
                        // then.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(16.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The count is fixed at eight rows whatever the number of addresses.
                            // LoadingItem supplies each row's look.
                            items(8) {
                                LoadingItem()
                            }
                        }
                    }

                    LaunchedEffect(refreshing) {
                        // The effect restarts each time refreshing changes. Setting it true starts
                        // a one-second wait, and setting it false ends the cycle without waiting
                        // again.
                        if (refreshing) {
                            // The refresh indicator is hidden after one second by this timer
                            // alone. It does not wait for viewModel.refresh() to finish, so a slow
                            // refresh may still be running when the spinner disappears.
                            delay(1000)
                            refreshing = false
                        }

                    }


                    SwipeRefresh(state = rememberSwipeRefreshState(isRefreshing = refreshing),
                        onRefresh = {
                            refreshing = true
                            viewModel.refresh()
                        }, modifier = Modifier.padding(start = 5.dp, top = 20.dp, end = 5.dp),
                        content = {
                            if (viewModel.isLoading.value) {
                                // The list is drawn only when isLoading is true and items is
                                // non-empty. An empty list shows a message that can be pulled to
                                // refresh.
                                if (viewModel.items.isNotEmpty()) {

                                    // The list fills the SwipeRefresh area, so pulling down at its
                                    // top triggers onRefresh. The padding is applied to
                                    // SwipeRefresh rather than here.
                                    LazyColumn(
                                        modifier = Modifier
                                            .fillMaxHeight()
                                            .fillMaxWidth(),
                                        contentPadding = PaddingValues(0.dp)
                                    ) {
                                        // Rows are keyed by the item's hash code. Compose
                                        // therefore keeps each row's remembered state, including
                                        // its dismiss state, attached to the item rather than to
                                        // its position when items are added or removed.
                                        itemsIndexed(
                                            items = viewModel.items,
                                            key = { _: Int, listItem: Item ->
                                                listItem.hashCode()
                                            }
                                        ) { index: Int, item: Item ->

                                            // Reaching the end of the pages loaded so far asks for
                                            // the next one once, unless one is on its way. After an
                                            // error it asks again only when the row comes back.
                                            if (viewModel.onChangeScrollPosition(index)) {
                                                // Keying the effect on index means recomposing the
                                                // same row does not launch nextPage again. The
                                                // effect only runs anew when the row enters
                                                // composition with onChangeScrollPosition returning
                                                // true.
                                                LaunchedEffect(index) { viewModel.nextPage() }
                                            }

                                            // The dismiss state is remembered per row. Its confirm
                                            // callback runs when a swipe settles, and returning
                                            // false makes the row snap back instead of staying
                                            // dismissed.
                                            val dismissState = rememberDismissState(
                                                confirmStateChange = {
                                                    when (it) {
                                                        // Only a leftward swipe reaches this branch, since
                                                        // SwipeToDismiss below allows EndToStart alone. The
                                                        // haptic pulse fires for primary and non-primary
                                                        // items alike.
                                                        DismissValue.DismissedToStart -> {

                                                            //fire long click haptic event
                                                            feedback.performHapticFeedback(
                                                                HapticFeedbackType.LongPress
                                                            )

                                                            // A primary address shows a toast and nothing is
                                                            // removed. The callback's final expression then
                                                            // returns false for it, so the row slides back into
                                                            // place.
                                                            if (item.is_primary == true) {
                                                                Toast.makeText(
                                                                    context,
                                                                    "Default Address cannot be deleted",
                                                                    Toast.LENGTH_SHORT
                                                                ).show()
                                                            } else {
                                                                // Removing the row before the snackbar makes it
                                                                // vanish immediately. The actual deleteAddress call
                                                                // is deferred until onShowSnackbar learns the
                                                                // snackbar was dismissed.
                                                                viewModel.removeItem(item)
                                                                onShowSnackbar(item)
                                                            }

                                                        }


                                                        else -> {}
                                                    }
                                                    item.is_primary != true
                                                }
                                            )

                                            // The background is what shows under the row as it
                                            // slides away. The red fill and the growing icon give
                                            // the user feedback while swiping.
                                            SwipeToDismiss(
                                                state = dismissState,
                                                directions = setOf(DismissDirection.EndToStart),
                                                background = {
                                                    val color = when (dismissState.dismissDirection) {
                                                        // StartToEnd is never reached because only
                                                        // EndToStart is allowed. The branch exists because
                                                        // when on DismissDirection must cover every case,
                                                        // including null when no swipe is in progress.
                                                        DismissDirection.StartToEnd -> Color.Transparent
                                                        // For example, a swipe in progress to the left
                                                        // paints the exposed area red.
                                                        DismissDirection.EndToStart -> Color.Red
                                                        null -> Color.Transparent
                                                    }
                                                    val scale by animateFloatAsState(
                                                        if (dismissState.targetValue == DismissValue.Default) 0.75f else 1.2f
                                                    )

                                                    Surface(
                                                        modifier = Modifier
                                                            .fillMaxSize()
                                                            .padding(6.dp, 5.dp, 6.dp, 12.dp),
                                                        color = color,

                                                        ) {
                                                        // Arrangement.End places the delete icon on the
                                                        // right edge, the side uncovered by a leftward
                                                        // swipe.
                                                        Row(
                                                            modifier = Modifier
                                                                .fillMaxWidth()
                                                                .padding(10.dp),
                                                            horizontalArrangement = Arrangement.End,
                                                            verticalAlignment = Alignment.CenterVertically
                                                        ) {
                                                            // The icon is drawn at 0.75 scale while the target
                                                            // value is still Default. Once the drag passes the
                                                            // dismiss threshold the target changes, and
                                                            // animateFloatAsState grows the icon to 1.2.
                                                            Icon(
                                                                imageVector = Icons.Default.Delete,
                                                                contentDescription = null,
                                                                modifier = Modifier
                                                                    .padding(end = 20.dp)
                                                                    .scale(scale),
                                                                tint = whiteColor
                                                            )
                                                        }

                                                    }

                                                },
                                                dismissContent = {

                                                    UserListItem(
                                                        item = item,
                                                        onItemClick = {
                                                            //activity is selectable, then get activity to return item object
                                                            if (isSelectableAddress) {
                                                                // The result is set before finish() so the calling
                                                                // activity receives the chosen address under
                                                                // EXTRA_ADDRESS.
                                                                activity?.setResult(
                                                                    Activity.RESULT_OK,
                                                                    Intent().apply {
                                                                        // Passing the Item through putExtra needs it to be
                                                                        // Parcelable or Serializable, since Intent has no
                                                                        // other overload that takes an arbitrary object.
                                                                        putExtra(
                                                                            AddressBookActivity.EXTRA_ADDRESS,
                                                                            item
                                                                        )
                                                                    })
                                                                // Finishing right after setResult delivers RESULT_OK
                                                                // with the address to the caller. If the user leaves
                                                                // by the back arrow instead, no result is set.
                                                                activity?.finish()
                                                            } else {
                                                                //navigate to update address
                                                                viewModel.clear()
                                                                // The route carries the item's id as a path segment
                                                                // after the update route. The view model is cleared
                                                                // first, so the update screen loads that id rather
                                                                // than reusing earlier state.
                                                                navController.navigate(
                                                                    route = "${Screen.Update.route}/${item.id}"
                                                                )
                                                            }
                                                        }
                                                    )
                                                }
                                            )

                                        }
                                    }

                                    if (!viewModel.isPagingLoading.value) {
                                        // Bottom arrangement in a full-size Column puts the
                                        // spinner at the bottom of the screen, drawn over the
                                        // list.
                                        Column(
                                            modifier = Modifier.fillMaxSize(),
                                            verticalArrangement = Arrangement.Bottom,
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            CircularProgressIndicator(color = primaryColor)
                                        }
                                    }
                                } else {
                                    // A LazyColumn is used instead of a bare Text because
                                    // SwipeRefresh receives the pull gesture through nested
                                    // scrolling from a scrollable child. Without it, the empty
                                    // state could not be refreshed.
                                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                                        item {
                                            // The message comes from a string resource, while the
                                            // other texts on this screen are literals.
                                            Text(
                                                text = stringResource(R.string.address_list_empty),
                                                modifier = Modifier.fillMaxWidth().padding(24.dp),
                                                textAlign = TextAlign.Center
                                            )
                                        }
                                    }
                                }

                                // The error dialog does not show while isLoading is false. Once
                                // the user has seen it, it stays away until the next error.
                                if (viewModel.isError.value) {
                                    // The dialog stays composed on every recomposition while
                                    // isError is true. Only onAcknowledged clears the flag, so the
                                    // dialog is dismissed only through that callback.
                                    AlertDialogs(
                                        error = viewModel.error,
                                        context = context,
                                        activity = activity,
                                        onAcknowledged = { viewModel.isError.value = false }
                                    )
                                }
                            }
                        })

                }


            )

        }
    }
}
