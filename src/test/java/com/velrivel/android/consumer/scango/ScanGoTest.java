/*
 * Robolectric tests that drive the Scan & Go session screens and check both what the screens show
 * and what the server's state holds afterwards. Every test starts from setUp, which signs in
 * through Preferences. Helpers then open ScanGoPrompt or the lists flow, feed scans through the
 * scanner's private callback or through device broadcasts, and tap tabs and dialog buttons. Each
 * wait goes through waitUntil, which advances the main looper in 20 ms steps while the server
 * answers on its own thread. The server's JSON state is read through stored and one, changed
 * through state().with, and posted to directly by register to play the checkout terminal.
 * Preferences and that state are the only things the tests share with the app.
 */
package com.velrivel.android.consumer.scango;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.velrivel.android.consumer.CheckoutActivity;
import com.velrivel.android.consumer.ListsActivity;
import com.velrivel.android.consumer.LoginActivity;
import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.OnBoardingActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.ScanGoPrompt;
import com.velrivel.android.consumer.ServerRule;
import com.velrivel.android.consumer.emdk.EMDKWrapper;
import com.velrivel.android.consumer.fragments.lists.ListDetailsFragment;
import com.velrivel.android.consumer.fragments.orders.OrderQRCodeFragment;
import com.velrivel.android.consumer.fragments.other.ScannerFragment;
import com.velrivel.android.consumer.fragments.scango.ScanGoCheckOutFragment;
import com.velrivel.android.consumer.fragments.scango.ScanGoCheckoutScreenFragment;
import com.velrivel.android.consumer.fragments.scango.ScanGoFragment;
import com.velrivel.android.consumer.fragments.store_card.StoreCardLookUpFragment;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.StoreUpdateDialog;
import com.velrivel.stub.server.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scan & Go: the session (ScanGoPrompt hosting ScanGoFragment) from the store check to the register,
 * the store-card sheet, the order's QR code, the store switch and the Zebra scanner's broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanGoTest {

    /**
     * A rule holding the StubServer for the test run. Its `server` field is the object that
     * stored, one, register and the state edits all work on.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        // Runs before every test, so each one begins signed in as user 101 at store 1. The guest
        // tests and the store-2 tests overwrite these preferences afterwards rather than starting
        // from nothing.
        signIn();
        // The permission is granted up front, so camera permission checks in the scanning screens
        // find it already granted.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** ScanGoPrompt as ListsFragment opens it: the in-lane type, no store check. */
    private ScanGoPrompt open(String fulfillmentTypeId, String checkout) {
        // The tests pass "t-sil" for store 1 and "t-sil-2" for store 2, and always pass null as
        // the checkout extra.
        Intent intent = new Intent(app(), ScanGoPrompt.class).putExtra("order.fulfillment_type_id", fulfillmentTypeId)
                .putExtra("checkout", checkout).putExtra("from_lists_view", true);
        // setup() runs create, start and resume. The activity's first fragments are therefore
        // attached by the time a test scans or taps.
        return Robolectric.buildActivity(ScanGoPrompt.class, intent).setup().get();
    }

    /** Waits for the session's order and first screen, and closes the store-card prompt. */
    private Order started(FragmentActivity activity) {
        // Both conditions are needed: the order saved in preferences and a fragment in the content
        // container. The store-card prompt is only expected once the first screen is up.
        waitUntil(() -> Preferences.getEditOrder(app()) != null && content(activity) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        // The title assertion makes the test fail at this point if some other dialog was the
        // latest one shown, instead of clicking the wrong dismiss.
        assertEquals(app().getString(R.string.store_card), ((TextView) popup.findViewById(R.id.title)).getText().toString());
        popup.findViewById(R.id.dismiss).performClick();
        // The order is read back from preferences. Callers use its id to look up the server's
        // orders and order_items.
        return Preferences.getEditOrder(app());
    }

    private static Fragment content(FragmentActivity activity) {
        // Returns null until the session puts its first screen into R.id.content. started() waits
        // on exactly that.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** What the camera would decode, handed to the scanner's own BarcodeCallback. */
    private static void scan(Fragment scanner, String text) throws Exception {
        // getDeclaredField is looked up on ScannerFragment itself. field.get therefore only
        // accepts fragments that are ScannerFragment instances, which holds for the store-check
        // fragment and for the session's scanner screen.
        Field field = ScannerFragment.class.getDeclaredField("callback");
        field.setAccessible(true);
        ((BarcodeCallback) field.get(scanner)).barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.EAN_13), null));
    }

    /** A dialog button's listener runs from the main looper. */
    private static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        // Without this idle, the listener's posted work would not have run when press returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The checkout screen's button (R.id.checkout also names the checkout tab). */
    private static View checkoutButton(FragmentActivity activity) {
        // The lookup is scoped to the content fragment's view. A lookup on the activity could find
        // the bottom bar's checkout tab, which has the same id.
        return content(activity).getView().findViewById(R.id.checkout);
    }

    private static String text(FragmentActivity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has the id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private double scanned(String orderId, String productId) {
        double quantity = 0;
        // Sums fulfilled_quantity over every row for the product. One row holding 2 and two rows
        // holding 1 each both give 2, so the assertions hold whichever way the app stores repeat
        // scans.
        for (JsonObject item : stored(server.server, "order_items", "order_id", orderId)) {
            if (productId.equals(item.get("product_id").getAsString())) quantity += item.get("fulfilled_quantity").getAsDouble();
        }
        return quantity;
    }

    private String status(String orderId) {
        // one() returns null when no order has the id, so a missing order fails here with a
        // NullPointerException.
        return one(server.server, "orders", "id", orderId).get("status_id").getAsString();
    }

    /** The register's side (the self-checkout terminal): a POST to the server stand-in. */
    private JsonObject register(String path, String query) throws IOException {
        // The query argument is appended after app_key, so it must start with "&". For example
        // "&code=1-0001&result=paid" gives
        // ...create?app_key=velrivel_android&code=1-0001&result=paid.
        HttpURLConnection c = (HttpURLConnection) new URL(server.server.baseUrl() + "/1/" + path + "?app_key=velrivel_android" + query).openConnection();
        c.setRequestMethod("POST");
        // getResponseCode sends the POST. Asserting 200 first keeps an error body from being
        // parsed as the answer.
        assertEquals(200, c.getResponseCode());
        // The whole body is read as UTF-8 and must be a JSON object. getAsJsonObject throws for an
        // array or a primitive.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void tab(FragmentActivity activity, int id) {
        ((BottomNavigationView) activity.findViewById(R.id.scan_bottom_nav)).setSelectedItemId(id);
    }

    private static void tenSecondsLater() {
        // Advances the looper's clock by ten seconds and runs every task that falls due in that
        // window. The checkout test relies on this to see the register's changes show up on
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** The main screen's Scan & Go tab's Start: the list pick. */
    private static ListsActivity startFromTheTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab switch is posted, so the looper is idled before the Start button is looked up.
        main.changeFragment(MainActivity.TAB_SCAN_GO);
        shadowOf(Looper.getMainLooper()).idle();
        // The button starts out disabled and becomes enabled only after server answers arrive on
        // another thread, hence the polling wait rather than a single idle.
        waitUntil(() -> main.findViewById(R.id.scan_go_start).isEnabled());
        main.findViewById(R.id.scan_go_start).performClick();
        // Robolectric records started activities without launching them, so the recorded intent is
        // used to build the ListsActivity by hand.
        return Robolectric.buildActivity(ListsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The list pick's row, or (row -1) the list it makes when there is none: the store check. */
    private static ScanGoPrompt pick(ListsActivity lists, int row) {
        RecyclerView rows = lists.findViewById(R.id.list);
        // With row -1 there is nothing to click: the lists screen makes the list and starts the
        // prompt by itself, so the wait is for that start. With row 1, for example, it waits for
        // at least two rows. peek leaves the intent in place for getNext below.
        waitUntil(() -> row < 0 ? shadowOf(lists).peekNextStartedActivity() != null : rows.getChildCount() > row);
        // The tap records the prompt's intent on the lists activity. getNextStartedActivity
        // consumes it, so a second pick on the same activity would find none.
        if (row >= 0) rows.getChildAt(row).performClick();
        return Robolectric.buildActivity(ScanGoPrompt.class, shadowOf(lists).getNextStartedActivity()).setup().get();
    }

    /** The store's code scanned, then two products: the basket's total. */
    private Order scanTwo(ScanGoPrompt prompt, String store, String first, String second, String total) throws Exception {
        // The store check is the fragment in R.id.main, not in R.id.content. The code is the
        // scan_go link with the store id appended, for example "/1".
        scan(prompt.getSupportFragmentManager().findFragmentById(R.id.main), "velrivel://scan_go/" + store);
        Order order = started(prompt);
        // Checks that the basket starts empty, before any product scan.
        assertTrue(stored(server.server, "order_items", "order_id", order.getId()).isEmpty());
        scan(content(prompt), first);
        // Waiting for the first count ("\t1\n" followed by the items label) makes the first item
        // land before the second scan, so the two adds do not overlap.
        waitUntil(() -> text(prompt, R.id.quantity).startsWith("\t1\n"));
        scan(content(prompt), second);
        // Callers pass the expected sum. Store 1 gives $5.49 + $3.49 = $8.98 for the two codes
        // used.
        waitUntil(() -> total.equals(text(prompt, R.id.total)));
        // Two different codes must give two order_items rows.
        assertEquals(2, stored(server.server, "order_items", "order_id", order.getId()).size());
        return order;
    }

    @Test
    public void theTabsStartPicksAListThenChecksTheStoreCodeAndScansIntoTheOrder() throws Exception {
        // The list pick: the open in-lane order is offered; the user picks the list "Party" instead.
        ListsActivity lists = startFromTheTab();
        assertEquals("Scan & Go", text(lists, R.id.toolbar_title));
        // Waits for the first dialog that has a title view. That dialog offers the user's open
        // order.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null);
        assertEquals(app().getString(R.string.lbl_existing_order), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        // Dismissing declines the open order, so the list pick follows instead of resuming it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dismiss).performClick();
        RecyclerView rows = lists.findViewById(R.id.list);
        // Two rows are expected; row 1 is the list called Party.
        waitUntil(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();

        ScanGoPrompt prompt = Robolectric.buildActivity(ScanGoPrompt.class, shadowOf(lists).getNextStartedActivity()).setup().get();
        Fragment storeCheck = prompt.getSupportFragmentManager().findFragmentById(R.id.main);
        // The prompt names the store whose code it expects before the session starts.
        assertEquals("Scan the Scan & Go code at the entrance of Velrivel Market Downtown", text(prompt, R.id.msg_scan_prompt_txt));
        scan(storeCheck, "velrivel://scan_go/2");
        // A code for another store does not start the session. Instead an activity is started for
        // a result with that store's id in "store.id".
        assertEquals("2", shadowOf(prompt).getNextStartedActivityForResult().intent.getStringExtra("store.id"));
        // The expected store's code starts the session, and its order is then checked on the
        // server.
        scan(storeCheck, "velrivel://scan_go/1");
        Order order = started(prompt);
        JsonObject stored = one(server.server, "orders", "id", order.getId());
        assertEquals("t-sil", stored.get("fulfillment_type_id").getAsString());
        // The order is tied to list 202, the list that was picked.
        assertEquals("202", stored.get("shopping_list_id").getAsString());
        // The basket starts empty: the list's bottles of wine are not in it.
        assertTrue(stored(server.server, "order_items", "order_id", order.getId()).isEmpty());

        scan(content(prompt), "041220000059");
        waitUntil(() -> scanned(order.getId(), "p-105") == 1 && "$5.49".equals(text(prompt, R.id.total)));
        // After one scan the quantity label is a tab, the count and a newline, then the items
        // label.
        assertEquals("\t1\n" + app().getString(R.string.lbl_items), text(prompt, R.id.quantity));
        scan(content(prompt), "041220000059");
        // A second scan of the same code doubles the total: 2 × $5.49 = $10.98.
        waitUntil(() -> "$10.98".equals(text(prompt, R.id.total)));
        // The summed quantity must be 2. The trailing 0 is the allowed delta for comparing
        // doubles.
        assertEquals(2, scanned(order.getId(), "p-105"), 0);

        scan(content(prompt), "999999999999");
        // A code with no product only shows the err_no_product toast.
        waitUntil(() -> app().getString(R.string.err_no_product).equals(ShadowToast.getTextOfLatestToast()));

        // Help, and leaving: the edit order is gone.
        prompt.findViewById(R.id.info).performClick();
        // The info button starts OnBoardingActivity.
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
        // The exit tab ends the session.
        tab(prompt, R.id.exit);
        // Checks the activity is finishing and, below, that the saved edit order is gone.
        assertTrue(prompt.isFinishing());
        assertNull(Preferences.getEditOrder(app()));
    }

    @Test
    public void aUserWithoutListsGetsMyListsAndAnEmptyBasketThatScansFill() throws Exception {
        // Adds user 109 and a logged-in session for it. The lambda returns null because with()
        // expects a value back.
        server.server.state().with(d -> {
            d.getAsJsonArray("users").add(JsonParser.parseString("{\"id\":\"109\",\"first_name\":\"Ben\"}"));
            d.getAsJsonArray("sessions").add(JsonParser.parseString("{\"token\":\"new-token\",\"user_id\":\"109\",\"is_user_logged_in\":true}"));
            return null;
        });
        Preferences.setToken(app(), "new-token");
        // Switches the app to user 109 at store 1; this user has no shopping lists.
        Preferences.setUserMeSessions(app(), GSON.fromJson("{\"id\":\"109\",\"selected_store_id\":\"1\"}", Me.class));
        // pick(-1) follows the lists screen as it makes a list on its own. The basket then fills
        // with $5.49 + $3.49 = $8.98.
        Order order = scanTwo(pick(startFromTheTab(), -1), "1", "041220000059", "041220000011", "$8.98");
        JsonObject list = one(server.server, "shopping_lists", "user_id", "109");
        // The list made for a user without lists is named "My Lists".
        assertEquals("My Lists", list.get("name").getAsString());
        assertEquals(list.get("id").getAsString(), one(server.server, "orders", "id", order.getId()).get("shopping_list_id").getAsString());
    }

    @Test
    public void afterAStoreSwitchByCodeTheSameListStartsAnEmptyOrderAtTheNewStore() throws Exception {
        // Party's in-progress order at store 1 holds its wine.
        server.server.state().with(d -> {
            // Seeds order 409 at store 1 on list 202, with three units of p-104 in it.
            d.getAsJsonArray("orders").add(JsonParser.parseString("{\"id\":\"409\",\"user_id\":\"101\",\"store_id\":\"1\",\"shopping_list_id\":\"202\",\"status_id\":\"os-0\",\"fulfillment_type_id\":\"t-sil\"}"));
            d.getAsJsonArray("order_items").add(JsonParser.parseString("{\"order_id\":\"409\",\"product_id\":\"p-104\",\"quantity\":3}"));
            // Marks order 409 as the list's active order, so the list has a basket in progress at
            // store 1.
            one(server.server, "shopping_lists", "id", "202").addProperty("active_order_id", "409");
            return null;
        });
        ScanGoPrompt prompt = pick(startFromTheTab(), 1);
        scan(prompt.getSupportFragmentManager().findFragmentById(R.id.main), "velrivel://scan_go/2");
        // The store-switch activity is built from the intent the prompt started for a result.
        StoreUpdateDialog change = Robolectric.buildActivity(StoreUpdateDialog.class, shadowOf(prompt).getNextStartedActivityForResult().intent).setup().get();
        // The change button enables only once the store's data has loaded.
        waitUntil(() -> change.findViewById(R.id.store_update_change).isEnabled());
        change.findViewById(R.id.store_update_change).performClick();
        // The switch ends with store 2 saved as the user's store in preferences.
        waitUntil(() -> "2".equals(Preferences.getUserStore(app()).getId()));

        // The same list is picked again. At store 2 the codes cost $5.19 and $3.29, so $8.48 shows
        // that the new store's prices apply.
        Order order = scanTwo(pick(startFromTheTab(), 1), "2", "041220000059", "041220000011", "$8.48");
        JsonObject stored = one(server.server, "orders", "id", order.getId());
        // A new order, not order 409 from store 1.
        assertNotEquals("409", order.getId());
        assertEquals("2", stored.get("store_id").getAsString());
        // The list's active order now points at the new order.
        assertEquals(order.getId(), one(server.server, "shopping_lists", "id", "202").get("active_order_id").getAsString());
    }

    @Test
    public void aScannedBasketShowsItsSummaryAndAgeNoticeAndChecksOutAtTheRegister() throws Exception {
        ScanGoPrompt prompt = open("t-sil", null);
        Order order = started(prompt);
        // This code adds a $12.99 item that brings up the age-restricted alert. The wait covers
        // both the alert and the total.
        scan(content(prompt), "041220000042");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "$12.99".equals(text(prompt, R.id.total)));
        assertEquals(app().getString(R.string.age_restricted_items_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        scan(content(prompt), "041220000059");
        // Adding $5.49 gives $12.99 + $5.49 = $18.48.
        waitUntil(() -> "$18.48".equals(text(prompt, R.id.total)));

        prompt.findViewById(R.id.switch_flashlight).performClick();
        // Turning the flashlight on shows its off control.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.switch_flashlight_off).getVisibility());
        prompt.findViewById(R.id.l_total).performClick();
        Dialog summary = ShadowDialog.getLatestDialog();
        // The basket summary lists both scanned items and, below, the same total.
        waitUntil(() -> ((ViewGroup) summary.findViewById(R.id.list_items)).getChildCount() == 2);
        assertEquals("$18.48", ((TextView) summary.findViewById(R.id.total)).getText().toString());
        summary.dismiss();

        tab(prompt, R.id.checkout);
        // The checkout screen is ready once its button is enabled and both checkout choices are
        // shown as radios.
        waitUntil(() -> content(prompt) instanceof ScanGoCheckoutScreenFragment && checkoutButton(prompt).isEnabled() && ((RadioGroup) prompt.findViewById(R.id.checkoutRadios)).getChildCount() == 2);
        assertEquals("$18.48", text(prompt, R.id.total));
        RadioGroup radios = prompt.findViewById(R.id.checkoutRadios);
        // Checks the second of the two choices before confirming.
        radios.check(radios.getChildAt(1).getId());
        checkoutButton(prompt).performClick();
        // The confirmation dialog's positive button sends the order.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);

        // Pushed to the register as an in-person payment and marked fulfilled; the register takes it.
        waitUntil(() -> "os-4".equals(status(order.getId())) && content(prompt) instanceof ScanGoCheckOutFragment);
        // The chosen checkout is stored on the order as payment_type "in_person".
        assertEquals("in_person", one(server.server, "orders", "id", order.getId()).get("payment_type").getAsString());
        // The register accepts the order and returns its own order number, "1-0001", under
        // other_attributes.
        assertEquals("1-0001", register("pos/orders/" + order.getId() + "/accept", "").getAsJsonObject("other_attributes").get("ncr_order_id").getAsString());
        // Ten seconds of looper time let the screen pick up the accepted order.
        tenSecondsLater();
        waitUntil(() -> prompt.findViewById(R.id.qr_image) != null);
        // The screen shows the register's number both as "# 1-0001" and as the QR code's text.
        assertEquals("# 1-0001", text(prompt, R.id.orderno));
        assertEquals("1-0001", text(prompt, R.id.qr_text));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.proceedtopay).getVisibility());

        // The register records the payment for code 1-0001 as paid.
        register("pos/transactions/create", "&code=1-0001&result=paid");
        tenSecondsLater();
        waitUntil(() -> prompt.findViewById(R.id.confirmation_done) != null);
        // After the payment the order's status is os-7.
        assertEquals("os-7", status(order.getId()));
        assertEquals(app().getString(R.string.lbl_order_number, "1-0001"), text(prompt, R.id.confirmation_number));
        // Done closes the session.
        prompt.findViewById(R.id.confirmation_done).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void theListTabShowsTheScannedBasketWithTheLastProductMarked() throws Exception {
        ScanGoPrompt prompt = open("t-sil", null);
        started(prompt);
        scan(content(prompt), "041220000011");
        // The first code adds a $3.49 item.
        waitUntil(() -> "$3.49".equals(text(prompt, R.id.total)));
        scan(content(prompt), "041220000059");
        // The second code adds $5.49, giving $3.49 + $5.49 = $8.98.
        waitUntil(() -> "$8.98".equals(text(prompt, R.id.total)));

        tab(prompt, R.id.list);
        // The list tab shows the session's basket. Both scanned items must be rows before the
        // checks run.
        waitUntil(() -> content(prompt) instanceof ListDetailsFragment && ((RecyclerView) prompt.findViewById(R.id.items)).getChildCount() == 2);
        RecyclerView rows = prompt.findViewById(R.id.items);
        assertEquals("$8.98", text(prompt, R.id.total));
        // The quantity label counts the two items.
        assertEquals(app().getString(R.string.lbl_list_items, 2), text(prompt, R.id.quantity));
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            // A row counts as marked only when its background is a ColorDrawable in tile_border.
            boolean marked = row.getBackground() instanceof ColorDrawable && ((ColorDrawable) row.getBackground()).getColor() == app().getColor(R.color.tile_border);
            // Only the Greek Yogurt row, the last product scanned, may be marked; the other row
            // must not be.
            assertEquals("Greek Yogurt".equals(((TextView) row.findViewById(R.id.item_name)).getText().toString()), marked);
        }
    }

    /** A signed-in session's order at store 2 (no checkout types, no ticket settings) with one item scanned. */
    private ScanGoPrompt scannedAtStore2() throws Exception {
        // The store is switched before the session opens, so the order is made at store 2.
        atStore("2");
        ScanGoPrompt prompt = open("t-sil-2", null);
        started(prompt);
        // The user's selected store is set to 2 after the session starts. The checkout screens
        // read this value later.
        Preferences.setUserMeSessions(app(), GSON.fromJson("{\"id\":\"101\",\"selected_store_id\":\"2\"}", Me.class));
        scan(content(prompt), "041220000059");
        // At store 2 this code costs $5.19, compared with $5.49 at store 1.
        waitUntil(() -> "$5.19".equals(text(prompt, R.id.total)));
        return prompt;
    }

    @Test
    public void withoutCheckoutTypesTheSummaryLeadsToSelfCheckoutAndAnOrderWithoutIdShowsNoResults() throws Exception {
        ScanGoPrompt prompt = scannedAtStore2();
        Order order = Preferences.getEditOrder(app());

        tab(prompt, R.id.checkout);
        waitUntil(() -> content(prompt) instanceof ScanGoCheckoutScreenFragment && checkoutButton(prompt).isEnabled() && "$5.19".equals(text(prompt, R.id.total)));
        // Store 2 offers no checkout types, so the checkout screen shows no radios.
        assertEquals(0, ((RadioGroup) prompt.findViewById(R.id.checkoutRadios)).getChildCount());
        // The button still works without any radio picked and sends the order.
        checkoutButton(prompt).performClick();
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "os-4".equals(status(order.getId())));

        // A list parsed without an id, handed to a new checkout screen below.
        ShoppingList noId = GSON.fromJson("{\"name\":\"Unsaved\"}", ShoppingList.class);
        prompt.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, ScanGoCheckoutScreenFragment.newInstance(noId, order, null, "2")).commit();
        waitUntil(() -> prompt.findViewById(R.id.no_results_txt1) != null);
        // A list without an id ends in the no-results panel with err_unable_to_refresh_order.
        assertEquals(app().getString(R.string.err_unable_to_refresh_order), text(prompt, R.id.no_results_txt1));
        assertEquals(View.GONE, prompt.findViewById(R.id.button1).getVisibility());
        // Neither of the panel's two buttons is offered.
        assertEquals(View.GONE, prompt.findViewById(R.id.button2).getVisibility());
    }

    @Test
    public void withoutTheStoresConfigurationTheCheckoutScreenOffersNoCheckout() throws Exception {
        ScanGoPrompt prompt = scannedAtStore2();
        JsonObject config = one(server.server, "service_provider_configurations", "id", "spc-mobile-shopper-2");
        // JsonArray.remove(JsonElement) removes the first element equal to the looked-up
        // configuration.
        server.server.state().with(d -> d.getAsJsonArray("service_provider_configurations").remove(config));
        // Clears earlier toasts, so only a toast raised by the checkout tab can satisfy the wait.
        ShadowToast.reset();
        tab(prompt, R.id.checkout);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Without the store's configuration the checkout button stays disabled.
        assertFalse(checkoutButton(prompt).isEnabled());
    }

    /** A guest session (nobody signed in). */
    private void guest() {
        // Clears the signed-in user, so the app treats the session as a guest.
        Preferences.setUserMeSessions(app(), null);
        server.server.state().with(d -> {
            // A session holding only a token, with no user_id.
            d.getAsJsonArray("sessions").add(JsonParser.parseString("{\"token\":\"guest-token\"}"));
            return null;
        });
        Preferences.setToken(app(), "guest-token");
    }

    @Test
    public void aGuestMustSignInWhereTheStoreHasNoGuestCheckout() {
        guest();
        // Store 2 is the store that does not allow guest checkout.
        atStore("2");
        ScanGoPrompt prompt = open("t-sil-2", null);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        // The gate dialog asks the guest to sign in.
        assertEquals(app().getString(R.string.msg_sign_in_to_continue), ((TextView) gate.findViewById(android.R.id.message)).getText().toString());
        press(gate, DialogInterface.BUTTON_POSITIVE);
        // Agreeing opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
        // No guest user is made on the server when the store does not allow guests.
        assertTrue(stored(server.server, "users", "is_guest_user", "true").isEmpty());
    }

    @Test
    public void aGuestShopsAsAGuestUserWhereTheStoreAllowsIt() {
        guest();
        // Removes the saved store, so the guest's selected store is the only store the app can
        // use.
        Preferences.setUserStore(app(), null);
        Preferences.setGuestSelectedStore(app(), GSON.fromJson("{\"id\":\"1\",\"name\":\"Downtown\"}", Store.class));
        ScanGoPrompt prompt = open("t-sil", null);
        Order order = started(prompt);
        JsonObject guest = one(server.server, "users", "is_guest_user", "true");
        // A guest user is made on the server with the guest's store.
        assertEquals("1", guest.get("selected_store_id").getAsString());
        // The order belongs to that guest user, and the guest also gets a "My Lists" list.
        assertEquals(guest.get("id").getAsString(), one(server.server, "orders", "id", order.getId()).get("user_id").getAsString());
        assertEquals("My Lists", one(server.server, "shopping_lists", "user_id", guest.get("id").getAsString()).get("name").getAsString());
        assertTrue(content(prompt) instanceof ScannerFragment);
    }

    @Test
    public void aGuestStartsFromTheTabWithAListOfItsOwnAndAgainAfterExit() throws Exception {
        guest();
        // pick(-1) because the guest has no lists, so one is made for the guest.
        ScanGoPrompt first = pick(startFromTheTab(), -1);
        Order order = scanTwo(first, "1", "041220000059", "041220000011", "$8.98");
        String guest = one(server.server, "orders", "id", order.getId()).get("user_id").getAsString();
        // The order's user is a guest user, and that user owns the "My Lists" list.
        assertEquals("true", one(server.server, "users", "id", guest).get("is_guest_user").getAsString());
        assertEquals(guest, one(server.server, "shopping_lists", "name", "My Lists").get("user_id").getAsString());
        tab(first, R.id.exit);
        // After exit the guest token is replaced by a new, non-empty one. Preferences.getToken
        // must not return null here, or isEmpty would throw.
        waitUntil(() -> !Preferences.getToken(app()).isEmpty() && !"guest-token".equals(Preferences.getToken(app())));
        // A second start gets a different order than the first, with the same two codes in the
        // other order.
        assertNotEquals(order.getId(), scanTwo(pick(startFromTheTab(), -1), "1", "041220000011", "041220000059", "$8.98").getId());
    }

    @Test
    public void onAZebraDeviceTheListShowsAndDataWedgeScansReachTheOrder() {
        // The manufacturer value makes the app use the device scanner's broadcasts instead of the
        // camera.
        ShadowBuild.setManufacturer("Zebra Technologies");
        ScanGoPrompt prompt = open("t-sil", null);
        // In this mode the session opens on the list screen rather than the camera scanner.
        waitUntil(() -> Preferences.getEditOrder(app()) != null && content(prompt) instanceof ListDetailsFragment);
        Order order = Preferences.getEditOrder(app());
        BottomNavigationView tabs = prompt.findViewById(R.id.scan_bottom_nav);
        // Two tabs, with no scan tab among them.
        assertEquals(2, tabs.getMenu().size());
        assertNull(tabs.getMenu().findItem(R.id.scan));

        // A scan delivered as the device scanner's broadcast, carrying the code in the data_string
        // extra.
        app().sendBroadcast(new Intent("barcodescanner.RECVR").addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("com.symbol.datawedge.data_string", "041220000059"));
        waitUntil(() -> scanned(order.getId(), "p-105") == 1);
        // The add is confirmed with a toast naming the product.
        waitUntil(() -> app().getString(R.string.msg_scan_added, "Greek Yogurt").equals(ShadowToast.getTextOfLatestToast()));
        // The session stays open after the broadcast scan.
        assertFalse(prompt.isFinishing());
    }

    @Test
    public void onAZebraDeviceTheStoreCheckTakesTheDataWedgeCode() {
        ShadowBuild.setManufacturer("Zebra Technologies");
        // Without from_lists_view the prompt opens on the store check.
        Intent intent = new Intent(app(), ScanGoPrompt.class).putExtra("order.fulfillment_type_id", "t-sil").putExtra("velrivel.com.scan.go", true);
        ScanGoPrompt prompt = Robolectric.buildActivity(ScanGoPrompt.class, intent).setup().get();
        // The store's code arrives as a device scanner broadcast instead of through the camera.
        app().sendBroadcast(new Intent("barcodescanner.RECVR").addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("com.symbol.datawedge.data_string", "velrivel://scan_go/1"));
        // The session starts and shows the list screen.
        waitUntil(() -> Preferences.getEditOrder(app()) != null && content(prompt) instanceof ListDetailsFragment);
    }

    @Test
    public void theFirestoreTicketLetsTheRegisterAskForPaymentOnThePhoneOnce() throws Exception {
        ScanGoPrompt prompt = open("t-sil", null);
        Order order = started(prompt);
        scan(content(prompt), "041220000035");
        // One row means the scanned item has been stored.
        waitUntil(() -> stored(server.server, "order_items", "order_id", order.getId()).size() == 1);
        // Turns on the ticket, paying on the phone and the produce question for the checkout
        // screen.
        String config = "{\"firebase_enabled\":true,\"mobile_payment_enabled\":true,\"produce_prompt_enabled\":true}";
        prompt.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, ScanGoCheckOutFragment.newInstance(Preferences.getEditOrder(app()), config, null, false, false)).commit();
        waitUntil(() -> "os-4".equals(status(order.getId())));
        // The register accepts the order, as in the basket checkout test.
        register("pos/orders/" + order.getId() + "/accept", "");
        waitUntil(() -> prompt.findViewById(R.id.qr_image) != null);

        // A second FirebaseApp named "terminal" opens Firestore to read the ticket from the
        // register's side. The document id is the register's order number.
        DocumentReference ticket = FirebaseFirestore.getInstance(FirebaseApp.initializeApp(app(), new FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setApiKey("key").setProjectId("velrivel-sco").build(), "terminal")).collection("velrivel/store-1/Checkout").document("1-0001");
        // Waits until the app has written the ticket.
        waitUntil(() -> ticket.get().getResult().exists());
        assertEquals("fulfilled", ticket.get().getResult().get("Status"));
        // The ticket starts out as fulfilled, with SCO as its payment source.
        assertEquals("SCO", ticket.get().getResult().get("PaymentSource"));

        // The produce question: "yes" keeps the payment at the register.
        prompt.findViewById(R.id.proceedtopay).performClick();
        // Answers "yes" to the produce question.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Paying then stays at the register: a toast explains this, and below, the pay button is
        // disabled.
        assertEquals(app().getString(R.string.toast_produce_items), ShadowToast.getTextOfLatestToast());
        assertFalse(prompt.findViewById(R.id.proceedtopay).isEnabled());

        // The register side asks for payment on the phone by changing the ticket's Status.
        ticket.update("Status", "ReadyForMobilePayment");
        waitUntil(() -> shadowOf(prompt).peekNextStartedActivityForResult() != null);
        Intent checkout = shadowOf(prompt).getNextStartedActivityForResult().intent;
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout activity is started for a result with editordertype MOBILE_SCAN_N_GO.
        assertEquals("MOBILE_SCAN_N_GO", checkout.getStringExtra("editordertype"));
        // Waits until the Status change has come back, then runs one second more of looper time.
        waitUntil(() -> "ReadyForMobilePayment".equals(ticket.get().getResult().get("Status")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No second checkout starts for that same Status, so the request is acted on once.
        assertNull(shadowOf(prompt).getNextStartedActivityForResult());
    }

    /**
     * One shared Gson turns the tests' JSON strings into Me, Store, Order and ShoppingList
     * objects.
     */
    static final Gson GSON = new Gson();

    /** The application of the running test (each test has its own). */
    static Application app() {
        // Robolectric gives each test its own application, so the preferences written through it
        // start fresh each time.
        return ApplicationProvider.getApplicationContext();
    }

    /** Signed in as the seeded user 101 (no store card) shopping at store 1. */
    static void signIn() {
        Preferences.setToken(app(), "signed-in-token");
        Preferences.setUserMeSessions(app(), GSON.fromJson("{\"id\":\"101\",\"selected_store_id\":\"1\"}", Me.class));
        // Also saves store 1 as the user's store.
        atStore("1");
    }

    static void atStore(String id) {
        // Builds the JSON by joining strings, so atStore("2") gives {"id":"2","name":"Store 2"}.
        // An id containing a quote would break the JSON.
        Preferences.setUserStore(app(), GSON.fromJson("{\"id\":\"" + id + "\",\"name\":\"Store " + id + "\"}", Store.class));
    }

    /** Runs the main looper (its clock too) until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        // Each round advances the looper's clock by 20 ms, then checks the condition.
        // ServerRule.waitUntil keeps repeating the rounds, so delayed posts and server answers
        // both get a chance to arrive.
        ServerRule.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The server's items of a collection whose field has the value. */
    static List<JsonObject> stored(StubServer server, String collection, String field, String value) {
        // The scan runs inside state().with, so it reads the state in the same way the tests' own
        // edits reach it.
        return server.state().with(d -> {
            List<JsonObject> found = new ArrayList<>();
            // A collection the state does not have gives an empty result rather than an error.
            JsonArray items = d.has(collection) ? d.getAsJsonArray(collection) : new JsonArray();
            for (JsonElement e : items) {
                // A missing field or JSON null never matches. Other values are compared as
                // strings, so a number 3 matches "3".
                JsonElement v = e.getAsJsonObject().get(field);
                // The state's own objects are collected. The store-switch test changes list 202 by
                // calling addProperty on the object one() returns.
                if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) found.add(e.getAsJsonObject());
            }
            return found;
        });
    }

    static JsonObject one(StubServer server, String collection, String field, String value) {
        List<JsonObject> found = stored(server, collection, field, value);
        // The first match in the collection's order, or null when nothing matches.
        return found.isEmpty() ? null : found.get(0);
    }

    private StoreCardLookUpFragment storeCardSheet() {
        // OnBoardingActivity serves only as a host that can show the sheet.
        Activity host = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        StoreCardLookUpFragment sheet = StoreCardLookUpFragment.newInstance();
        sheet.show(((OnBoardingActivity) host).getSupportFragmentManager(), "dialog_fragment");
        // The sheet's view exists only after the show transaction runs, so the helper waits for
        // it.
        waitUntil(() -> sheet.getView() != null);
        return sheet;
    }

    @Test
    public void theStoreCardIsFoundByEmailAndAddedToTheOrder() {
        // The sheet saves the card onto this saved order, 402.
        Preferences.setEditOrder(app(), GSON.fromJson("{\"id\":\"402\",\"store_id\":\"1\",\"status\":\"user_placed\"}", Order.class));
        StoreCardLookUpFragment sheet = storeCardSheet();
        TextView email = sheet.getView().findViewById(R.id.lookupEmail);
        email.setText("ADA@example.com");
        // The search action on the email field starts the lookup.
        email.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView card = sheet.getView().findViewById(R.id.storeCard);
        waitUntil(() -> card.getText().length() > 0);
        assertEquals("4000123412341234", card.getText().toString());
        // A found card fills the field and shows a toast.
        assertEquals("Card Number Found", ShadowToast.getTextOfLatestToast());

        sheet.getView().findViewById(R.id.saveButton).performClick();
        // String.valueOf turns a missing field into "null", so the wait simply keeps polling until
        // the card number is saved. Stripping the quotes leaves the bare number.
        waitUntil(() -> "4000123412341234".equals(String.valueOf(one(server.server, "orders", "id", "402").get("store_card_number")).replace("\"", "")));
        // After saving, the sheet closes itself.
        waitUntil(() -> !sheet.isAdded());
        assertEquals(app().getString(R.string.hud_adding_card), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSheetClosedDuringTheSaveTakesNoLateAnswer() {
        Preferences.setEditOrder(app(), GSON.fromJson("{\"id\":\"402\",\"store_id\":\"1\",\"status\":\"user_placed\"}", Order.class));
        StoreCardLookUpFragment sheet = storeCardSheet();
        ((TextView) sheet.getView().findViewById(R.id.storeCard)).setText("4000123412341234");
        sheet.getView().findViewById(R.id.saveButton).performClick();
        // The sheet is closed at once, before the save's answer arrives.
        sheet.dismissNow();
        // Time for the answer to come: the closed sheet shows neither its toast nor an error.
        long later = System.currentTimeMillis() + 3000;
        waitUntil(() -> System.currentTimeMillis() > later);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownPhoneFindsNoCardAndAnEmptyFieldIsRequired() {
        // Only a guest's store of this launch: the look-up goes there.
        Preferences.setUserStore(app(), null);
        // Only a guest's store is set, and its id is 1.
        Preferences.setGuestSelectedStore(app(), GSON.fromJson("{\"id\":\"1\"}", Store.class));
        StoreCardLookUpFragment sheet = storeCardSheet();
        TextView email = sheet.getView().findViewById(R.id.lookupEmail);
        // Searching with the email field empty sets the field's error to the email hint, a space,
        // then the required label.
        email.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(app().getString(R.string.hint_email) + " " + app().getString(R.string.cap_required),
                String.valueOf(((TextInputLayout) sheet.getView().findViewById(R.id.inputLayoutLookupEmail)).getError()));

        TextView phone = sheet.getView().findViewById(R.id.lookupPhone);
        // A phone number with no card on the server.
        phone.setText("612 555 0000");
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> "No Card Number Found".equals(ShadowToast.getTextOfLatestToast()));
        // The card field stays empty.
        assertEquals("", ((TextView) sheet.getView().findViewById(R.id.storeCard)).getText().toString());
    }

    @Test
    public void theQrCodeCarriesTheRegistersOrderNumber() throws Exception {
        // An order carrying the register's number 1-0007.
        Order order = GSON.fromJson("{\"id\":\"402\",\"other_attributes\":{\"ncr_order_id\":\"1-0007\"}}", Order.class);
        OnBoardingActivity host = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // commitNow, so the QR image is drawn before the view is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, OrderQRCodeFragment.newInstance(order, true, "")).commitNow();
        ImageView image = host.findViewById(R.id.qr_image);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the bitmap's pixels into an array for ZXing.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing reads the QR code back from those pixels, and the text must be the register's
        // number.
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("1-0007", decoded);
    }

    @Test
    public void aCodeOfAnotherStoreOffersToShopThere() {
        // The store-switch activity opened directly for store 2, with the Scan & Go flag set.
        Intent intent = new Intent(app(), StoreUpdateDialog.class).putExtra("store.id", "2").putExtra("velrivel.com.scan.go", true);
        StoreUpdateDialog dialog = Robolectric.buildActivity(StoreUpdateDialog.class, intent).setup().get();
        waitUntil(() -> dialog.findViewById(R.id.store_update_change).isEnabled());
        // The message names store 2 before offering the switch.
        assertEquals(app().getString(R.string.msg_store_update, "Velrivel Market Uptown"),
                ((TextView) dialog.findViewById(R.id.store_update_message)).getText().toString());
        dialog.findViewById(R.id.store_update_change).performClick();
        // Accepting returns RESULT_OK once the server has answered.
        waitUntil(() -> shadowOf(dialog).getResultCode() == Activity.RESULT_OK);
        assertEquals("2", one(server.server, "users", "id", "101").get("selected_store_id").getAsString());
        assertEquals("2", Preferences.getUserStore(app()).getId());
        // The new store is saved in three places: the server's user, the saved store and the saved
        // session user.
        assertEquals("2", Preferences.getUserMeSessions(app()).getSelectedStoreId());
    }

    @Test
    public void aCodeOfNoKnownStoreOnlyCloses() {
        // Id 99 matches no store on the server.
        Intent intent = new Intent(app(), StoreUpdateDialog.class).putExtra("store.id", "99");
        StoreUpdateDialog dialog = Robolectric.buildActivity(StoreUpdateDialog.class, intent).setup().get();
        // The lookup has finished once the progress view is gone.
        waitUntil(() -> dialog.findViewById(R.id.store_update_progress).getVisibility() == View.GONE);
        assertEquals(app().getString(R.string.msg_store_code_unknown), ((TextView) dialog.findViewById(R.id.store_update_message)).getText().toString());
        // With no store found, only cancel is possible.
        assertFalse(dialog.findViewById(R.id.store_update_change).isEnabled());
        dialog.findViewById(R.id.store_update_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        // Cancel returns RESULT_CANCELED and the saved store stays 1.
        assertEquals("1", Preferences.getUserStore(app()).getId());
    }

    @Test
    public void suspendWaitsForTheScanner() {
        EMDKWrapper.shared.init(app());
        // The registered listener does nothing; this test only checks the broadcasts sent to the
        // scanner.
        EMDKWrapper.shared.registerEMDKEvents(code -> { });
        try {
            // SUSPEND is sent only once DataWedge reports the ncr profile waiting or scanning.
            shadowOf(app()).clearBroadcastIntents();
            EMDKWrapper.shared.performEMDKActions(EMDKWrapper.SCANNER_STATES.SUSPEND);
            // SUSPEND is held back while the scanner's state is unknown.
            assertTrue(pluginCommands().isEmpty());
            Bundle status = new Bundle();
            status.putString("NOTIFICATION_TYPE", "SCANNER_STATUS");
            status.putString("PROFILE_NAME", "ncr");
            status.putString("STATUS", "WAITING");
            // The scanner's status notification for the ncr profile, reported as WAITING.
            app().sendBroadcast(new Intent("com.symbol.datawedge.api.NOTIFICATION_ACTION").putExtra("com.symbol.datawedge.api.NOTIFICATION", status));
            // That status releases the held SUSPEND.
            waitUntil(() -> pluginCommands().contains("SUSPEND_PLUGIN"));
            EMDKWrapper.shared.performEMDKActions(EMDKWrapper.SCANNER_STATES.RESUME);
            // RESUME is sent straight away, as the last command.
            assertEquals("RESUME_PLUGIN", pluginCommands().get(pluginCommands().size() - 1));
        } finally {
            // The wrapper is a shared instance, so its events are unregistered even when an
            // assertion fails.
            EMDKWrapper.shared.unregisterEMDKEvents();
        }
    }

    private static List<String> pluginCommands() {
        List<String> commands = new ArrayList<>();
        // Commands are taken in the order they were sent, from the API action broadcasts that
        // carry the plugin extra.
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            if ("com.symbol.datawedge.api.ACTION".equals(i.getAction()) && i.hasExtra("com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN")) {
                commands.add(i.getStringExtra("com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN"));
            }
        }
        return commands;
    }

    /** Runs the main looper for the given real time, while the server answers what is pending. */
    private static void forMillis(long millis) {
        // Measured in real time, because server answers arrive from another thread. waitUntil
        // keeps the looper running meanwhile.
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void leavingWhileTheSessionLoadsLeavesNoOrderOrErrorBehind() {
        // The server answers only once the user has left (it holds its state's lock meanwhile).
        server.server.state().with(d -> Robolectric.buildActivity(ScanGoPrompt.class, new Intent(app(), ScanGoPrompt.class)
                .putExtra("order.fulfillment_type_id", "t-sil")).setup().pause().stop().destroy());
        // Gives the late answers time to arrive.
        forMillis(2000);
        assertNull(Preferences.getEditOrder(app()));
        // Checks that the late answers left no order saved and, below, no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheCheckoutScreenBeforeItLoadsShowsNoError() {
        ScanGoPrompt prompt = open("t-sil", null);
        started(prompt);
        // Clears toasts from the session's start, so only a late error would show up.
        ShadowToast.reset();
        server.server.state().with(d -> {
            // While the server is held, the checkout tab opens and the list tab replaces it before
            // any answer comes.
            tab(prompt, R.id.checkout);
            shadowOf(Looper.getMainLooper()).idle();
            tab(prompt, R.id.list);
            shadowOf(Looper.getMainLooper()).idle();
            return null;
        });
        forMillis(2000);
        // The list screen is still showing and no error toast appeared.
        assertTrue(content(prompt) instanceof ListDetailsFragment);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestsStoreCardGoesOnTheOrderAtTheGuestsStore() {
        guest();
        // The guest's selected store is store 1, and the saved store is cleared.
        Preferences.setUserStore(app(), null);
        Preferences.setGuestSelectedStore(app(), GSON.fromJson("{\"id\":\"1\",\"name\":\"Downtown\"}", Store.class));
        // A session given a store card (no screen passes one yet), in place of the store check.
        ScanGoPrompt prompt = Robolectric.buildActivity(ScanGoPrompt.class, new Intent(app(), ScanGoPrompt.class)
                .putExtra("velrivel.com.scan.go", true)).setup().get();
        prompt.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main, ScanGoFragment.newInstance(null, null, "t-sil", null, false, "4000123412341234", "")).commitNow();
        Order order = started(prompt);
        // The card number is written to the order after the order is made, so the test waits for
        // the field to appear.
        waitUntil(() -> one(server.server, "orders", "id", order.getId()).has("store_card_number"));
        assertEquals("4000123412341234", one(server.server, "orders", "id", order.getId()).get("store_card_number").getAsString());
        // The session then shows the camera scanner.
        assertTrue(content(prompt) instanceof ScannerFragment);
    }

    @Test
    public void withoutTheStoresTicketSettingsPayingOnThePhoneOpensCheckout() throws Exception {
        // Store 2 has no ncr_catalog configuration, so no Firestore ticket is written there.
        ScanGoPrompt prompt = scannedAtStore2();
        Order order = Preferences.getEditOrder(app());
        // Ticket and phone payment are on; the produce question is not.
        String config = "{\"firebase_enabled\":true,\"mobile_payment_enabled\":true}";
        prompt.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, ScanGoCheckOutFragment.newInstance(order, config, null, false, false)).commit();
        waitUntil(() -> "os-4".equals(status(order.getId())));
        // The register accepts the order.
        register("pos/orders/" + order.getId() + "/accept", "");
        waitUntil(() -> prompt.findViewById(R.id.qr_image) != null);
        forMillis(1000); // the store's (empty) ticket settings arrive meanwhile
        prompt.findViewById(R.id.proceedtopay).performClick();
        // Without a ticket, paying on the phone starts the checkout activity at once.
        assertEquals(CheckoutActivity.class.getName(), shadowOf(prompt).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The scanner in list mode (no order) on the main screen, handed no list. */
    private static ScannerFragment listModeScanner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Passing false and three nulls makes a scanner that has no order and no list.
        ScannerFragment scanner = ScannerFragment.newInstance(false, null, null, null);
        // commitNow, so requireView() works as soon as this returns.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main, scanner).commitNow();
        return scanner;
    }

    private static Object field(ScannerFragment scanner, String name) {
        try {
            Field field = ScannerFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(scanner);
        } catch (ReflectiveOperationException e) {
            // Turns a missing or inaccessible field into a test failure, so callers need no
            // checked exceptions.
            throw new AssertionError(e);
        }
    }

    @Test
    public void inListModeWithoutAListTheSummaryShowsZeroAndAScanIsAddedWithItsTotalsAndConfirmation() throws Exception {
        ScannerFragment scanner = listModeScanner();
        View root = scanner.requireView();
        // The total opens the basket summary.
        root.findViewById(R.id.l_total).performClick();
        Dialog summary = ShadowDialog.getLatestDialog();
        // With no list yet, the summary shows the zero total.
        assertEquals(app().getString(R.string.curr_total_zero), ((TextView) summary.findViewById(R.id.total)).getText().toString());
        summary.dismiss();

        scan(scanner, "041220000059");
        // Reads the scanner's private confirmation dialog once the add has made it.
        waitUntil(() -> field(scanner, "dialogProduct") != null);
        Dialog confirmation = (Dialog) field(scanner, "dialogProduct");
        // Shows the dialog by hand, in place of the product image that would normally show it once
        // loaded.
        confirmation.show(); // as the product's image, once loaded, shows it
        waitUntil(() -> root.findViewById(R.id.total).getVisibility() == View.VISIBLE);
        // The add picked list 201 as the active list.
        assertEquals("201", Preferences.getActiveListId(app()));
        // The screen's total reflects the active list after the add.
        assertEquals("$13.51", ((TextView) root.findViewById(R.id.total)).getText().toString());
        com.velrivel.android.consumer.databinding.ToastProductBinding product =
                (com.velrivel.android.consumer.databinding.ToastProductBinding) field(scanner, "toastProductBinding");
        assertEquals(View.GONE, product.progressCircular.getVisibility());
        // The confirmation has finished loading: its spinner is hidden and the check mark is
        // shown.
        assertEquals(View.VISIBLE, product.check.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds later the confirmation has closed.
        assertFalse(confirmation.isShowing());
    }

    @Test
    public void leavingTheListModeScannerWhileItsTotalsReloadShowsNoError() throws Exception {
        ScannerFragment scanner = listModeScanner();
        scan(scanner, "041220000059");
        // The add's answer, one task at a time: the screen is left as soon as it starts the reload.
        while (!"201".equals(Preferences.getActiveListId(app()))) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(5);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Removes the scanner while its totals are reloading.
        scanner.getParentFragmentManager().beginTransaction().remove(scanner).commitNow();
        // About one second, 50 × 20 ms, in both looper time and real time, so the reload's answer
        // can arrive after the scanner is gone.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The late answer must not show an error toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNoResultsPanelComesBackWhenTheSystemRecreatesItsScreen() {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> host =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
        // The panel is built with err_unable_to_refresh_order as its message.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                com.velrivel.android.consumer.fragments.noresults.NoResultsFragment.newInstance("",
                        app().getString(R.string.err_unable_to_refresh_order), "", 0, null, false, true, false, 0)).commitNow();
        // recreate() destroys the activity and builds it again, the way the system does. The
        // fragment must be restored from its saved state.
        host.recreate();
        // After recreation the panel is shown again.
        assertEquals(View.VISIBLE, host.get().findViewById(R.id.no_results).getVisibility());
    }
}
