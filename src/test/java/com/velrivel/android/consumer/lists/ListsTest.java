/*
 * Drives the lists screen and its Scan & Go picker mode under Robolectric against the server that
 * ServerRule runs, and provides the static helpers ListDetailsTest also uses. signIn stores the
 * token, user 101, store 1 and active list 201; open builds the activity and waits until rows or
 * the empty view show; list, names and row read the RecyclerView's child rows by their name text.
 * waitUntil and settle advance the main looper in 20 ms slices, the first until a condition holds,
 * the second for a fixed count. Tests change the server's JSON state and check both the screen and
 * the stored records.
 */
package com.velrivel.android.consumer.lists;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrivel.android.consumer.ListsActivity;
import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.PastOrdersActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.UserProductsTest;
import com.velrivel.android.consumer.ScanGoPrompt;
import com.velrivel.android.consumer.ServerRule;
import com.velrivel.android.consumer.fragments.lists.ListsFragment;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Preferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lists screen (ListsActivity hosting ListsFragment) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Rule
    public ServerRule server = new ServerRule();

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }
    /**
     * Builds model objects from JSON text for preferences and for checks; ListDetailsTest uses it
     * too.
     */
    static final Gson GSON = new Gson();

    /** Signed in as the seeded user 101 at store 1, whose active list is 201. */
    static void signIn() {
        Preferences.setToken(app(), "signed-in-token");
        Preferences.setUserMeSessions(app(), GSON.fromJson("{\"id\":\"101\"}", Me.class));
        Preferences.setUserStore(app(), GSON.fromJson("{\"id\":\"1\",\"name\":\"Downtown\"}", Store.class));
        Preferences.setActiveListId(app(), "201");
    }

    @Before
    public void setUp() {
        signIn();
    }

    /** Like ServerRule.waitUntil, but lets the main looper's clock run, so layout passes and animations happen. */
    static void waitUntil(java.util.function.BooleanSupplier condition) {
        // The looper advances inside the condition, so each poll by ServerRule.waitUntil also
        // moves the main clock 20 ms before the condition is read.
        ServerRule.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Lets calls whose outcome nothing shows finish. */
    static void settle() {
        // Fifteen turns of 20 ms on both the looper clock and the real clock, 300 ms each way.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            SystemClock.sleep(20);
        }
    }

    static ListsActivity open(Intent intent) {
        ListsActivity activity = Robolectric.buildActivity(ListsActivity.class, intent).setup().get();
        // Either at least one row or the visible empty view ends the wait, so open serves both
        // seeded and emptied servers.
        waitUntil(() -> !names(activity).isEmpty() || activity.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        return activity;
    }

    static ListsActivity open() {
        return open(new Intent(app(), ListsActivity.class));
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.list);
    }

    /** The list names the rows show, top to bottom. */
    static List<String> names(Activity activity) {
        // Only child views attached to the RecyclerView are read, in child order, so rows not laid
        // out are not counted.
        RecyclerView list = list(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        return names;
    }

    static View row(Activity activity, String name) {
        // indexOf gives -1 for a name not shown and getChildAt(-1) returns null, so a caller then
        // fails with a NullPointerException.
        return list(activity).getChildAt(names(activity).indexOf(name));
    }

    JsonObject serverList(String id) {
        return UserProductsTest.find(server, "shopping_lists", "id", id);
    }

    /** A finger dragged from the right of the row to its left edge, as a swipe is. */
    static void swipeLeft(Activity activity, View row) {
        RecyclerView list = list(activity);
        // The drag runs along the row's vertical middle from 10 px inside the list's right edge
        // toward x 0 in ten moves 10 ms apart, each a tenth of the start x; for a 400 px wide list
        // it starts at 390 and moves 39 px per step, then lifts at x 0 after 110 ms.
        float y = row.getTop() + row.getHeight() / 2f;
        float from = list.getWidth() - 10f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++)
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, from - step * (from / 10f), y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 0, y, 0));
        // A second of looper time lets the swipe's animation and callbacks run before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theListsLoadMostRecentlyUsedFirstAndPullToRefreshShowsTheEmptyView() {
        ListsActivity activity = open();
        assertEquals("My Lists", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The seeded lists come most recently used first, Weekly Groceries then Party, and the
        // first row's qty reads 4.
        assertEquals(Arrays.asList("Weekly Groceries", "Party"), names(activity));
        assertEquals("4", ((TextView) row(activity, "Weekly Groceries").findViewById(R.id.qty)).getText().toString());

        // With the server's lists emptied, onRefresh is called directly instead of dragging, and
        // the adapter must end with no items and the empty view shown.
        server.server.state().with(d -> {
            d.add("shopping_lists", new JsonArray());
            return null;
        });
        ListsFragment fragment = (ListsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main);
        fragment.onRefresh();
        waitUntil(() -> activity.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void withoutAStoreTheLoaderDoesNotStayUp() {
        // With no store stored, after one idle any latest dialog must not be showing and no rows
        // appear.
        Preferences.setUserStore(app(), null);
        ListsActivity activity = Robolectric.buildActivity(ListsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing());
        assertTrue(names(activity).isEmpty());
    }

    @Test
    public void anEmptyNameIsRefusedAndANamedListIsCreatedOnTheServer() {
        ListsActivity activity = open();
        activity.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty name keeps the dialog open with List name required on the input layout; a named
        // save closes it at once, then the new list shows first and appears in the JSON text of
        // the server's shopping_lists.
        dialog.findViewById(R.id.save_button).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("List name required", ((TextInputLayout) dialog.findViewById(R.id.input_layout_name)).getError().toString());

        ((TextView) dialog.findViewById(R.id.name)).setText("Camping");
        dialog.findViewById(R.id.save_button).performClick();
        assertFalse(dialog.isShowing());
        waitUntil(() -> names(activity).contains("Camping"));
        assertEquals("Camping", names(activity).get(0));
        boolean stored = server.server.state().with(d -> d.getAsJsonArray("shopping_lists").toString().contains("\"Camping\""));
        assertTrue(stored);
    }

    @Test
    public void aGuestIsAskedToSignInBeforeAddingAList() {
        // clearPreferences drops the token, making the user a guest; store 1 is set again so the
        // screen can open, and the add menu item shows the sign-in message in the dialog's
        // standard message view.
        Preferences.clearPreferences(app());
        Preferences.setUserStore(app(), GSON.fromJson("{\"id\":\"1\"}", Store.class));
        ListsActivity activity = Robolectric.buildActivity(ListsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.action_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please sign in to add lists.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theHeartMakesAListTheActiveOne() throws InterruptedException {
        ListsActivity activity = open();
        // two lists made just before, the last within the same second as the tap
        for (String name : Arrays.asList("Fishing Gear", "Picnic Basket")) {
            // The sleep lasts until the next whole second: at 12.345 s past the epoch it waits 655
            // ms.
            Thread.sleep(1000 - System.currentTimeMillis() % 1000); // from the start of a second
            activity.findViewById(R.id.fab).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.name)).setText(name);
            dialog.findViewById(R.id.save_button).performClick();
            waitUntil(() -> names(activity).contains(name));
        }
        // Tapping Party's heart must make 202 active in the preference, on the server's user 101,
        // in the saved user and in the last-used list, and put Party first.
        row(activity, "Party").findViewById(R.id.favourite).performClick();
        waitUntil(() -> "202".equals(Preferences.getActiveListId(app())) && names(activity).get(0).equals("Party"));
        assertEquals("202", UserProductsTest.find(server, "users", "id", "101").get("last_used_shopping_list_id").getAsString());
        assertEquals("202", Preferences.getUserMeSessions(app()).getLastUsedShoppingListId());
        assertEquals("202", Preferences.getLastUsedList(app()).getId());
    }

    @Test
    public void aSwipeDeletesAListOnTheServerButTheActiveListComesBack() {
        ListsActivity activity = open();
        // Party's swipe removes list 202 from the server and the screen; the swipe on active list
        // 201 is refused on the device with an immediate toast, and a second later the row is back
        // at translation 0.
        swipeLeft(activity, row(activity, "Party"));
        waitUntil(() -> names(activity).equals(Collections.singletonList("Weekly Groceries")));
        assertNull(serverList("202"));

        swipeLeft(activity, row(activity, "Weekly Groceries"));
        assertEquals("Cannot Delete Active List", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, row(activity, "Weekly Groceries").getTranslationX(), 0f);
    }

    @Test
    public void aDeleteTheServerRefusesBringsTheRowBack() {
        // With 202 marked active on the device, the swipe on 201 is not stopped locally; the
        // server's refusal shows as a toast with a different message, the row returns to 0 and
        // list 201 stays on the server.
        Preferences.setActiveListId(app(), "202");
        ListsActivity activity = open();
        swipeLeft(activity, row(activity, "Weekly Groceries"));
        waitUntil(() -> "The active list cannot be deleted".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, row(activity, "Weekly Groceries").getTranslationX(), 0f);
        assertTrue(serverList("201") != null);
    }

    @Test
    public void theMenusReorderScreenShowsListsWithItemsAndItsSwipeMenuChecksOut() {
        server.server.state().with(d -> {
            // Removing the item at index 3 leaves Weekly Groceries as the only list the reorder
            // screen shows.
            d.getAsJsonArray("shopping_list_items").remove(3);
            return null;
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_reorder);
        // The menu's reorder action starts PastOrdersActivity, which is built here from the intent
        // MainActivity started.
        PastOrdersActivity activity = Robolectric.buildActivity(PastOrdersActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Reorder", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        waitUntil(() -> names(activity).equals(Collections.singletonList("Weekly Groceries")));
        View row = list(activity).getChildAt(0);
        swipeLeft(activity, row);
        View checkout = row.findViewById(R.id.btn_checkout);
        // After the swipe the row is scrolled left by exactly the checkout button's width,
        // uncovering it; its click starts CheckoutActivity with list 201 and leaves 201 active.
        assertEquals(checkout.getWidth(), row.getScrollX());
        checkout.performClick();
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.velrivel.android.consumer.CheckoutActivity", started.getComponent().getClassName());
        assertEquals("201", ((ShoppingList) started.getParcelableExtra("list")).getId());
        assertEquals("201", Preferences.getActiveListId(app()));
    }

    private static Intent scanAndGo() {
        // The extra makes ListsActivity open as the Scan & Go picker.
        return new Intent(app(), ListsActivity.class).putExtra("velrivel.com.scan.go", true);
    }

    @Test
    public void scanAndGoOffersTheOpenInLaneOrderFoundThroughTheStoresTags() {
        // The checkout extra is JSON text with the in_app checkout type; the open order 402 is
        // offered in an Existing order dialog, and accepting starts ScanGoPrompt with it, saves it
        // as the edit order and finishes the picker.
        ListsActivity activity = open(scanAndGo().putExtra("checkout", "{\"checkout_types\":[\"in_app\"]}"));
        assertEquals("Scan & Go", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Existing order", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.save_button).performClick();
        Intent prompt = shadowOf(app()).getNextStartedActivity();
        assertEquals(ScanGoPrompt.class.getName(), prompt.getComponent().getClassName());
        assertEquals("402", ((Order) prompt.getParcelableExtra("order")).getId());
        assertEquals("402", Preferences.getEditOrder(app()).getId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inScanAndGoARowOpensThePromptWithTheListEvenWithoutACheckoutConfig() {
        server.server.state().with(d -> {
            // The second order's status_id becomes os-7, after which no dialog with a title may
            // show; tapping Party starts ScanGoPrompt with list 202, type t-sil and
            // from_lists_view, makes 202 active and finishes the picker.
            d.getAsJsonArray("orders").get(1).getAsJsonObject().addProperty("status_id", "os-7");
            return null;
        });
        ListsActivity activity = open(scanAndGo());
        settle();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || latest.findViewById(R.id.title) == null);
        row(activity, "Party").performClick();
        Intent prompt = shadowOf(app()).getNextStartedActivity();
        assertEquals(ScanGoPrompt.class.getName(), prompt.getComponent().getClassName());
        assertEquals("202", ((ShoppingList) prompt.getParcelableExtra("list")).getId());
        assertEquals("t-sil", prompt.getStringExtra("order.fulfillment_type_id"));
        assertTrue(prompt.getBooleanExtra("from_lists_view", false));
        assertEquals("202", Preferences.getActiveListId(app()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanAndGoWithoutListsMakesOneForThePrompt() {
        server.server.state().with(d -> {
            d.add("shopping_lists", new JsonArray());
            return null;
        });
        // With no lists on the server, the picker makes one named My Lists, hands it to
        // ScanGoPrompt and finishes; its id must then be found on the server.
        ListsActivity activity = Robolectric.buildActivity(ListsActivity.class, scanAndGo()).setup().get();
        waitUntil(activity::isFinishing);
        Intent prompt = shadowOf(app()).getNextStartedActivity();
        assertEquals(ScanGoPrompt.class.getName(), prompt.getComponent().getClassName());
        ShoppingList made = prompt.getParcelableExtra("list");
        assertEquals("My Lists", made.getName());
        assertTrue(serverList(made.getId()) != null);
    }

    @Test
    public void theUpArrowClosesTheScanAndGoPicker() {
        ListsActivity activity = open(scanAndGo());
        // The home item finishes the picker without choosing a list.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
