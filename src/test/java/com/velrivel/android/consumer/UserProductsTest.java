/*
 * Robolectric tests of the user products fragment in its past-buys and upsell modes, run against
 * seeded server data held by a rule. Before each test, signIn stores a token, the seeded user and
 * the seeded store in Preferences, and clears sticky events. Each test then shows the fragment in
 * a fresh activity and waits until the adapter holds the expected row count with the loading
 * overlay gone. It then lays the list out and finds rows by their name text. Row actions are
 * checked on screen, in the server's shopping_list_items collection and in the sticky cart count
 * event.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrivel.android.consumer.databinding.FragmentProductsGridBinding;
import com.velrivel.android.consumer.fragments.user.UserProductsFragment;
import com.velrivel.android.consumer.helper.events.CartUpdateEvent;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Preferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Past buys and upsell rows (UserProductsFragment, ProductListAdapter) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserProductsTest {

    /**
     * JUnit builds a new test object, and so a new rule, for each test; the tests read and edit
     * the data behind its inner server field through state().with.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void signedIn() {
        signIn(server);
    }

    /** Signs in the seeded user 101 with store 1 and list 201 as the last used list. */
    static void signIn(ServerRule server) {
        Application app = ApplicationProvider.getApplicationContext();
        Preferences.setToken(app, "signed-in-token");
        // The seeded rows come back as copies and are turned into the model objects with Gson
        // before being stored.
        Preferences.setUserMeSessions(app, new Gson().fromJson(find(server, "users", "id", "101"), Me.class));
        Preferences.setUserStore(app, new Gson().fromJson(find(server, "stores", "id", "1"), Store.class));
        // EventBus.getDefault() is one bus for the whole process, so a CartUpdateEvent left sticky
        // by an earlier test would make cartCount non-null before any row action and let the waits
        // on it pass at once.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** A copy of the first item of a server collection whose field equals value, or null. */
    public static JsonObject find(ServerRule server, String collection, String field, String value) {
        // The field must exist and must not be JSON null, because getAsString throws on JsonNull;
        // values compare as strings, so a numeric id 101 matches "101".
        return find(server, collection, o -> o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value));
    }

    static JsonObject find(ServerRule server, String collection, Predicate<JsonObject> test) {
        // The scan runs inside state().with, which returns the lambda's result; the first matching
        // element wins.
        return server.server.state().with(d -> {
            // deepCopy keeps the returned object apart from the server's data, so later server
            // edits don't change it; a missing collection makes getAsJsonArray return null and the
            // loop throw NullPointerException.
            for (JsonElement e : d.getAsJsonArray(collection)) if (test.test(e.getAsJsonObject())) return e.getAsJsonObject().deepCopy();
            return null;
        });
    }

    /** The server's row of a product in a list, or null. */
    static JsonObject listItem(ServerRule server, String listId, String productId) {
        // Both ids compare as strings; a null result is how the tests see that a row left the
        // list, as after subtract at one or after remove.
        return find(server, "shopping_list_items", i -> listId.equals(i.get("shopping_list_id").getAsString())
                && productId.equals(i.get("product_id").getAsString()));
    }

    /** Lays the list out at 480 x height px and returns its rows. */
    static List<View> rows(View root, int height) {
        // Measuring with EXACTLY specs and then laying out runs the RecyclerView's layout now, and
        // only rows that fit the height are attached as children: 2000 px reaches all six seeded
        // rows, while 800 px shows only the top of a long list.
        RecyclerView list = root.findViewById(R.id.products_grid);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        List<View> rows = new ArrayList<>();
        // Children come in on-screen order, which the order assertions rely on.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    static String text(View view, int id) {
        // The view with that id must be a TextView; a missing id throws NullPointerException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View row(View root, String name) {
        // Each call lays the list out again, so inside a waitUntil poll it sees the rows as the
        // adapter holds them now, not as they were at the last lookup.
        for (View row : rows(root, 2000)) if (text(row, R.id.name).equals(name)) return row;
        throw new AssertionError("no row " + name);
    }

    private UserProductsFragment show(UserProductsFragment fragment) {
        // A fresh host activity is set up through resume for every fragment shown; commitNow adds
        // the fragment at once, so its view exists when show returns, while its rows still load
        // later.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private List<String> names(UserProductsFragment fragment) {
        List<String> names = new ArrayList<>();
        for (View row : rows(fragment.requireView(), 2000)) names.add(text(row, R.id.name));
        return names;
    }

    private static void waitForRows(UserProductsFragment fragment, int count) {
        ServerRule.waitUntil(() -> {
            RecyclerView list = fragment.requireView().findViewById(R.id.products_grid);
            // Both the exact count and the hidden overlay are required, so the wait ends only when
            // the load has finished and not when an earlier count happens to match; the paging
            // test waits for 100 and then 156 rows.
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count
                    && fragment.requireView().findViewById(R.id.loading_overlay).getVisibility() == View.GONE;
        });
    }

    private static String cartCount() {
        // The count comes from the last sticky CartUpdateEvent; null means nothing has been posted
        // since signIn cleared the sticky events.
        CartUpdateEvent event = EventBus.getDefault().getStickyEvent(CartUpdateEvent.class);
        return event == null ? null : event.getCount();
    }

    @Test
    public void pastBuysShowWhatTheUserBoughtAtTheStoreMarkedWithTheList() {
        UserProductsFragment fragment = show(UserProductsFragment.newInstance(UserProductsFragment.TYPE_BUYS));
        // Six rows: every product the seeded user bought at store 1.
        waitForRows(fragment, 6);

        // Most often bought first (yogurt on two receipts), then most recently bought.
        assertEquals(Arrays.asList("Greek Yogurt", "Whole Milk", "Organic Bananas", "Red Wine Cabernet",
                "Sparkling Water", "Sourdough Bread"), names(fragment));
        View milk = row(fragment.requireView(), "Whole Milk");
        // Whole Milk is already on list 201 with quantity 2, so its row shows the quantity
        // controls rather than add.
        assertEquals(View.VISIBLE, milk.findViewById(R.id.l_quantity).getVisibility());
        assertEquals("2", text(milk, R.id.quantity));
        assertEquals("$3.49", text(milk, R.id.price));
        View yogurt = row(fragment.requireView(), "Greek Yogurt");
        // Greek Yogurt is not on the list yet, so its row offers add.
        assertEquals(View.VISIBLE, yogurt.findViewById(R.id.add).getVisibility());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.no_results).getVisibility());
        // The layout is the one its committed binding describes.
        FragmentProductsGridBinding.bind(fragment.requireView());
    }

    @Test
    public void upsellSuggestsWhatOrdersOfTheFulfilmentTypeHoldThatTheListLacks() {
        Bundle args = new Bundle();
        // Upsell reads the fulfilment type and the list id from these argument keys.
        args.putString("order.fulfillment_type_id", "t-pickup");
        args.putString("list.shopping_list_id", "201");
        UserProductsFragment fragment = show(UserProductsFragment.newInstance(UserProductsFragment.TYPE_UPSELL, args));
        waitForRows(fragment, 1);
        assertEquals(Arrays.asList("Red Wine Cabernet"), names(fragment));

        // A fulfilment type of another store is refused: a toast and the no-results panel.
        args = new Bundle();
        // This fragment gets no list id, only a fulfilment type that store 1 does not have.
        args.putString("order.fulfillment_type_id", "t-drop-off");
        UserProductsFragment refused = show(UserProductsFragment.newInstance(UserProductsFragment.TYPE_UPSELL, args));
        ServerRule.waitUntil(() -> refused.requireView().findViewById(R.id.no_results).getVisibility() == View.VISIBLE);
        // The toast shows the server's error message word for word.
        assertEquals("Store 1 has no fulfillment type t-drop-off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowActionsEditTheLastUsedListAndPostTheCartCount() {
        UserProductsFragment fragment = show(UserProductsFragment.newInstance(UserProductsFragment.TYPE_BUYS));
        waitForRows(fragment, 6);
        View root = fragment.requireView();

        // The cart count follows the number of rows on the list, not the sum of quantities: three
        // rows plus yogurt give 4, taking yogurt off gives 3 and taking bread off gives 2, while
        // milk alone holds 4.
        row(root, "Greek Yogurt").findViewById(R.id.add).performClick();
        // The sticky event was cleared at sign-in, so a non-null count means the add has been
        // answered.
        ServerRule.waitUntil(() -> cartCount() != null);
        assertEquals(1.0, listItem(server, "201", "p-105").get("quantity").getAsDouble(), 0);
        assertEquals("4", cartCount());
        assertEquals("1", text(row(root, "Greek Yogurt"), R.id.quantity));

        // Each change starts from the quantity the last change left, not the list first loaded.
        row(root, "Whole Milk").findViewById(R.id.add_more).performClick();
        // Milk goes from 2 to 3 and then to 4, and the server row ends at 4.
        ServerRule.waitUntil(() -> text(row(root, "Whole Milk"), R.id.quantity).equals("3"));
        row(root, "Whole Milk").findViewById(R.id.add_more).performClick();
        ServerRule.waitUntil(() -> text(row(root, "Whole Milk"), R.id.quantity).equals("4"));
        assertEquals(4.0, listItem(server, "201", "p-101").get("quantity").getAsDouble(), 0);

        row(root, "Organic Bananas").findViewById(R.id.subtract).performClick();
        ServerRule.waitUntil(() -> text(row(root, "Organic Bananas"), R.id.quantity).equals("1"));
        assertEquals(1.0, listItem(server, "201", "p-103").get("quantity").getAsDouble(), 0);

        // At one step left, "subtract" takes the row off the list.
        row(root, "Greek Yogurt").findViewById(R.id.subtract).performClick();
        // Subtract at quantity 1 deletes the server row rather than setting it to 0, and the count
        // drops from 4 to 3.
        ServerRule.waitUntil(() -> listItem(server, "201", "p-105") == null && "3".equals(cartCount()));
        row(root, "Sourdough Bread").findViewById(R.id.remove).performClick();
        // Remove deletes the row whatever its quantity; the product stays among the past buys and
        // shows add again.
        ServerRule.waitUntil(() -> listItem(server, "201", "p-102") == null && "2".equals(cartCount()));
        assertEquals(View.VISIBLE, row(root, "Sourdough Bread").findViewById(R.id.add).getVisibility());
    }

    @Test
    public void aProductWithVarietiesOpensTheDetailInsteadOfBeingAdded() {
        UserProductsFragment fragment = show(UserProductsFragment.newInstance(UserProductsFragment.TYPE_BUYS));
        waitForRows(fragment, 6);
        Activity host = fragment.requireActivity();

        // Sparkling Water has varieties, so add opens ProductDetailActivity with the product
        // parcelled under "product", and nothing reaches the list.
        row(fragment.requireView(), "Sparkling Water").findViewById(R.id.add).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so the later call sees
        // only the row-click intent.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p-106", ((Product) opened.getParcelableExtra("product")).getId());
        assertNull(listItem(server, "201", "p-106"));

        // Clicking the row itself, not one of its buttons, also opens the detail.
        row(fragment.requireView(), "Red Wine Cabernet").performClick();
        opened = shadowOf(host).getNextStartedActivity();
        assertEquals("p-104", ((Product) opened.getParcelableExtra("product")).getId());
    }

    @Test
    public void aChangedListFromTheDetailOrAPullToRefreshReloadsTheRows() {
        UserProductsFragment fragment = show(UserProductsFragment.newInstance(UserProductsFragment.TYPE_BUYS));
        waitForRows(fragment, 6);
        // Row 399, holding quantity 2 of the wine, is added on the server without the fragment
        // knowing; with must return a value, hence the null.
        server.server.state().with(d -> {
            JsonObject item = new JsonObject();
            item.addProperty("id", "399");
            item.addProperty("shopping_list_id", "201");
            item.addProperty("product_id", "p-104");
            item.addProperty("quantity", 2);
            d.getAsJsonArray("shopping_list_items").add(item);
            return null;
        });

        // Request code 1 with RESULT_OK is how the detail reports a changed list; the reload shows
        // 2 and a count of 4, the three rows plus the new one.
        fragment.onActivityResult(1, Activity.RESULT_OK, null);
        ServerRule.waitUntil(() -> text(row(fragment.requireView(), "Red Wine Cabernet"), R.id.quantity).equals("2"));
        assertEquals("4", cartCount());

        // The added row was appended, so removing the last element takes it off again;
        // JsonArray.remove returns the removed element as with's result.
        server.server.state().with(d -> d.getAsJsonArray("shopping_list_items").remove(d.getAsJsonArray("shopping_list_items").size() - 1));
        // onRefresh is the pull-to-refresh call; after it the wine is off the list and its row
        // shows add again.
        fragment.onRefresh();
        ServerRule.waitUntil(() -> row(fragment.requireView(), "Red Wine Cabernet").findViewById(R.id.add).getVisibility() == View.VISIBLE);
    }

    @Test
    public void reachingTheEndLoadsTheNextPageOfPastBuys() {
        // Appends 150 products of store 1, each bought once by user 101: px-i gets a three-digit
        // name and is bought (200 - i) seconds into the hour, so i = 0 at 03:20 is the latest of
        // them and i = 149 at 00:51 the earliest.
        server.server.state().with(d -> {
            JsonArray products = d.getAsJsonArray("products");
            JsonArray bought = d.getAsJsonArray("in_store_purchases");
            for (int i = 0; i < 150; i++) {
                products.add(JsonParser.parseString(String.format(
                        "{id:'px-%d', store_id:'1', name:'Item %03d', base_price:1}", i, i)));
                bought.add(JsonParser.parseString(String.format("{receipt_id:'rx-%d', user_id:'101', store_id:'1', "
                        + "product_id:'px-%d', purchased_at:'2025-01-01T00:%02d:%02dZ'}", i, i, (200 - i) / 60, (200 - i) % 60)));
            }
            return null;
        });
        UserProductsFragment fragment = show(UserProductsFragment.newInstance(UserProductsFragment.TYPE_BUYS));
        // With 156 buys in all, the first page holds 100 rows.
        waitForRows(fragment, 100);
        // An 800 px layout attaches only the top rows, so the end of the list is not reached yet.
        rows(fragment.requireView(), 800);

        RecyclerView list = fragment.requireView().findViewById(R.id.products_grid);
        // Position 99 is the last row of the first page; the layout that follows applies the
        // scroll, and reaching that row loads the other 56.
        list.scrollToPosition(99);
        rows(fragment.requireView(), 800);
        // The 6 seeded buys plus the 150 added make 156.
        waitForRows(fragment, 156);
        assertTrue(names(fragment).contains("Item 099"));

        // The last page holds the rest: reaching its end asks for nothing more.
        list.scrollToPosition(155);
        // After scrolling to the last of the 156 rows no new load starts: the overlay stays hidden
        // and the count stays 156.
        rows(fragment.requireView(), 800);
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.loading_overlay).getVisibility());
        assertEquals(156, list.getAdapter().getItemCount());
    }

    @Test
    public void aRowGoneFromTheServerShowsTheServerError() {
        UserProductsFragment fragment = show(UserProductsFragment.newInstance(UserProductsFragment.TYPE_BUYS));
        waitForRows(fragment, 6);
        // This deletes the first shopping_list_items row, which is milk's row 301 as the toast
        // shows, from the server only; the fragment still shows milk on the list.
        server.server.state().with(d -> d.getAsJsonArray("shopping_list_items").remove(0));
        row(fragment.requireView(), "Whole Milk").findViewById(R.id.remove).performClick();
        ServerRule.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No shopping list item 301", ShadowToast.getTextOfLatestToast());
        // After the failure the row keeps its quantity controls instead of switching to add.
        assertEquals(View.VISIBLE, row(fragment.requireView(), "Whole Milk").findViewById(R.id.l_quantity).getVisibility());
    }

    @Test
    public void leavingWhileTwoRowsWaitForTheServerShowsNothingAfterwards() throws InterruptedException {
        UserProductsFragment fragment = show(UserProductsFragment.newInstance(UserProductsFragment.TYPE_BUYS));
        waitForRows(fragment, 6);
        View root = fragment.requireView();
        // Two requests are sent and left unanswered before the fragment goes.
        row(root, "Greek Yogurt").findViewById(R.id.add).performClick();
        row(root, "Whole Milk").findViewById(R.id.add_more).performClick();
        // commitNow removes the fragment and its view at once, while both requests are still in
        // flight.
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        // About a second of main-looper idling with short sleeps lets replies that arrive on other
        // threads be posted and run; none of them may show a toast.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
