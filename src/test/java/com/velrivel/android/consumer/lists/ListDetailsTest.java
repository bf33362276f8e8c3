/*
 * Tests the screen for one shopping list and its fragment, reusing ListsTest's sign-in, waiting
 * and row lookup helpers. openFromLists takes the user's path: it opens the lists screen, taps the
 * named row, takes the intent started for a result, builds ListDetailsActivity from it and waits
 * until the shimmer placeholder is gone. It keeps the lists activity and that intent in fields so
 * a test can return a result to the lists screen. stored reads one record from the server's JSON
 * state to compare with what the screen did.
 */
package com.velrivel.android.consumer.lists;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrivel.android.consumer.ListDetailsActivity;
import com.velrivel.android.consumer.ListsActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.ServerRule;
import com.velrivel.android.consumer.fragments.lists.ListDetailsFragment;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.utils.Preferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.velrivel.android.consumer.lists.ListsTest.app;
import static com.velrivel.android.consumer.lists.ListsTest.row;
import static com.velrivel.android.consumer.lists.ListsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A list's own screen (ListDetailsActivity, opened from the lists) and ListDetailsFragment. */
@RunWith(RobolectricTestRunner.class)
public class ListDetailsTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        ListsTest.signIn();
    }

    /**
     * Set by openFromLists and used afterwards to deliver the details screen's result back to the
     * lists screen.
     */
    private ListsActivity lists;
    private Intent opened;

    /** Opens the list from the lists screen, as the user does, and waits for its items. */
    private ListDetailsActivity openFromLists(String name) {
        lists = ListsTest.open();
        row(lists, name).performClick();
        // The details screen must be started for a result, with from_lists_view set to true.
        Intent intent = opened = shadowOf(lists).getNextStartedActivityForResult().intent;
        assertEquals(ListDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("from_lists_view", false));
        ListDetailsActivity details = Robolectric.buildActivity(ListDetailsActivity.class, intent).setup().get();
        waitUntil(() -> details.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        return details;
    }

    /** A tap as the user makes it; the bound (debounced) click listeners take one tap per main-loop turn. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each record's field is compared as text, String.valueOf of the JsonElement with quotes
     * removed, so a string "201" and a number 201 both match 201, and an absent field reads as
     * null; when several records match, the last one in the array wins.
     */
    private JsonObject stored(String collection, String field, String value) {
        return server.server.state().with(d -> {
            JsonObject found = null;
            for (JsonElement e : d.getAsJsonArray(collection))
                if (value.equals(String.valueOf(e.getAsJsonObject().get(field)).replace("\"", ""))) found = e.getAsJsonObject();
            return found;
        });
    }

    @Test
    public void aListShowsItsItemsAndTotalsAndChecksOut() {
        ListDetailsActivity details = openFromLists("Weekly Groceries");
        assertEquals("Weekly Groceries", text(details, R.id.toolbar_title));
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.items)).getAdapter().getItemCount());
        // Only the start of the total is compared; the count reads 4 items and the button reads
        // Active list because signIn made 201 active.
        assertTrue(text(details, R.id.total).startsWith("$8.0"));
        assertEquals("4 items", text(details, R.id.quantity));
        assertEquals("Active list", text(details, R.id.activate_list));

        // Checkout starts CheckoutActivity, named by its class name, with the list parcelled under
        // list.
        tap(details, R.id.btn_checkout);
        Intent checkout = shadowOf(details).getNextStartedActivity();
        assertEquals("com.velrivel.android.consumer.CheckoutActivity", checkout.getComponent().getClassName());
        assertEquals("201", ((ShoppingList) checkout.getParcelableExtra("list")).getId());
    }

    @Test
    public void activatingAListMakesItTheActiveOneAndReloadsTheLists() {
        ListDetailsActivity details = openFromLists("Party");
        tap(details, R.id.activate_list);
        // The preference is awaited first, then the server's user 101, the disabled button and the
        // RESULT_OK set on the details screen are checked.
        waitUntil(() -> "202".equals(Preferences.getActiveListId(app())));
        assertEquals("202", stored("users", "id", "101").get("last_used_shopping_list_id").getAsString());
        assertFalse(details.findViewById(R.id.activate_list).isEnabled());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        // the lists screen reloads on that result: the active list comes first
        shadowOf(lists).receiveResult(opened, Activity.RESULT_OK, null);
        waitUntil(() -> ListsTest.names(lists).get(0).equals("Party"));
    }

    @Test
    public void aNoteIsSavedOnTheServer() {
        ListDetailsActivity details = openFromLists("Weekly Groceries");
        tap(details, R.id.btn_add_note);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.name)).setText("Ripe bananas only");
        dialog.findViewById(R.id.save_button).performClick();
        // The wait needs both the note stored on list 201 and the note view shown, after which the
        // button reads Edit note.
        waitUntil(() -> "Ripe bananas only".equals(stored("shopping_lists", "id", "201").get("note").getAsString())
                && details.findViewById(R.id.note).getVisibility() == View.VISIBLE);
        assertEquals("Ripe bananas only", text(details, R.id.note));
        assertEquals("Edit note", text(details, R.id.btn_add_note));
    }

    @Test
    public void aNoteOnAListDeletedMeanwhileShowsTheServerError() {
        ListDetailsActivity details = openFromLists("Party");
        // Removing list 202 after the screen loaded makes the later save name a list the server no
        // longer has; the toast is the error code, a newline and the server's message.
        server.server.state().with(d -> d.getAsJsonArray("shopping_lists").remove(stored("shopping_lists", "id", "202")));
        tap(details, R.id.btn_add_note);
        ShadowDialog.getLatestDialog().findViewById(R.id.save_button).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("shopping_list_not_found\nNo shopping list 202", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneClickPlacesAnOrderWithTheSavedDefaultsAndTheSlotShown() {
        ListDetailsActivity details = openFromLists("Weekly Groceries");
        // The one-click panel becomes visible only some time after opening, so it is awaited
        // before its slot text is read.
        waitUntil(() -> details.findViewById(R.id.l_one_click_checkout).getVisibility() == View.VISIBLE);
        assertTrue(text(details, R.id.one_click_slot).startsWith("Pickup: "));
        tap(details, R.id.btn_one_click_checkout);
        // the seeded open order 402 also holds list 201; the one-click order comes after it
        waitUntil(() -> !"402".equals(stored("orders", "shopping_list_id", "201").get("id").getAsString())
                && ShadowToast.getTextOfLatestToast() != null);
        // Read again after the wait, stored gives the last order for list 201, the one the tap
        // placed, with type t-pickup and status os-1; the toast names its id.
        JsonObject order = stored("orders", "shopping_list_id", "201");
        assertEquals("t-pickup", order.get("fulfillment_type_id").getAsString());
        assertEquals("os-1", order.get("status_id").getAsString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Order " + order.get("id").getAsString() + " placed for "));
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void aSlotTakenMeanwhileIsRefusedAndTheNextOneShows() {
        ListDetailsActivity details = openFromLists("Weekly Groceries");
        waitUntil(() -> details.findViewById(R.id.l_one_click_checkout).getVisibility() == View.VISIBLE);
        String before = text(details, R.id.one_click_slot);
        server.server.state().with(d -> {
            // Raising the first slot rule's lead_hours to 26 after the slot was shown makes the
            // server refuse that slot with slot_unavailable, and the screen must then show a
            // different slot; with takes a function, so the lambda returns null.
            d.getAsJsonArray("one_click_slot_rules").get(0).getAsJsonObject().addProperty("lead_hours", 26);
            return null;
        });
        tap(details, R.id.btn_one_click_checkout);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && !before.equals(text(details, R.id.one_click_slot)));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("slot_unavailable"));
    }

    @Test
    public void withoutSavedDefaultsThereIsNoOneClickOrder() {
        // The user's store becomes 2 instead of signIn's store 1; after settling, the one-click
        // panel is still hidden.
        Preferences.setUserStore(app(), ListsTest.GSON.fromJson("{\"id\":\"2\"}", com.velrivel.android.consumer.model.store.Store.class));
        ListDetailsActivity details = openFromLists("Party");
        ListsTest.settle();
        assertEquals(View.GONE, details.findViewById(R.id.l_one_click_checkout).getVisibility());
    }

    @Test
    public void theFragmentShowsTheItemsOfTheListItIsGiven() {
        ListsActivity host = ListsTest.open();
        ShoppingList party = ListsTest.GSON.fromJson("{\"id\":\"202\",\"name\":\"Party\"}", ShoppingList.class);
        // The fragment gets only the list's id and name, committed synchronously; its one row, 3
        // items and $38.97 must come from the server's data for list 202.
        host.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main, ListDetailsFragment.newInstance(party, null, null, null, "", false)).commitNow();
        waitUntil(() -> host.findViewById(R.id.items) != null && ((RecyclerView) host.findViewById(R.id.items)).getAdapter() != null);
        assertEquals(1, ((RecyclerView) host.findViewById(R.id.items)).getAdapter().getItemCount());
        assertEquals("3 items", text(host, R.id.quantity));
        assertEquals("$38.97", text(host, R.id.total));
    }
}
