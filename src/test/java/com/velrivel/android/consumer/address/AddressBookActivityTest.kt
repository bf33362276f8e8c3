/*
 * Drives the address book screen under Robolectric against the server that ServerRule runs,
 * reading and changing that server's JSON state before or after each scenario. Every test that
 * uses open starts from a loaded book, because open waits until the first address or the empty
 * message shows. Interaction goes through Compose semantics, and waitFor, step and settle advance
 * the main looper, the Compose clock and wall time together. Checks cover what the screen shows
 * and what the server's user_addresses array then holds. The rules run in order: the server, then
 * the stored token, then the Compose rule.
 */
package com.velrivel.android.consumer.address

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.velrivel.android.consumer.ServerRule
import com.velrivel.android.consumer.address.model.Item
import com.velrivel.android.consumer.utils.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlinx.coroutines.test.StandardTestDispatcher

/**
 * The qualifiers fix the screen at 400 by 900 dp, so which rows are composed before any scroll is
 * the same on every machine; the checks that a row is hidden until scrolling depend on that.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class AddressBookActivityTest {

    @get:Rule(order = 0)
    val server = ServerRule()

    /**
     * Order 1 puts the token in place after the server rule has started and before the Compose
     * rule, so the screen's first calls are made as the signed-in user; aFailedRefresh later
     * removes this same token's session from the server.
     */
    @get:Rule(order = 1)
    val signedIn = object : ExternalResource() {
        override fun before() = Preferences.setToken(app, "signed-in-token")
    }

    /** Coroutines of the screens resume on the test thread, as the main dispatcher does in the app. */
    @get:Rule(order = 2)
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Launches for a result so a test can read scenario.result; selectable goes into the intent.
     * With the server stopped neither text can ever appear, so the no-internet test calls launch
     * itself instead of this.
     */
    private fun open(selectable: Boolean = false): ActivityScenario<AddressBookActivity> =
        ActivityScenario.launchActivityForResult<AddressBookActivity>(AddressBookActivity.newIntent(app, selectable))
            .also { waitFor { shows("100 Main Street") || shows(EMPTY) } }

    /** Lets the HTTP calls, the main looper and the Compose clock run until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // A 60-second wall-clock limit; past it check throws IllegalStateException with the
        // message timed out while the condition is still false.
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            step()
        }
    }

    /**
     * One step moves both clocks by 100 ms: the shadowed main looper runs tasks due in that span,
     * the Compose clock advances frames and animations by the same amount, and waitForIdle lets
     * recomposition finish; the short real sleep gives work on other threads, such as the HTTP
     * calls, wall time to complete.
     */
    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.mainClock.advanceTimeBy(100)
        compose.waitForIdle()
        Thread.sleep(10)
    }

    /** About two seconds of app time. */
    private fun settle() = repeat(20) { step() }

    /**
     * fetchSemanticsNodes returns an empty list instead of failing when nothing matches, so unlike
     * assertExists this can be polled inside waitFor.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Six upward swipes on the scrollable node, each followed by two seconds of settling so
     * content that loads near the end can arrive before the next swipe; six is a fixed count, not
     * a check that the end was reached, so callers follow it with waitFor on the last row.
     */
    private fun scrollToEnd() = repeat(6) {
        compose.onNode(hasScrollAction()).performTouchInput { swipeUp() }
        settle()
    }

    /**
     * The Gson deepCopy gives the test a snapshot of the stored addresses that later server
     * changes do not alter.
     */
    private fun addresses(): JsonArray = server.server.state().with { it.getAsJsonArray("user_addresses").deepCopy() }

    /**
     * Null once no stored address has that id, as after a delete; it is called again after each
     * change rather than held.
     */
    private fun address(id: String): JsonObject? = addresses().map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

    /**
     * onNode needs exactly one match, so this picks the node with the Button role that lacks the
     * arrowBack description.
     */
    private val fab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and !hasContentDescription("arrowBack")

    @Test
    fun theFirstPageShowsWithTheDefaultMarkedAndScrollingLoadsTheNext() {
        open()
        // Before any scroll the date of the first address shows, exactly one node carries the
        // Profile Image description, and the last address is not yet shown; it must appear only
        // after scrolling.
        assertTrue(shows("Jun 3rd, 2024"))
        assertEquals(1, compose.onAllNodes(hasContentDescription("Profile Image")).fetchSemanticsNodes().size)
        assertFalse(shows("5 Lake Shore Drive"))
        scrollToEnd()
        waitFor { shows("5 Lake Shore Drive") }
    }

    @Test
    fun aStoreWithoutLocaleSettingsStillShowsTheBook() {
        // Removes the store_locale configuration entry; open returns only when the book shows, so
        // getting through open is the whole check.
        server.server.state().with { data ->
            data.getAsJsonArray("service_provider_configurations").removeAll { it.asJsonObject["service_provider"].asString == "store_locale" }
        }
        open()
    }

    @Test
    fun aStoreWithoutADefaultCountryShowsTheBookAndTheFailure() {
        // single throws unless exactly one user_address configuration exists; its
        // default_country_code becomes JSON null, after which the book must still load and a toast
        // starting with api_error and a newline must appear.
        server.server.state().with { data ->
            data.getAsJsonArray("service_provider_configurations").map { it.asJsonObject }
                .single { it["service_provider"].asString == "user_address" }
                .getAsJsonObject("config").add("default_country_code", JsonNull.INSTANCE)
        }
        open()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("api_error\n") == true }
    }

    @Test
    fun anEmptyBookShowsAMessageAndPullingRefreshesIt() {
        // The book starts empty and the new address is added on the server only after open, so it
        // can show only through the pull.
        server.server.state().with { it.add("user_addresses", JsonArray()) }
        open()
        server.server.state().with { data ->
            data.getAsJsonArray("user_addresses").add(JsonObject().apply {
                addProperty("id", "addr-new"); addProperty("user_id", "101"); addProperty("address_1", "1 Fresh Street")
            })
        }
        // The drag starts at the top of the empty message and runs 600 px down, replacing
        // swipeDown's default start and end.
        compose.onNodeWithText(EMPTY).performTouchInput { swipeDown(startY = top, endY = top + 600f) }
        waitFor { shows("1 Fresh Street") }
    }

    @Test
    fun swipingDeletesAnAddressOnTheServerAndTheLaterPagesStillCome() {
        open()
        // The row and its Address Deleted message are awaited first, and the server record
        // separately, because the two can finish at different times; the scroll then checks that
        // paging still reaches the last address after the list lost one row.
        compose.onNodeWithText("22 Oak Avenue").performTouchInput { swipeLeft() }
        waitFor { !shows("22 Oak Avenue") && shows("Address Deleted") }
        waitFor { address("addr-2") == null }
        scrollToEnd()
        waitFor { shows("5 Lake Shore Drive") }
    }

    @Test
    fun theDefaultAddressIsNotDeleted() {
        open()
        // After the refusal toast, settle gives any delete call two seconds to happen before both
        // the row and the server record must still be there.
        compose.onNodeWithText("100 Main Street").performTouchInput { swipeLeft() }
        waitFor { ShadowToast.getTextOfLatestToast() == "Default Address cannot be deleted" }
        settle()
        compose.onNodeWithText("100 Main Street").assertExists()
        assertTrue(address("addr-1") != null)
    }

    @Test
    fun addingWithTheStateFromTheRegionPickerCreatesTheAddress() {
        open()
        // The state is chosen in the picker rather than typed: picking Colorado closes the picker
        // and puts CO in the field.
        compose.onNode(fab).performClick()
        waitFor { shows("New Address") }
        compose.onNodeWithText("Address *").performTextInput("1 Test Road")
        compose.onNodeWithText("City *").performTextInput("Golden")
        compose.onNodeWithText("State *").performClick()
        waitFor { shows("Colorado") }
        compose.onNodeWithText("Colorado").performClick()
        waitFor { !shows("Colorado") }
        compose.onNodeWithText("State *").assertTextContains("CO")
        compose.onNodeWithText("ZIP code *").performTextInput("80401")
        compose.onNodeWithText("Phone *").performTextInput("3035550000")
        compose.onNodeWithText("Add").performClick()
        waitFor { shows("My Addresses") }
        // single also fails if the address was stored twice; the record must carry CO, the
        // signed-in user's id 101 and is_primary false.
        val created = addresses().map { it.asJsonObject }.single { it["address_1"].asString == "1 Test Road" }
        assertEquals("CO", created["state"].asString)
        assertEquals("101", created["user_id"].asString)
        assertFalse(created["is_primary"].asBoolean)
        scrollToEnd()
        waitFor { shows("1 Test Road") && shows("5 Lake Shore Drive") }
    }

    @Test
    fun anEmptiedRequiredFieldShowsItsErrorAndThePhoneIsCutAndFormatted() {
        open()
        compose.onNode(fab).performClick()
        waitFor { shows("New Address") }
        // Typing and then clearing the city is needed for its required error to show; an untouched
        // empty field is not checked here.
        compose.onNodeWithText("City *").performTextInput("X")
        compose.onNodeWithText("City *").performTextReplacement("")
        waitFor { shows("City is required") }
        // Twelve digits go in and the field keeps the first ten, formatted: 555123456789 becomes
        // (555) 123-4567 with the trailing 89 dropped.
        compose.onNodeWithText("Phone *").performTextInput("555123456789")
        compose.onNodeWithText("Phone *").assert(hasText("(555) 123-4567"))
    }

    @Test
    fun editingChangesTheAddressOnTheServer() {
        open()
        // The form opens prefilled with Austin; after Update, addr-2 has the new city on the
        // server and still keeps its address_2 of Apt 4B, so a field the user left alone is not
        // cleared.
        compose.onNodeWithText("22 Oak Avenue").performClick()
        waitFor { shows("Update Address") }
        compose.onNodeWithText("City *").assertTextContains("Austin")
        compose.onNodeWithText("City *").performTextReplacement("Dallas")
        compose.onNodeWithText("Update").performClick()
        waitFor { shows("My Addresses") && shows("Dallas,") }
        assertEquals("Dallas", address("addr-2")!!["city"].asString)
        assertEquals("Apt 4B", address("addr-2")!!["address_2"].asString)
    }

    @Test
    fun aRefusedUpdateShowsTheServerCodeAsAToastAndKeepsTheEdits() {
        open()
        compose.onNodeWithText("22 Oak Avenue").performClick()
        waitFor { shows("Update Address") }
        compose.onNodeWithText("City *").performTextReplacement("Dallas")
        // The phone 12ab makes the server refuse the update with invalid_phone; the toast is that
        // code, a newline and more text.
        compose.onNodeWithText("Phone *").performTextReplacement("12ab")
        compose.onNodeWithText("Update").performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("invalid_phone\n") == true }
        // The edited city stays in the form while the server still holds Austin.
        compose.onNodeWithText("City *").assertTextContains("Dallas")
        assertEquals("Austin", address("addr-2")!!["city"].asString)
        // Counting toasts across two seconds of settling checks that the refusal toast is not
        // shown a second time.
        val toasts = ShadowToast.shownToastCount()
        settle()
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    fun choosingAnAddressReturnsItToTheCaller() {
        // With selectable true, tapping a row finishes the activity with RESULT_OK and the chosen
        // Item parcelled under EXTRA_ADDRESS; onActivity captures the activity so waitFor can poll
        // isFinishing.
        val scenario = open(selectable = true)
        lateinit var activity: Activity
        scenario.onActivity { activity = it }
        compose.onNodeWithText("22 Oak Avenue").performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        // getParcelableExtra without a class argument is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        val chosen = scenario.result.resultData.getParcelableExtra<Item>(AddressBookActivity.EXTRA_ADDRESS)!!
        assertEquals("addr-2", chosen.id)
        assertEquals("Austin", chosen.city)
    }

    @Test
    fun withTheServerStoppedTheNoInternetDialogShowsOnce() {
        server.server.stop()
        // After OK the dialog must stay gone through two seconds of settling while the screen
        // title remains.
        ActivityScenario.launch<AddressBookActivity>(AddressBookActivity.newIntent(app, false))
        waitFor { shows("app_no_internet_connection") }
        compose.onNodeWithText("OK").performClick()
        settle()
        assertFalse(shows("app_no_internet_connection"))
        assertTrue(shows("My Addresses"))
    }

    @Test
    fun aFailedRefreshShowsItsDialogOnceAndAfterwardsEveryPageLoads() {
        open()
        // first throws if no session holds the signed-in token; the removed session is returned
        // from with so it can be added back later.
        val session = server.server.state().with { data ->
            data.getAsJsonArray("sessions").first { it.asJsonObject["token"].asString == "signed-in-token" }
                .also { data.getAsJsonArray("sessions").remove(it) }
        }
        // Without its session the pull fails with sign_out_required; once the session is restored,
        // a second pull and a scroll must load every page again.
        compose.onNodeWithText("100 Main Street").performTouchInput { swipeDown() }
        waitFor { shows("sign_out_required") }
        compose.onNodeWithText("OK").performClick()
        // Four seconds of settling give a repeated failure time to show a second dialog before the
        // check that none is shown.
        settle()
        settle()
        assertFalse(shows("sign_out_required"))
        server.server.state().with { it.getAsJsonArray("sessions").add(session) }
        compose.onNodeWithText("100 Main Street").performTouchInput { swipeDown() }
        settle()
        scrollToEnd()
        waitFor { shows("5 Lake Shore Drive") }
    }

    private companion object {
        /**
         * Matched as exact text by open and by the empty-book test, so it must stay equal to what
         * the screen shows.
         */
        const val EMPTY = "No addresses yet. Add one with the + button."
    }
}
