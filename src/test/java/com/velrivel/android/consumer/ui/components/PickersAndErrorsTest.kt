/*
 * Robolectric Compose tests drive the country and region picker dialogs and the error alert
 * dialog, with lists served by the test server from ServerRule. Because the pickers fill their
 * lists asynchronously, each test polls through waitFor, which advances the main looper and
 * Compose until a text check passes. One test empties the server's lists and then recomposes the
 * caller to show that the pickers keep the lists they already loaded. The last test turns an HTTP
 * 426 error into a Resource.Error through velrivelService and checks that the dialog's OK button
 * starts a view intent.
 */
package com.velrivel.android.consumer.ui.components

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velrivel.android.consumer.ServerRule
import com.velrivel.android.consumer.api.velrivelService
import com.velrivel.android.consumer.ui.components.countries.screens.CountryPickerDialog
import com.velrivel.android.consumer.ui.components.regions.screens.RegionsPickerDialog
import com.velrivel.android.consumer.utils.Resource
import com.google.gson.JsonArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.time.Duration

/**
 * Fixes the emulated screen at 400 by 900 dp, so layouts are measured the same way on every run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class PickersAndErrorsTest {

    /**
     * Order 0 makes this the outer rule: the server is up before the compose activity starts and
     * stays up until the activity is torn down.
     */
    @get:Rule(order = 0)
    val server = ServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * The condition is checked before each round, so the method returns at once if it already
     * holds. Each round moves the main looper clock on by 100 ms, lets Compose settle and sleeps
     * 10 ms so other threads can progress. After 15 s of wall time, check throws
     * IllegalStateException("timed out").
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
            Thread.sleep(10)
        }
    }

    /**
     * Unlike onNodeWithText, this does not fail when there are zero or several matches; it is true
     * if at least one node has the text.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theCountryPickerListsTheServersCountriesAndGivesTheChosenCode() {
        // This is snapshot state, so when dismiss sets it to false the content recomposes and the
        // dialog is removed.
        var open by mutableStateOf(true)
        var chosen: String? = null
        compose.setContent {
            if (open) CountryPickerDialog(hasPhone = true, dismiss = { open = false }, selectedCountry = { chosen = it })
        }
        waitFor { shows("Canada") && shows("United States") }
        // With hasPhone set, the test expects exactly two "+1" labels, one for each listed
        // country.
        assertEquals(2, compose.onAllNodesWithText("+1").fetchSemanticsNodes().size)
        compose.onNodeWithText("Canada").performClick()
        assertEquals("CA", chosen)
        compose.onNode(hasClickAction() and hasContentDescription("")).performClick()
        // The dialog disappearing proves that the close button called dismiss.
        waitFor { !shows("Canada") }
    }

    @Test
    fun theRegionPickerListsTheDefaultCountrysStatesAndCloses() {
        var open by mutableStateOf(true)
        compose.setContent {
            if (open) RegionsPickerDialog(dismiss = { open = false }, selectedRegion = {})
        }
        waitFor { shows("Alabama") }
        // Only the default country's regions are listed, so a Canadian province must be absent.
        assertEquals(false, shows("Ontario"))
        compose.onNodeWithContentDescription("close region picker").performClick()
        waitFor { !shows("Alabama") }
    }

    @Test
    fun thePickersKeepTheirListsWhenTheirCallerRecomposes() {
        var round by mutableStateOf(0)
        var closedIn = -1
        compose.setContent {
            // Reading round here makes the content lambda recompose whenever round changes.
            val shown = round
            CountryPickerDialog(dismiss = { closedIn = shown }, selectedCountry = {})
            RegionsPickerDialog(dismiss = { closedIn = shown }, selectedRegion = {})
        }
        waitFor { shows("Canada") && shows("Alabama") }
        // The server now returns empty lists, so a refetch after recomposition would clear the
        // pickers.
        server.server.state().with { it.add("countries", JsonArray()); it.add("regions", JsonArray()) }
        round++
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); compose.waitForIdle(); Thread.sleep(10) }
        // Both lists still show their first-load entries after the recomposition.
        assertEquals(true, shows("Canada") && shows("Alabama"))
    }

    @Test
    fun anInvalidVersionFromTheServerOpensItsLinkFromTheDialog() {
        val body = """{"error_code":"invalid_version","error_message":"Please update the app",
            "resolution":{"url":"https://example.com/velrivel"}}""".toResponseBody("application/json".toMediaType())
        // With Dispatchers.Unconfined the block runs at once and throws. The cast on the next line
        // fails with ClassCastException unless velrivelService returned Resource.Error.
        val result = runBlocking { velrivelService(Dispatchers.Unconfined) { throw HttpException(Response.error<Any>(426, body)) } }
        val error = (result as Resource.Error).exception
        var shown by mutableStateOf(true)
        compose.setContent {
            if (shown) AlertDialogs(error = error, context = compose.activity, activity = compose.activity, onAcknowledged = { shown = false })
        }
        compose.onNodeWithText("Please update the app").assertExists()
        compose.onNodeWithText("OK").performClick()
        waitFor { !shows("invalid_version") }
        // Robolectric records the intent instead of launching it, and this reads the last recorded
        // one.
        val opened = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/velrivel", opened.dataString)
    }
}
