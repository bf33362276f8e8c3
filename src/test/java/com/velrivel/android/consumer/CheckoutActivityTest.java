/*
 * Robolectric tests that drive the checkout activity end to end against the HTTP server held by
 * ServerRule, whose JSON state the tests both read and edit. Setup signs in by copying the user,
 * store and token into Preferences before each test. Each test opens the activity on shopping list
 * 201 with open(), usually moves through the information step with toPayment(), and then taps
 * views and dialogs. Because server answers arrive asynchronously, the tests idle the main looper
 * and poll with ServerRule.waitUntil. Assertions check the views and also the server rows read
 * back through row() and activeOrder(). The form() helper posts forms the way the web view page
 * does.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ApplicationProvider;

import com.velrivel.android.consumer.address.AddressBookActivity;
import com.velrivel.android.consumer.address.model.Item;
import com.velrivel.android.consumer.fragments.orders.OtherAttributesFragment;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checkout of list 201 at store 1 for the signed-in user, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    /**
     * Holds the server whose state the tests read and change through server.state().with(...); the
     * lambda's return value is handed back to the caller.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * An empty compose rule launches no activity of its own, so the Compose finders in tap()
     * search whatever the Robolectric-built activity shows.
     */
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /**
     * The Preferences calls in setup and the final check on the edit order both use this
     * application context.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    private final Gson gson = new Gson();

    @Before
    public void signedInAtStoreOne() throws Exception {
        // ButterKnife's click debouncing is static; a test that ended mid-frame must not leave it off.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static, so it must be made accessible and is written with a
        // null receiver.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The token, user and store go into Preferences before any activity opens, because the
        // activity starts reading them as soon as it is built.
        Preferences.setToken(app, "signed-in-token");
        // The user and store are parsed from the server's own rows, so what the app believes
        // matches what the server will answer.
        Preferences.setUserMeSessions(app, gson.fromJson(row("users", "101"), Me.class));
        Preferences.setUserStore(app, gson.fromJson(row("stores", "1"), Store.class));
    }

    // ---- jobs ----

    @Test
    public void theInformationStepNamesAnEmptyFieldAndTakesASlotAnAddressABaggingTypeAndTheAttributes() {
        // open() returns only after the item total is shown and a fulfilment type is checked, so
        // the form is already filled from the server.
        CheckoutActivity a = open();
        a.full_name.setText("");
        click(a.btn_continue);
        assertEquals("Full name is required", message());
        // Validation failed, so the payment section stays hidden; the same visibility is what
        // later waits use as the signal that continue succeeded.
        assertEquals(View.GONE, a.l_payment.getVisibility());

        check(a.radio_fulfillment_types, "Delivery");
        assertEquals(View.VISIBLE, a.l_address.getVisibility());
        click(a.address_book);
        // The address book is started for a result, and the selectable flag asks it to hand back a
        // chosen address rather than just list them.
        ShadowActivity.IntentForResult book = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddressBookActivity.class.getName(), book.intent.getComponent().getClassName());
        assertTrue(book.intent.getBooleanExtra(AddressBookActivity.EXTRA_SELECTABLE, false));
        Item address = new Item("a-1", "12 Elm Street", null, "Minneapolis", "MN", "55401", "6125550199", true, null, null);
        // Delivering RESULT_OK with an Item in EXTRA_ADDRESS fills both the summary rows and the
        // zip code field from that Item.
        shadowOf(a).receiveResult(book.intent, Activity.RESULT_OK, new Intent().putExtra(AddressBookActivity.EXTRA_ADDRESS, address));
        assertEquals(View.VISIBLE, a.selected_address_book.getVisibility());
        assertEquals("12 Elm Street", a.selected_lbl_address_1.getText().toString());
        assertEquals("55401", a.zipcode.getText().toString());

        a.full_name.setText("Ada Lovelace");
        a.phone.setText("6125550100");
        click(a.slots);
        // The slot list is loaded from the server, so the dialog exists before its list view does;
        // both are waited for.
        ServerRule.waitUntil(() -> latest() != null && latest().getListView() != null);
        // Capturing the first row's text before picking lets the assertion compare it against
        // whatever label the slot button shows afterwards.
        String firstSlot = latest().getListView().getAdapter().getItem(0).toString();
        pick(0);
        assertEquals(firstSlot, a.slots.getText().toString());
        click(a.baggingTypesSelect);
        pick(0);
        assertEquals("Paper bags", a.baggingTypesSelect.getText().toString());

        // Every field except the vehicle is now valid, so this attempt fails only on the
        // other-attributes form.
        click(a.btn_continue);
        assertEquals("Vehicle description is required", message());
        // The error dialog is dismissed so that it cannot be mistaken for a later dialog.
        latest().dismiss();
        firstEditText(a.findViewById(R.id.l_other_attributes)).setText("Blue hatchback");
        click(a.btn_continue);
        ServerRule.waitUntil(() -> a.l_payment.getVisibility() == View.VISIBLE);

        JsonObject order = activeOrder();
        assertEquals("Ada Lovelace", order.get("fulfillment_name").getAsString());
        // The stored phone is the country code, a space, then the digits, with the default code
        // coming from the signed-in store's setup.
        assertEquals("+1 6125550100", order.get("fulfillment_phone").getAsString());
        assertEquals("12 Elm Street", order.get("delivery_address_1").getAsString());
        // Slot ids are matched only by prefix: store, fulfilment type, then a part the test does
        // not fix.
        assertTrue(order.getAsJsonObject("order_slot").get("id").getAsString().startsWith("slot-1-delivery-"));
        assertEquals("paper", order.getAsJsonObject("bagging").get("id").getAsString());
        assertEquals("Blue hatchback", order.getAsJsonObject("other_attributes").get("vehicle").getAsString());
        // Substitutions were never touched in this test, yet the order still carries "allow" for
        // them.
        assertEquals("allow", order.getAsJsonObject("other_attributes").get("substitutions").getAsString());
        // texts() joins each fee row as "name value", so these checks match single rows rather
        // than text anywhere in the container.
        assertTrue(texts(a.l_fee).contains("Paper bags $0.50"));
        assertTrue(texts(a.l_fee).contains("Delivery fee $5.95"));
    }

    @Test
    public void aPromotionLowersTheTotalAnUnknownOneIsRefusedAndAGiftCardPaysPart() {
        CheckoutActivity a = openAtPayment();
        // The total is read before the promotion so the drop can be checked without knowing the
        // discount amount.
        double before = money(a.estimatedTotal);
        a.promoCode.setText("NOPE");
        click(a.btn_apply_promotion);
        // An unknown code is answered with a toast, not a dialog, so the wait watches the latest
        // toast.
        ServerRule.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("The promotion code NOPE is not valid"));
        a.promoCode.setText("save10");
        click(a.btn_apply_promotion);
        // A valid code adds exactly one row to the applied promotions, and that is the signal that
        // the totals were recomputed.
        ServerRule.waitUntil(() -> a.l_applied_promotions.getChildCount() == 1);
        assertTrue(money(a.estimatedTotal) < before);
        // The code was typed in lower case but the discount row shows it in upper case.
        assertTrue(texts(a.l_discount).startsWith("SAVE10"));

        check(a.radio_payment_types, "Gift card");
        assertEquals(View.VISIBLE, a.l_gift_card.getVisibility());
        a.gift_card_card_number.setText("6006491234567890");
        a.gift_card_scv.setText("1234");
        click(a.btn_view_balance_gift_card);
        // The balance is fetched from the server, so the test waits for the text to appear.
        ServerRule.waitUntil(() -> a.txt_remaining_balance.getText().length() > 0);
        assertEquals("Balance: $25.00", a.txt_remaining_balance.getText().toString());
        a.amount.setText("2.00");
        click(a.btn_apply_payment);
        ServerRule.waitUntil(() -> a.l_authorized_payments.getChildCount() == 1);
        // The expected remaining balance is the estimated total less the 2.00 just applied; for
        // example, a total of 30.00 gives "Remaining balance: $28.00".
        assertEquals(String.format(java.util.Locale.US, "Remaining balance: $%.2f", money(a.estimatedTotal) - 2),
                a.remaining_balance_txt.getText().toString());

        click(a.order_details);
        // The details container is part of the activity layout and is only shown or hidden, so one
        // reference to it serves both checks.
        View details = a.findViewById(R.id.order_details_container);
        assertEquals(View.VISIBLE, details.getVisibility());
        // The store name arrives from the server after the container is shown.
        ServerRule.waitUntil(() -> ((TextView) details.findViewById(R.id.store_name)).getText().length() > 0);
        assertEquals("Velrivel Market Downtown", ((TextView) details.findViewById(R.id.store_name)).getText().toString());
        assertEquals("Park in a pickup spot and call us.", ((TextView) details.findViewById(R.id.order_info_instructions)).getText().toString());
        a.getOnBackPressedDispatcher().onBackPressed();
        // Back goes through the dispatcher, and idling runs its callback; the callback hides the
        // details instead of finishing the activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, details.getVisibility());
    }

    @Test
    public void placingTheOrderCreatesItOnTheServerEmptiesTheListsActiveOrderAndReturns() {
        CheckoutActivity a = openAtPayment();
        // The id is taken before placing because placing clears the list's active order.
        String orderId = activeOrder().get("id").getAsString();
        check(a.radio_payment_types, "Pay at pickup");
        click(a.btn_place_order);
        // The activity finishes only after the server confirms, so the test polls isFinishing.
        ServerRule.waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject order = row("orders", orderId);
        assertEquals("os-1", order.get("status_id").getAsString());
        assertEquals("pay_in_store", order.get("payment_type").getAsString());
        // After the order is placed the list's active_order_id is stored as JSON null, not
        // removed, which is why isJsonNull is used.
        assertTrue(row("shopping_lists", "201").get("active_order_id").isJsonNull());
        assertNull(Preferences.getEditOrder(app));
    }

    @Test
    public void aNewCardGoesThroughTheTokenizationPageAndIsSaved() throws Exception {
        CheckoutActivity a = openAtPayment();
        String orderId = activeOrder().get("id").getAsString();
        check(a.radio_payment_types, "Credit or debit card");
        click(a.country_type);
        // The country picker is a Compose list, so it is tapped through tap() rather than through
        // a dialog.
        tap("Canada");
        assertEquals("Canada", a.country_type.getText().toString());
        a.cardNumber.setText("4111 1111 1111 1111");
        click(a.month);
        // Confirming the month dialog with its default selection is enough to fill the expiry.
        click(latest().getButton(DialogInterface.BUTTON_POSITIVE));
        a.cvv.setText("123");
        a.cardHolderName.setText("Ada Lovelace");
        a.billing_address_1.setText("100 Main Street");
        a.billing_postal_code.setText("55401");
        // With save checked, the card is stored as a payment method once it has been tokenized.
        a.savePayment.setChecked(true);
        click(a.btn_place_order);

        ShadowActivity.IntentForResult page = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), page.intent.getComponent().getClassName());
        // Card data is not sent by the activity itself; it opens a web page at the store's token
        // endpoint and passes the form fields as a serializable map.
        assertTrue(page.intent.getStringExtra("webviewurl").endsWith("/1/payment_tokens/create"));
        @SuppressWarnings("unchecked")
        Map<String, String> form = (Map<String, String>) page.intent.getSerializableExtra("webviewformdata");
        // the web view posts the form; the provider's answer sends it to the return address with the token
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page.intent).setup().get();
        // form() returns the Location of the provider's redirect, and passing that to
        // onPageStarted is what makes the web activity read the token and set its result.
        web.onPageStarted(null, form(page.intent.getStringExtra("webviewurl"), form));
        // The web activity's result intent is handed back to the checkout as the result of the
        // request it started.
        shadowOf(a).receiveResult(page.intent, Activity.RESULT_OK, shadowOf(web).getResultIntent());
        ServerRule.waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Choosing Canada in the picker is stored on the order as the code "CA".
        assertEquals("CA", row("orders", orderId).get("billing_country").getAsString());
        // The saved card is expected at index 1, so the list holds two methods once it has been
        // saved.
        assertEquals(2, server.server.state().with(d -> d.getAsJsonArray("payment_methods").size()).intValue());
        assertEquals("Visa •••• 1111", server.server.state().with(d -> d.getAsJsonArray("payment_methods").get(1)
                .getAsJsonObject().get("label").getAsString()));
    }

    @Test
    public void aMonerisStoresHostedCardPageHandsOverItsDataKeyAndTheOrderIsPlaced() throws Exception {
        // This must run before the activity opens, because the provider is read when checkout
        // loads.
        provider("moneris");
        CheckoutActivity a = openAtPayment();
        String orderId = activeOrder().get("id").getAsString();
        // hostedCardPage() uses getNextStartedActivity, not the for-result variant, because this
        // page is opened without a result request.
        Intent page = hostedCardPage(a);
        assertTrue(page.getBooleanExtra("iframe", false));
        assertEquals("moneris", page.getStringExtra("identifier"));
        // The page is told which address fields to collect; here the street and zip code.
        assertTrue(page.getStringExtra("avs_fields").contains("street_zipcode"));
        // Calling the JavaScript interface directly takes the place of the page's script handing
        // over the data key, followed by the address parts and the other values the interface
        // takes.
        android(page).postMessage(dataKey(), "Main Street", "100", "55401", "en-US", "800", "480", "24");
        ServerRule.waitUntil(a::isFinishing);
        JsonObject order = row("orders", orderId);
        assertEquals("os-1", order.get("status_id").getAsString());
        // The billing address on the payment record joins the street number, the street name and
        // the postal code with single spaces.
        assertEquals("100 Main Street 55401", order.getAsJsonArray("payment_records").get(0).getAsJsonObject().get("billing_address").getAsString());
    }

    @Test
    public void aMoneris3dStoreOpensTheChallengeWhoseAnswerClosesItAndTheOrderIsPlaced() throws Exception {
        provider("moneris_3d");
        CheckoutActivity a = openAtPayment();
        String orderId = activeOrder().get("id").getAsString();
        android(hostedCardPage(a)).postMessage(dataKey(), "Main Street", "100", "55401", "en-US", "800", "480", "24");
        // The challenge activity is started after the data key is processed on the server, so the
        // test waits for the next started activity.
        ServerRule.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent challenge = shadowOf(a).getNextStartedActivity();
        assertTrue(challenge.getBooleanExtra("challengeMoneris", false));
        // The challenge activity is built so that its finishing can be observed once the issuer
        // answers.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, challenge).setup().get();
        // the challenge form posts its creq to the card issuer, who answers the challenge
        form(challenge.getStringExtra("webviewurl"), Map.of("creq", challenge.getStringExtra("ChallengeData")));
        // The issuer's answer to the creq post both completes the order and closes the challenge
        // page.
        ServerRule.waitUntil(a::isFinishing);
        assertTrue(web.isFinishing());
        assertEquals("os-1", row("orders", orderId).get("status_id").getAsString());
    }

    @Test
    public void aDeclinedDataKeyShowsTheError() {
        provider("moneris");
        CheckoutActivity a = openAtPayment();
        // The server rejects a key it never issued, so the checkout shows the decline and the
        // order status stays as it was.
        android(hostedCardPage(a)).postMessage("dk-never-issued", "Main Street", "100", "55401", "en-US", "800", "480", "24");
        ServerRule.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("The card was declined"));
        assertEquals("os-0", activeOrder().get("status_id").getAsString());
    }

    @Test
    public void googlePayAndTheCameraCardScanSayTheyAreNotAvailable() {
        CheckoutActivity a = open();
        // Both buttons only show a toast, which is why the order status is unchanged afterwards.
        click(a.payButton);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Google Pay is not available"));
        click(a.findViewById(R.id.cardscannerbtnpay));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Scanning a card with the camera is not available"));
        assertEquals("os-0", activeOrder().get("status_id").getAsString());
    }

    @Test
    public void aFulfilmentTypeChangedAfterContinueIsSentAgainWithItsSlot() {
        CheckoutActivity a = open();
        check(a.radio_fulfillment_types, "Delivery");
        a.address1.setText("12 Elm Street");
        a.city.setText("Minneapolis");
        a.state.setText("MN");
        a.zipcode.setText("55401");
        toPayment(a);
        // Switching the type after continue shows the continue button again, so the change has to
        // be sent before payment.
        check(a.radio_fulfillment_types, "Pickup");
        assertEquals(View.VISIBLE, a.btn_continue.getVisibility());
        // The earlier dialog is recorded so the wait can tell the new slot dialog apart from it.
        Dialog shown = latest();
        click(a.slots);
        ServerRule.waitUntil(() -> latest() != shown);
        pick(0);
        click(a.btn_continue);
        // Continue hides itself once the server has accepted the new type and slot.
        ServerRule.waitUntil(() -> a.btn_continue.getVisibility() == View.GONE);
        assertEquals("t-pickup", activeOrder().get("fulfillment_type_id").getAsString());
        assertTrue(activeOrder().getAsJsonObject("order_slot").get("id").getAsString().startsWith("slot-1-pickup-"));
    }

    @Test
    public void onlyTheFulfilmentTypesTheStoresFlagsAllowAreOffered() {
        CheckoutActivity a = open();
        StringBuilder offered = new StringBuilder();
        // Labels are joined in layout order with a trailing ';', so the assertion checks both
        // which types appear and their order.
        for (int i = 0; i < a.radio_fulfillment_types.getChildCount(); i++) {
            offered.append(((RadioButton) a.radio_fulfillment_types.getChildAt(i)).getText()).append(';');
        }
        assertEquals("Pickup;Delivery;", offered.toString());
    }

    @Test
    public void thePhoneCodeComesFromTheServersCountriesAndReachesTheOrder() {
        CheckoutActivity a = open();
        click(a.phoneCountryCode);
        // The "+52" row is in the picker only because the server's country list supplies it.
        tap("+52");
        assertEquals("+52", a.phoneCountryCode.getText().toString());
        toPayment(a);
        assertEquals("+52 6125550100", activeOrder().get("fulfillment_phone").getAsString());
    }

    // ---- checks ----

    @Test
    public void theOtherAttributesFormChecksLengthsAndSendsPicks() {
        CheckoutActivity a = open();
        // The form is the fragment inside the l_other_attributes container, reached through the
        // fragment manager.
        OtherAttributesFragment form = (OtherAttributesFragment) a.getSupportFragmentManager().findFragmentById(R.id.l_other_attributes);
        ViewGroup fields = a.findViewById(R.id.l_other_attribute_fields);
        EditText vehicle = firstEditText(fields);
        vehicle.setText("VW");
        // validateInputs returns messages in field order, so index 0 belongs to the vehicle field;
        // two letters are below the minimum of three.
        assertEquals("Vehicle description minimum length is 3", form.validateInputs().get(0));
        vehicle.setText("A vehicle description far longer than forty letters");
        assertTrue(form.validateInputs().get(0).startsWith("Vehicle description maximum length"));

        fields.findViewById(R.id.dropdown).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The dropdown opens a dialog whose options container holds one view per choice.
        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.options);
        options.getChildAt(1).performClick();
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        form.addParams(params);
        assertEquals("none", params.get("substitutions"));
        // Parameter values are strings, including the boolean choice.
        assertEquals("false", params.get("contactless"));
    }

    @Test
    public void orderDetailsShowTheErrorWhenTheStoreCannotBeLoaded() {
        CheckoutActivity a = openAtPayment();
        // JsonObject.add replaces the existing app_keys array with an empty one, so the next
        // request that needs a key fails.
        server.server.state().with(d -> {
            d.add("app_keys", new com.google.gson.JsonArray());
            return null;
        });
        click(a.order_details);
        ServerRule.waitUntil(() -> latest() != null && latest().isShowing());
        // message() reads the dialog's text view, so the error shows up as an alert rather than as
        // a toast.
        assertTrue(message().startsWith("Unknown app key"));
    }

    @Test
    public void aCardThatFailsTheChecksIsNotSentToThePage() {
        CheckoutActivity a = openAtPayment();
        check(a.radio_payment_types, "Credit or debit card");
        a.cardNumber.setText("4111 1111 1111 1112");
        click(a.btn_place_order);
        assertEquals("The card number is not valid", message());
        // A null next activity proves the card number was rejected locally and never reached the
        // token page.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    // ---- helpers ----

    private CheckoutActivity open() {
        // The list is parsed from the server row, so its ids match what the server holds.
        ShoppingList list = gson.fromJson(row("shopping_lists", "201"), ShoppingList.class);
        Intent intent = new Intent(app, CheckoutActivity.class).putExtra("list", list);
        CheckoutActivity a = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        // An unchecked RadioGroup reports -1, so this waits until a fulfilment type has been
        // chosen from the server's data.
        ServerRule.waitUntil(() -> a.itemTotal.getText().length() > 0 && a.radio_fulfillment_types.getCheckedRadioButtonId() != -1);
        return a;
    }

    /** Checkout with the information step done for a pickup. */
    private CheckoutActivity openAtPayment() {
        // A pickup is used because the fulfilment type is left at whatever open() selected.
        return toPayment(open());
    }

    private CheckoutActivity toPayment(CheckoutActivity a) {
        a.phone.setText("6125550100");
        // The slot dialog must have its list loaded before pick() can click a row.
        click(a.slots);
        ServerRule.waitUntil(() -> latest() != null && latest().getListView() != null);
        pick(0);
        click(a.baggingTypesSelect);
        // Bagging row 1 is chosen here, while the information-step test picks row 0.
        pick(1);
        firstEditText(a.findViewById(R.id.l_other_attributes)).setText("Blue hatchback");
        click(a.btn_continue);
        // The payment types are loaded after the section appears, so both conditions are awaited.
        ServerRule.waitUntil(() -> a.l_payment.getVisibility() == View.VISIBLE && a.radio_payment_types.getChildCount() > 0);
        return a;
    }

    private JsonObject row(String collection, String id) {
        // A deep copy is returned so that test code cannot change server state through the result;
        // null is returned when no row has the id.
        return server.server.state().with(d -> {
            for (JsonElement e : d.getAsJsonArray(collection)) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject().deepCopy();
            }
            return null;
        });
    }

    private JsonObject activeOrder() {
        // This throws if the list's active_order_id is JSON null, as it is after an order is
        // placed.
        return row("orders", row("shopping_lists", "201").get("active_order_id").getAsString());
    }

    /** Posts a form as the web view does (in the body, no app key); returns where the answer sends the page. */
    private static String form(String url, Map<String, String> fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            // Fields are joined with '&' and their values are URL-encoded, so {creq: "a b"}
            // becomes "creq=a+b"; Map.of gives no fixed field order.
            body.append(body.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, because the redirect target is what the caller needs.
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // Any response code of 400 or above fails the test, whatever the caller expected.
        assertTrue(c.getResponseCode() < 400);
        return c.getHeaderField("Location");
    }

    /** Store 1's checkout takes cards through its payment provider's hosted card page. */
    private void provider(String identifier) {
        server.server.state().with(d -> {
            for (JsonElement e : d.getAsJsonArray("service_provider_configurations")) {
                // Only the configuration with id spc-checkout-1 is changed.
                if ("spc-checkout-1".equals(e.getAsJsonObject().get("id").getAsString())) e.getAsJsonObject().addProperty("service_provider", identifier);
            }
            return null;
        });
    }

    /** Places the order with a new card: the hosted card page opened. */
    private static Intent hostedCardPage(CheckoutActivity a) {
        check(a.radio_payment_types, "Credit or debit card");
        click(a.btn_place_order);
        // The return value is null if no activity was started.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The interface the hosted card page's script hands the provider's data key to. */
    private static WebViewActivity.JavaScriptInterface android(Intent page) {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The interface object is the one the web view registered under the name "Android".
        return (WebViewActivity.JavaScriptInterface) shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("Android");
    }

    /** What the provider's card page makes of a good card: its data key. */
    private String dataKey() throws Exception {
        // Setting the expiry year to one after the current year keeps the card from expiring.
        Map<String, String> card = Map.of("card_number", "4111111111111111", "exp_month", "12",
                "exp_year", String.valueOf(java.time.Year.now().getValue() + 1), "cvv", "123");
        // The token is read from the query of the redirect location.
        return Uri.parse(form(server.server.baseUrl() + "/1/payment_tokens/create", card)).getQueryParameter("token");
    }

    /** A tap on a view the ButterKnife binding listens to; its debouncing is reset on the main looper. */
    private static void click(View view) {
        view.performClick();
        // Idling runs everything posted to the main looper, including click handlers that are
        // deferred.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static AlertDialog latest() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only an AlertDialog counts; any other latest dialog, or none at all, yields null, so
        // callers that dereference the result need one to be showing.
        return d instanceof AlertDialog ? (AlertDialog) d : null;
    }

    private static String message() {
        return ((TextView) latest().findViewById(android.R.id.message)).getText().toString();
    }

    private static void pick(int which) {
        // The list row is clicked with position and id both set to which, then idled so the
        // dialog's listener runs.
        latest().getListView().performItemClick(null, which, which);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A tap on the row of the country picker that shows the text. */
    private void tap(String text) {
        // The Compose rows can appear after the dialog opens, so this polls until at least one
        // node with the text exists.
        ServerRule.waitUntil(() -> !FindersKt.onAllNodesWithText(compose, text, false, false, false).fetchSemanticsNodes(false, "").isEmpty());
        // onNodeWithText needs exactly one match, so the text must be unique on screen.
        ActionsKt.performClick(FindersKt.onNodeWithText(compose, text, false, false, false));
        compose.waitForIdle();
    }

    private static void check(RadioGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(label)) {
                // The first button whose text matches exactly is clicked; a missing label fails
                // with AssertionError instead of doing nothing.
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    private static EditText firstEditText(View root) {
        // A depth-first search returns the first EditText in child order, or null if the tree has
        // none.
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The rows of a container as "label amount" lines. */
    private static String texts(ViewGroup rows) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View line = rows.getChildAt(i);
            // Each row must have name and value TextViews; a row "Paper bags" with value "$0.50"
            // becomes "Paper bags $0.50" plus a newline.
            text.append(((TextView) line.findViewById(R.id.name)).getText()).append(' ').append(((TextView) line.findViewById(R.id.value)).getText()).append('\n');
        }
        return text.toString();
    }

    private static double money(TextView view) {
        // Only the "$" is stripped, so "$12.34" parses as 12.34, while a thousands separator would
        // make parsing fail.
        return Double.parseDouble(view.getText().toString().replace("$", ""));
    }

    @Test
    public void theOtherAttributesFormRebuiltAfterADetachShowsEachFieldOnceAndChecksWhatItShows() {
        CheckoutActivity a = open();
        OtherAttributesFragment form = (OtherAttributesFragment) a.getSupportFragmentManager().findFragmentById(R.id.l_other_attributes);
        // The field count before the detach is the baseline that the rebuilt form must match, so a
        // duplicated field would fail the test.
        int shown = ((ViewGroup) a.findViewById(R.id.l_other_attribute_fields)).getChildCount();
        a.getSupportFragmentManager().beginTransaction().detach(form).commitNow();
        // A detach and attach rebuild the fragment's view without creating a new fragment, so form
        // still points to the live instance.
        a.getSupportFragmentManager().beginTransaction().attach(form).commitNow();
        ViewGroup fields = a.findViewById(R.id.l_other_attribute_fields);
        assertEquals(shown, fields.getChildCount());
        firstEditText(fields).setText("Blue hatchback");
        // An empty list means the check covers only the fields that are actually shown.
        assertTrue(form.validateInputs().isEmpty());
    }

    @Test
    public void leavingTheOrderDetailsBeforeTheStoreAnswersShowsNoError() throws InterruptedException {
        CheckoutActivity a = openAtPayment();
        server.server.state().with(d -> {
            // The store lookup will fail, but the test leaves before the answer arrives.
            d.add("app_keys", new com.google.gson.JsonArray());
            return null;
        });
        a.order_details.performClick();
        // Running the pending transactions makes the details screen exist before back is pressed.
        a.getSupportFragmentManager().executePendingTransactions();
        a.getOnBackPressedDispatcher().onBackPressed();
        // Fifty rounds of idle and a 20 ms sleep give the failing answer about a second to arrive
        // and be handled on the main looper.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A dialog from an earlier step may still be the latest one, so either no AlertDialog at
        // all or one that is not showing passes.
        assertTrue(latest() == null || !latest().isShowing());
    }
}
