/*
 * Runs the checkout of a shopping list, or of the Scan & Go order being edited, as two steps on
 * one screen that share the `order` field. `onCreate` checks the session and extras, then `load`
 * fetches the store's fulfilment types, checkout configuration and extra order attributes together
 * before `loadOrder` creates or fetches the order. Every server answer goes through `showOrder`,
 * which replaces `order` and redraws the totals. `onContinueClick` sends the information step and
 * only then opens payment. `onCheckoutClick` places the order directly, or first goes through a
 * tokenization page (answer in `onActivityResult`) or a hosted card page (answer as an EventBus
 * event). Each request is kept in `subscriptions` and dropped in `onDestroy`.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrivel.android.consumer.address.AddressBookActivity;
import com.velrivel.android.consumer.address.model.Item;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServicePayments;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.databinding.RewardRedeemedItemBinding;
import com.velrivel.android.consumer.fragments.orders.OrderDetailsFragment;
import com.velrivel.android.consumer.fragments.orders.OtherAttributesFragment;
import com.velrivel.android.consumer.fragments.scango.ScanGoPromptFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.CheckoutDeviceServices;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.events.GenericEvent;
import com.velrivel.android.consumer.helper.events.MonerisPaymentUpdateEvent;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.orders.Fee;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderSlot;
import com.velrivel.android.consumer.model.orders.OrderSlots;
import com.velrivel.android.consumer.model.orders.PaymentOrder;
import com.velrivel.android.consumer.model.payments.PaymentMethod;
import com.velrivel.android.consumer.model.payments.PaymentType;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.ui.components.countries.model.Country;
import com.velrivel.android.consumer.ui.components.countries.screens.CountryPickerHostKt;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * The checkout of a shopping list (or of the Scan &amp; Go order being edited): the store, the
 * fulfilment type, contact and delivery information, the time slot and the store's extra order
 * attributes (first step), then payment, promotions and the order's totals, and placing the order.
 * Started with the extras "list" (ShoppingList), "editordertype" (MOBILE_SCAN_N_GO for the Scan
 * &amp; Go order of Preferences.getEditOrder) and "velrivel.guest.checkout.enabled"; finishes with
 * RESULT_OK once the order is placed.
 */
public class CheckoutActivity extends BaseActivity implements OtherAttributesFragment.OtherAttributesListener {

    /**
     * Intent extra keys that `onCreate` reads; a caller must use these keys for the list, the edit
     * type and the guest flag.
     */
    public static final String EXTRA_LIST = "list";
    public static final String EXTRA_EDIT_ORDER_TYPE = "editordertype";
    public static final String EXTRA_GUEST_CHECKOUT = "velrivel.guest.checkout.enabled";
    /**
     * Compared with `editOrderType` in `isScanGo`, which also needs a saved edit order before the
     * Scan & Go path is taken.
     */
    public static final String EDIT_ORDER_SCAN_N_GO = "MOBILE_SCAN_N_GO";
    /**
     * Request codes that `onActivityResult` uses to tell an address-book pick from a card-token
     * page result.
     */
    static final int REQUEST_ADDRESS = 31;
    static final int REQUEST_CARD_TOKEN = 32;
    /**
     * Fragment tag for the extra-attributes fragment; `replace` with this container means a reload
     * swaps the fragment rather than adding a second one.
     */
    private static final String TAG_OTHER_ATTRIBUTES = "checkout.other_attributes";

    /**
     * Views of the checkout layout. Apart from showing values, the visibility of several of them
     * (`l_payment`, `btn_continue`, `l_address`, `l_slots`, `l_location`, `l_bagging_types`) also
     * acts as state that validation, continue and placing the order read back.
     */
    ScrollView rootView;
    Toolbar toolbar;
    TextView toolbar_title;
    TextView store_name;
    LinearLayout l_banner;
    LinearLayout l_store;
    TextView store_name_mobileShopper;
    TextView store_address;
    TextView store_address_1;
    TextView store_city;
    TextView store_state;
    TextView store_zip;
    LinearLayout l_fulfillment_type;
    TextView step_one;
    RadioGroup radio_fulfillment_types;
    TextView fulfillment_directions;
    RadioGroup radio_slot_selection;
    TextView slot_selection_instructions;
    LinearLayout l_information;
    TextView step_information;
    LinearLayout l_full_name;
    EditText full_name;
    LinearLayout l_phone;
    TextView phoneCountryCode;
    EditText phone;
    LinearLayout l_email;
    TextView email_required;
    EditText email;
    LinearLayout l_address;
    LinearLayout l_address1;
    TextView address1_label;
    EditText address1;
    LinearLayout l_address2;
    TextView address2_label;
    EditText address2;
    LinearLayout l_state;
    TextView state_label;
    EditText state;
    LinearLayout l_city;
    TextView city_label;
    EditText city;
    LinearLayout l_zipcode;
    TextView zipcode_label;
    TextView zipcode_required;
    EditText zipcode;
    LinearLayout l_country;
    TextView country_label;
    EditText country;
    Switch safe_place;
    LinearLayout l_instructions;
    LinearLayout l_order_notes;
    LinearLayout l_bagging_types;
    TextView baggingTypesSelect;
    TextView instructions;
    LinearLayout l_location;
    TextView titleDropOffLocation;
    TextView drop_off_location;
    LinearLayout l_slots;
    LinearLayout warnings;
    LinearLayout order_warnings;
    TextView slots;
    TextView labelDeliveryAreas;
    TextView textDeliveryAreas;
    LinearLayout l_shipping_rates;
    TextView step_shipments;
    RadioGroup radio_shipments_rates;
    TextView shipping_rates_error;
    LinearLayout l_payment;
    TextView step_payment;
    Button btn_continue;
    LinearLayout l_payment_types;
    MaterialCardView remaining_balance;
    MaterialTextView remaining_balance_txt;
    LinearLayout l_authorized;
    LinearLayout l_authorized_payments;
    RadioGroup radio_payment_types;
    TextView paymentCheckout;
    TextView paymentIntro;
    TextView billingAddressIntro;
    TextView paymentSummary;
    TextView disclaimer;
    TextView provisionalHoldLabel;
    TextView provisionalHoldText;
    LinearLayout l_payment_method;
    TextView payment_message;
    LinearLayout layoutPaymentFields;
    LinearLayout l_payment_type_fields;
    LinearLayout l_billing_address;
    LinearLayout l_billing_first_name;
    EditText billing_first_name;
    LinearLayout l_billing_last_name;
    EditText billing_last_name;
    LinearLayout l_billing_cardholder_name;
    TextView billing_cardholder_name_label;
    TextView billing_cardholder_name_required;
    EditText billing_cardholder_name;
    LinearLayout l_billing_cardholder_first_name;
    TextView billing_cardholder_first_name_label;
    TextView billing_cardholder_first_name_required;
    EditText billing_cardholder_first_name;
    LinearLayout l_billing_cardholder_last_name;
    TextView billing_cardholder_last_name_label;
    TextView billing_cardholder_last_name_required;
    EditText billing_cardholder_last_name;
    LinearLayout l_billing_address_1;
    TextView billing_address_1_label;
    TextView billing_address_1_required;
    EditText billing_address_1;
    LinearLayout l_billing_address_2;
    TextView billing_address_2_label;
    TextView billing_address_2_required;
    EditText billing_address_2;
    LinearLayout l_billing_city;
    TextView billing_city_label;
    TextView billing_city_required;
    EditText billing_city;
    LinearLayout l_billing_state;
    TextView billing_state_label;
    TextView billing_state_required;
    EditText billing_state;
    LinearLayout l_billing_postal_code;
    TextView billing_postal_code_label;
    TextView billing_postal_code_required;
    EditText billing_postal_code;
    LinearLayout l_billing_country;
    TextView billing_country_label;
    TextView billing_country_required;
    TextView country_type;
    LinearLayout l_billing_phone;
    TextView billing_phone_label;
    TextView billing_phone_required;
    EditText billing_phone;
    LinearLayout l_gift_card;
    EditText gift_card_card_number;
    LinearLayout l_gift_card_scv;
    EditText gift_card_scv;
    LinearLayout l_gift_card_ean;
    EditText gift_card_ean;
    EditText gift_card_card_holder_name;
    LinearLayout l_card;
    RelativeLayout l_gift_card_card_holder_name;
    EditText cardNumber;
    EditText cvv;
    TextView month;
    TextView year;
    LinearLayout l_cardholder_name;
    EditText cardHolderName;
    LinearLayout l_cc_zipcode;
    EditText cc_zipcode;
    LinearLayout l_save_payment_method;
    Switch savePayment;
    LinearLayout l_reward_redemption;
    RecyclerView rewardsRecyclerView;
    TextView order_notes;
    Button btn_apply_promotion;
    LinearLayout l_applied_promotions;
    EditText promoCode;
    LinearLayout l_promo;
    LinearLayout l_gratuity;
    TextView gratuityLabel;
    TextView gratuity;
    LinearLayout l_tax_exempt;
    TextView labelTaxExempt;
    TextView taxExemptId;
    TextView taxes_not_included;
    LinearLayout l_tax_itemization;
    Button btn_apply_referral;
    LinearLayout l_referral_code;
    EditText referralCode;
    TextView paymentMethod;
    LinearLayout l_gift_card_balance;
    Button btn_view_balance_gift_card;
    TextView txt_remaining_balance;
    LinearLayout l_amount;
    EditText amount;
    TextView amount_remaining_balance;
    Button btn_apply_payment;
    LinearLayout l_acculynk;
    EditText acculynk_card_number;
    Button btn_view_balance;
    LinearLayout l_review;
    TextView step_review_order;
    TextView order_details;
    TextView step_summary;
    TextView estimatedTotalLabel;
    TextView estimatedTotal;
    TextView itemTotal;
    LinearLayout l_fee;
    LinearLayout l_discount;
    RelativeLayout l_authorized_amount;
    TextView authorized_amount;
    Button btn_place_order;
    MaterialButton address_book;
    TextView selected_lbl_address_1;
    TextView selected_lbl_address_2;
    TextView selected_lbl_state;
    TextView selected_lbl_city;
    TextView selected_lbl_zipcode;
    TextView selected_lbl_phone;
    CardView selected_address_book;
    LinearLayout promotion;
    MaterialTextView promotionText;
    ProgressBar promotionProgress;
    View payButton;

    /**
     * Released in `onDestroy`.
     */
    private Unbinder unbinder;
    /**
     * Every request started through `call` is kept here so `onDestroy` can unsubscribe it and no
     * response handler runs on the views of a finished screen.
     */
    private final List<Subscription> subscriptions = new ArrayList<>();

    private ShoppingList shoppingList;
    /**
     * Starts as an empty string rather than null, so the `equals` checks in `isScanGo` need no
     * null guard.
     */
    private String editOrderType = "";
    private boolean guestCheckoutEnabled;
    private Store store;
    private Order order;
    /**
     * An empty object until the configuration arrives or when the store has none, so the JSON
     * helpers return empty values instead of failing.
     */
    private JsonObject checkoutConfig = new JsonObject();
    /**
     * Taken from the configuration's top-level "service_provider"; `onCheckoutClick` compares it
     * with the moneris identifiers to choose the hosted card page over tokenization.
     */
    private String paymentProvider = "";
    /**
     * Kept parallel to the children of `radio_fulfillment_types`: entry i belongs to radio button
     * i, and `loadOrder` depends on that when it turns a tag into a button to check.
     */
    private final List<Tag> fulfillmentTypes = new ArrayList<>();
    /**
     * Null until a type is chosen, or matched from the loaded order; while it is null,
     * `validateInformation` stops the continue step.
     */
    private Tag fulfillmentType;
    private OtherAttributesFragment otherAttributesFragment;

    /**
     * Dialling prefix shown next to the phone field, replaced by the country picker and joined to
     * the typed number on continue.
     */
    private String phoneCode = "+1";
    /**
     * Cleared on each fulfilment-type change, because slots are fetched per type.
     */
    private OrderSlot selectedSlot;
    private JsonObject baggingType;
    private JsonObject dropOffLocation;
    private String fulfillmentNote = "";
    private String orderNotes = "";
    private Country billingCountry;

    private final List<PaymentType> paymentTypes = new ArrayList<>();
    private PaymentType paymentType;
    /**
     * Null means a new card is used: the card and billing fields show, and `onCheckoutClick`
     * validates and tokenizes them.
     */
    private PaymentMethod paymentMethodSelected;
    /**
     * Two-digit month and four-digit year from the expiry picker; both stay null until it is
     * confirmed, and `validateCard` requires them.
     */
    private String expMonth;
    private String expYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        unbinder = ButterKnife.bind(this);
        initToolbar();

        Intent intent = getIntent();
        // May be null for a Scan & Go edit, which works on the saved order instead of a list.
        shoppingList = intent.getParcelableExtra(EXTRA_LIST);
        // Only a non-null extra replaces the empty default, so `editOrderType` never becomes null.
        if (intent.hasExtra(EXTRA_EDIT_ORDER_TYPE) && intent.getStringExtra(EXTRA_EDIT_ORDER_TYPE) != null) {
            editOrderType = intent.getStringExtra(EXTRA_EDIT_ORDER_TYPE);
        }
        guestCheckoutEnabled = intent.getBooleanExtra(EXTRA_GUEST_CHECKOUT, false);

        // The signed-in user's store is preferred; the guest-selected store is the fallback.
        store = Preferences.getUserStore(this) != null ? Preferences.getUserStore(this) : Preferences.getGuestSelectedStore(this);
        // A signed-out user may only check out when the caller enabled guest checkout. The return
        // skips all setup, and the dialog from `stop` closes the screen.
        if (Preferences.getUserMeSessions(this) == null && !guestCheckoutEnabled) {
            stop(getString(R.string.co_err_sign_in_to_checkout));
            return;
        }
        // A store is always needed. A list is needed unless this is a Scan & Go edit with a saved
        // order.
        if (store == null || (shoppingList == null && !isScanGo())) {
            stop(getString(R.string.co_err_nothing_to_checkout));
            return;
        }

        // The order-details container is visible only while a back-stack entry exists, which
        // `orderDetails` pushes; going back pops it and hides the container again.
        getSupportFragmentManager().addOnBackStackChangedListener(() ->
                findViewById(R.id.order_details_container).setVisibility(
                        getSupportFragmentManager().getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE));
        // Set once here, before `loadPayments` adds any buttons, so buttons added later are
        // covered too.
        radio_payment_types.setOnCheckedChangeListener((group, checkedId) -> selectPaymentType(checkedId));
        rewardsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The store and contact details come from local data and show at once; `load` then starts
        // the network work behind the progress overlay.
        showStore();
        prefillContact();
        load();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Theme.navBarColor));
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The platform title is turned off so that only `toolbar_title` shows the screen's
            // title.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar_title.setText(R.string.co_title);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Goes through the back dispatcher rather than finishing, so an open order-details
            // fragment is popped first, as the device back button does.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stops outstanding requests, including the Scan & Go payment polling.
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        Theme.hudDismiss(hud);
        // The hosted card page registers this screen on EventBus; if no payment event arrived
        // before the screen closed, it is still registered and must be removed here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    private boolean isScanGo() {
        // Reads the saved edit order on each call. After `placeOrder` clears it, this returns
        // false even for a Scan & Go start.
        return EDIT_ORDER_SCAN_N_GO.equals(editOrderType) && Preferences.getEditOrder(this) != null;
    }

    /** Shows why checkout cannot start, then closes the screen. */
    private void stop(String message) {
        // Used both when the screen cannot start and when the store offers no fulfilment type; OK
        // finishes the activity in both cases.
        AlertDialogs.simpleErrorDialog(this, message, (dialog, which) -> finish()).show();
    }

    private void call(Subscription subscription) {
        // Registers the request so `onDestroy` can unsubscribe it.
        subscriptions.add(subscription);
    }

    private void onError(ResponseError error) {
        // The overlay is dismissed first so it does not stay over the error; `handleAlertDialog`
        // shows nothing for a null error.
        Theme.hudDismiss(hud);
        handleAlertDialog(error);
    }

    // ---- loading ----

    private void showStore() {
        store_name.setText(store.getName());
        // Empty address lines are hidden instead of leaving blank rows.
        setOrHide(store_address, store.getAddress0());
        setOrHide(store_address_1, store.getAddress1());
        store_city.setText(store.getCity());
        store_state.setText(store.getState());
        store_zip.setText(store.getPostalCode());
    }

    private void prefillContact() {
        Me me = Preferences.getUserMeSessions(this);
        if (me != null) {
            // Missing name parts count as empty and the result is trimmed: a first name with a
            // null last name gives "First " and then "First"; both null give an empty field.
            String name = ((me.getFirstName() != null ? me.getFirstName() : "") + " " + (me.getLastName() != null ? me.getLastName() : "")).trim();
            full_name.setText(name);
            email.setText(me.getEmail());
        }
        // The prefix is shown for guests too, who fill in the number themselves.
        phoneCountryCode.setText(phoneCode);
    }

    /**
     * The store's fulfilment types, its checkout configuration and its extra order attributes,
     * then the order itself: the Scan &amp; Go order being edited, or the list's order.
     */
    private void load() {
        hud.setLabel(getString(R.string.co_hud_loading)).show();
        // The two configuration queries differ only in `service_provider_type`: "checkout" gives
        // payment and step settings, "order_other_attributes" gives the extra questions.
        Map<String, String> checkout = new HashMap<>();
        checkout.put("service_provider_type", "checkout");
        checkout.put("store_id", store.getId());
        Map<String, String> attributes = new HashMap<>();
        attributes.put("service_provider_type", "order_other_attributes");
        attributes.put("store_id", store.getId());
        // The three requests run together and the handler receives their answers as object1 to
        // object3 in argument order. Any failure goes to `onError`, which dismisses the overlay.
        // On success the overlay stays up until `loadOrder` has the order.
        call(NetworkRequest.asyncZipTaskForThree(
                VelrivelServiceStores.getTags(this, store.getId(), "fulfillment_type", null),
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this, checkout),
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this, attributes),
                three -> {
                    // The order matters: `loadOrder` needs `fulfillmentTypes`, and
                    // `selectFulfillmentType`, which it triggers, reads arrays from
                    // `checkoutConfig`.
                    setUpFulfillmentTypes(three.object1);
                    setUpConfiguration(three.object2);
                    setUpOtherAttributes(three.object3);
                    loadOrder();
                }, throwable -> onError(AlertDialogs.throwableToResponseError(throwable))));
    }

    private void setUpFulfillmentTypes(Tags tags) {
        // List and radio group are cleared together so they stay parallel.
        fulfillmentTypes.clear();
        radio_fulfillment_types.removeAllViews();
        // With no tags nothing is offered, and `loadOrder` then stops with the no-fulfilment-types
        // message (outside Scan & Go).
        if (tags == null || tags.getItems() == null) return;
        for (Tag tag : tags.getItems()) {
            // In-lane pickup belongs to Scan & Go only.
            if (!isScanGo() && ScanGoPromptFragment.SCAN_GO_IDENTIFIER.equals(tag.getIdentifier())) continue;
            // Types switched off by the store's flags are left out, so the default
            // `fulfillmentTypes.get(0)` is always an offered type.
            if (!offered(tag.getIdentifier())) continue;
            fulfillmentTypes.add(tag);
            RadioButton button = new RadioButton(this);
            // A unique id lets `loadOrder` call `check` with this button's id.
            button.setId(View.generateViewId());
            button.setText(tag.getName());
            // The tag carries the `Tag` so the change listener can find it from the checked button
            // alone.
            button.setTag(tag);
            radio_fulfillment_types.addView(button);
        }
        // Set after the buttons are added, so adding them does not fire a selection.
        radio_fulfillment_types.setOnCheckedChangeListener((group, checkedId) -> {
            View button = group.findViewById(checkedId);
            // Clearing the group reports id -1, which finds no view and is ignored.
            if (button != null && button.getTag() instanceof Tag) {
                selectFulfillmentType((Tag) button.getTag());
            }
        });
    }

    /** Whether the store's flags offer the fulfilment type, as its details screen shows them. */
    private boolean offered(String identifier) {
        // Only the four known identifiers are checked against the store's flags; any other
        // identifier counts as offered.
        if (getString(R.string.actual_delivery_identifier).equals(identifier)) return store.getHasDelivery();
        if (getString(R.string.actual_pickup_identifier).equals(identifier)) return store.getHasPickup();
        if (getString(R.string.actual_drop_off_identifier).equals(identifier)) return store.getHasDropOff();
        if (getString(R.string.actual_drop_ship_identifier).equals(identifier)) return store.getHasDropShip();
        return true;
    }

    private void setUpConfiguration(ServiceProviderConfigurations spc) {
        // Only the first configuration item is used.
        if (spc != null && spc.getItems() != null && !spc.getItems().isEmpty()) {
            ServiceProviderConfiguration item = spc.getItems().get(0);
            // The "config" object is taken only when it is a JSON object; otherwise the empty
            // default stays, and with it no provider and hidden optional sections.
            if (item != null && item.getJson() != null && item.getJson().has("config") && item.getJson().get("config").isJsonObject()) {
                checkoutConfig = item.getJson().getAsJsonObject("config");
                paymentProvider = string(item.getJson(), "service_provider");
            }
        }
        setOrHide(fulfillment_directions, string(checkoutConfig, "fulfillment_directions"));
        // Showing this section also makes a bagging choice required in `validateInformation`.
        l_bagging_types.setVisibility(array(checkoutConfig, "bagging_types").size() > 0 ? View.VISIBLE : View.GONE);
        l_tax_exempt.setVisibility(bool(checkoutConfig, "tax_exempt") ? View.VISIBLE : View.GONE);
        // Reward redemption needs both a "reward_redemption" key and a signed-in user; the
        // referral code needs only a signed-in user.
        l_reward_redemption.setVisibility(checkoutConfig.has("reward_redemption") && Preferences.getUserMeSessions(this) != null ? View.VISIBLE : View.GONE);
        l_referral_code.setVisibility(Preferences.getUserMeSessions(this) != null ? View.VISIBLE : View.GONE);
    }

    private void setUpOtherAttributes(ServiceProviderConfigurations spc) {
        // This screen is passed as the listener, so a changed answer calls
        // `onOtherAttributesFieldUpdated`.
        otherAttributesFragment = OtherAttributesFragment.newInstance(spc, this);
        // `commitNow` adds the fragment before `loadOrder` runs, so it exists for
        // `validateInformation` and `onContinueClick`.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.l_other_attributes, otherAttributesFragment, TAG_OTHER_ATTRIBUTES)
                .commitNow();
    }

    private void loadOrder() {
        // A Scan & Go edit keeps the fulfilment type of its saved order: the chooser is hidden and
        // the order is fetched by id instead of created.
        if (isScanGo()) {
            l_fulfillment_type.setVisibility(View.GONE);
            call(VelrivelService.service(VelrivelServiceOrders.getOrderById(this, Preferences.getEditOrder(this).getId()), o -> {
                Theme.hudDismiss(hud);
                showOrder(o);
                // The matching tag is selected directly, without checking a radio button. If no
                // loaded type matches, `fulfillmentType` stays null and continue is refused.
                for (Tag tag : fulfillmentTypes) {
                    if (tag.getId().equals(o.getFulfillmentTypeId())) {
                        selectFulfillmentType(tag);
                    }
                }
            }, this::onError));
            return;
        }
        // A new order needs a fulfilment type; the overlay is dismissed before the closing dialog.
        if (fulfillmentTypes.isEmpty()) {
            Theme.hudDismiss(hud);
            stop(getString(R.string.co_err_no_fulfillment_types));
            return;
        }
        // The order is created for the list with the first offered type as a starting value.
        Map<String, String> params = new HashMap<>();
        params.put("store_id", store.getId());
        params.put("shopping_list_id", shoppingList.getId());
        params.put("fulfillment_type_id", fulfillmentTypes.get(0).getId());
        call(VelrivelService.service(VelrivelServiceOrders.postOrder(this, params), o -> {
            Theme.hudDismiss(hud);
            showOrder(o);
            // The server's type wins when it is among the offered ones; otherwise the first stays.
            Tag current = fulfillmentTypes.get(0);
            for (Tag tag : fulfillmentTypes) {
                if (tag.getId().equals(o.getFulfillmentTypeId())) current = tag;
            }
            // Checking the button fires the group's listener, which runs `selectFulfillmentType`.
            // For example, with offered types [pickup, delivery] and an order on delivery,
            // `indexOf` gives 1 and the second button is checked.
            radio_fulfillment_types.check(radio_fulfillment_types.getChildAt(fulfillmentTypes.indexOf(current)).getId());
        }, this::onError));
    }

    // ---- information step ----

    private void selectFulfillmentType(Tag tag) {
        // Choosing the same type again is ignored, so the chosen slot and sections are not reset.
        if (fulfillmentType != null && fulfillmentType.getId().equals(tag.getId())) return;
        fulfillmentType = tag;
        String identifier = tag.getIdentifier() != null ? tag.getIdentifier() : "";
        // Delivery and drop-ship both send to an address, so both show the address fields, and
        // only those two are validated and sent.
        boolean delivery = identifier.equals(getString(R.string.actual_delivery_identifier))
                || identifier.equals(getString(R.string.actual_drop_ship_identifier));
        l_address.setVisibility(delivery ? View.VISIBLE : View.GONE);
        // The drop-off location row needs both the drop-off type and at least one configured
        // location.
        l_location.setVisibility(identifier.equals(getString(R.string.actual_drop_off_identifier)) && array(checkoutConfig, "drop_off_locations").size() > 0 ? View.VISIBLE : View.GONE);
        // Scan & Go orders and drop-ship take no time slot; a visible slot row makes a slot
        // required.
        boolean slotted = !isScanGo() && !identifier.equals(getString(R.string.actual_drop_ship_identifier));
        l_slots.setVisibility(slotted ? View.VISIBLE : View.GONE);
        // Gratuity is offered only for the type identifiers listed in the configuration's
        // "gratuity_fulfillment_types".
        l_gratuity.setVisibility(contains(array(checkoutConfig, "gratuity_fulfillment_types"), identifier) ? View.VISIBLE : View.GONE);
        selectedSlot = null;
        slots.setText(R.string.co_hint_choose_slot);
        if (!delivery) {
            // With no address step, the chosen address-book card is hidden. The address fields
            // keep their text but are not sent, because `l_address` is hidden.
            selected_address_book.setVisibility(View.GONE);
        }
        // The new type, slot and address have to be sent again with the next continue, as a changed answer has.
        onOtherAttributesFieldUpdated();
    }

    @Override
    public void onOtherAttributesFieldUpdated() {
        // A changed answer has to be sent again with the next continue.
        if (l_payment.getVisibility() == View.VISIBLE) {
            btn_continue.setVisibility(View.VISIBLE);
        }
    }

    void storeDetails() {
        Intent intent = new Intent(this, LocationDetailsActivity.class);
        // The store is passed to the details screen under the "store" extra.
        intent.putExtra("store", store);
        startActivity(intent);
    }

    void phoneCountryCode() {
        CountryPickerHostKt.showCountryPicker(findViewById(android.R.id.content), true, country -> {
            phoneCode = country.getPhone_country_code();
            phoneCountryCode.setText(phoneCode);
            // The picker's callback is a Kotlin function, so it must return `Unit.INSTANCE`.
            return Unit.INSTANCE;
        });
    }

    void baggingTypes() {
        JsonArray types = array(checkoutConfig, "bagging_types");
        // `labels` keeps the array's order, so the picked index selects the matching JSON object.
        // Its "id" is sent on continue and its "label" is shown.
        choose(getString(R.string.co_lbl_bagging_type), labels(types), which -> {
            baggingType = types.get(which).getAsJsonObject();
            baggingTypesSelect.setText(string(baggingType, "label"));
        });
    }

    void dropOffLocation() {
        JsonArray locations = array(checkoutConfig, "drop_off_locations");
        // Same index mapping as the bagging types; the location's "id" is sent on continue only
        // while its row is visible.
        choose(getString(R.string.co_lbl_drop_off_location), labels(locations), which -> {
            dropOffLocation = locations.get(which).getAsJsonObject();
            drop_off_location.setText(string(dropOffLocation, "label"));
        });
    }

    /** The store's free time slots for the chosen fulfilment type. */
    void slots() {
        // Slots are per fulfilment type, so without a chosen type there is nothing to fetch.
        if (fulfillmentType == null) return;
        hud.setLabel(getString(R.string.co_hud_loading_slots)).show();
        call(VelrivelService.service(VelrivelServiceOrders.getSlots(this, store.getId(), fulfillmentType.getId()), (OrderSlots found) -> {
            Theme.hudDismiss(hud);
            // A null answer or null items count as an empty list.
            List<OrderSlot> items = found != null && found.getItems() != null ? found.getItems() : new ArrayList<>();
            if (items.isEmpty()) {
                // An empty answer shows a message and no list; `selectedSlot` keeps its value.
                AlertDialogs.simpleErrorDialog(this, getString(R.string.co_err_no_slots)).show();
                return;
            }
            List<String> labels = new ArrayList<>();
            for (OrderSlot slot : items) {
                labels.add(slotLabel(slot));
            }
            // `labels` and `items` share indexes, so the picked row maps straight to its slot.
            choose(getString(R.string.co_lbl_slots), labels, which -> {
                selectedSlot = items.get(which);
                slots.setText(labels.get(which));
            });
        }, this::onError));
    }

    void viewAddressBook() {
        // The picked address comes back in `onActivityResult` under `REQUEST_ADDRESS`.
        startActivityForResult(AddressBookActivity.newIntent(this, true), REQUEST_ADDRESS);
    }

    void viewAddressSelectedBook() {
        viewAddressBook();
    }

    void addInstructions() {
        // The note is only kept locally and shown; it reaches the order with the next continue.
        editText(getString(R.string.co_lbl_instructions), fulfillmentNote, InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT, text -> {
            fulfillmentNote = text;
            instructions.setText(text);
        });
    }

    void editOrderNotes() {
        editText(getString(R.string.co_lbl_order_notes), orderNotes, InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT, text -> {
            orderNotes = text;
            order_notes.setText(text);
        });
    }

    void editGratuity() {
        // Unlike the notes, gratuity goes to the order at once. The label changes only after the
        // server accepts it, formatted by `money`: "5" shows "$5.00".
        editText(getString(R.string.co_lbl_gratuity), "", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                text -> updateOrder(one("gratuity", text), o -> gratuity.setText(money(text))));
    }

    void editTaxExempt() {
        // The dialog starts with the shown id, so it can be edited rather than retyped.
        editText(getString(R.string.co_lbl_tax_exempt), taxExemptId.getText().toString(), InputType.TYPE_CLASS_TEXT,
                text -> updateOrder(one("tax_exempt_id", text), o -> taxExemptId.setText(text)));
    }

    void editRewardRedemption() {
        editText(getString(R.string.co_lbl_reward_points), "", InputType.TYPE_CLASS_NUMBER,
                text -> updateOrder(one("reward_points", text), o -> { }));
    }

    /**
     * Checks the information step (the first empty required field is named), sends it with the
     * extra attributes to the order, then opens the payment step.
     */
    void onContinueClick() {
        String error = validateInformation();
        if (error != null) {
            AlertDialogs.simpleErrorDialog(this, error).show();
            return;
        }
        // Values are mixed types, as the extra attributes need; `updateOrder` takes any map.
        HashMap<String, Object> params = new HashMap<>();
        params.put("store_id", store.getId());
        params.put("fulfillment_type_id", fulfillmentType.getId());
        params.put("fulfillment_name", text(full_name));
        params.put("fulfillment_email", text(email));
        // The prefix and the typed number are joined by a space: "+1" and "555 0100" give "+1 555
        // 0100".
        params.put("fulfillment_phone", phoneCode + " " + text(phone));
        params.put("fulfillment_note", fulfillmentNote);
        params.put("order_notes", orderNotes);
        // Optional choices are sent only once made; a missing slot has already been rejected by
        // validation when the slot row is visible.
        if (selectedSlot != null) params.put("slot_id", selectedSlot.getId());
        if (baggingType != null) params.put("bagging_type", string(baggingType, "id"));
        // A location picked earlier survives a type change, so it is sent only while its row is
        // still shown.
        if (dropOffLocation != null && l_location.getVisibility() == View.VISIBLE) {
            params.put("drop_off_location", string(dropOffLocation, "id"));
        }
        if (l_address.getVisibility() == View.VISIBLE) {
            params.put("delivery_address_1", text(address1));
            params.put("delivery_address_2", text(address2));
            params.put("delivery_city", text(city));
            params.put("delivery_state", text(state));
            params.put("delivery_postal_code", text(zipcode));
            // The switch state goes as the text "true" or "false".
            params.put("safe_place", String.valueOf(safe_place.isChecked()));
        }
        // Each extra answer is turned into text with `String.valueOf` (a number 3 becomes "3", a
        // null becomes "null") and the whole set is sent as one JSON text under
        // "other_attributes".
        if (otherAttributesFragment != null) {
            HashMap<String, Object> attributes = new HashMap<>();
            otherAttributesFragment.addParams(attributes);
            JsonObject json = new JsonObject();
            for (Map.Entry<String, Object> entry : attributes.entrySet()) {
                json.addProperty(entry.getKey(), String.valueOf(entry.getValue()));
            }
            params.put("other_attributes", json.toString());
        }
        // Only a successful update opens the payment step. Each continue calls `loadPayments`
        // again, which rebuilds the payment types for the now-chosen fulfilment type.
        updateOrder(params, o -> {
            btn_continue.setVisibility(View.GONE);
            l_payment.setVisibility(View.VISIBLE);
            l_review.setVisibility(View.VISIBLE);
            loadPayments();
        });
    }

    /** The message naming the first missing or wrong field of the information step, or null. */
    String validateInformation() {
        // The checks run in screen order, and the first failure is the only message shown.
        if (fulfillmentType == null) return getString(R.string.co_err_choose_fulfillment);
        String required = getString(R.string.co_err_required);
        if (text(full_name).isEmpty()) return String.format(required, getString(R.string.co_lbl_full_name));
        // Only digits are counted, so spaces, dashes and brackets are allowed; at least seven
        // digits are needed.
        if (text(phone).replaceAll("[^0-9]", "").length() < 7) return getString(R.string.co_err_phone);
        if (text(email).isEmpty()) return String.format(required, getString(R.string.co_lbl_email));
        if (!Pattern.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+", text(email))) return getString(R.string.co_err_email);
        if (l_address.getVisibility() == View.VISIBLE) {
            if (text(address1).isEmpty()) return String.format(required, getString(R.string.co_lbl_address1));
            if (text(city).isEmpty()) return String.format(required, getString(R.string.co_lbl_city));
            if (text(state).isEmpty()) return String.format(required, getString(R.string.co_lbl_state));
            if (text(zipcode).isEmpty()) return String.format(required, getString(R.string.co_lbl_zipcode));
        }
        // Each visible choice row needs a value; hidden rows are skipped.
        if (l_slots.getVisibility() == View.VISIBLE && selectedSlot == null) return String.format(required, getString(R.string.co_lbl_slots));
        if (l_bagging_types.getVisibility() == View.VISIBLE && baggingType == null) return String.format(required, getString(R.string.co_lbl_bagging_type));
        if (l_location.getVisibility() == View.VISIBLE && dropOffLocation == null) return String.format(required, getString(R.string.co_lbl_drop_off_location));
        if (otherAttributesFragment != null) {
            List<String> errors = otherAttributesFragment.validateInputs();
            // The fragment's own checks run last, and only its first message is shown.
            if (!errors.isEmpty()) return errors.get(0);
        }
        return null;
    }

    // ---- payment step ----

    private void loadPayments() {
        // Payment types depend on the store and on the fulfilment type sent with continue.
        call(VelrivelService.service(VelrivelServicePayments.getPayments(this, store.getId(), fulfillmentType.getId()), found -> {
            // Cleared first so a second continue does not add duplicate buttons.
            paymentTypes.clear();
            radio_payment_types.removeAllViews();
            if (found == null || found.getItems() == null) return;
            for (PaymentType type : found.getItems()) {
                // Google Pay gets its own button instead of a radio entry, so it is never in
                // `paymentTypes`.
                if ("google_pay".equals(type.getIdentifier())) {
                    payButton.setVisibility(View.VISIBLE);
                    continue;
                }
                paymentTypes.add(type);
                RadioButton button = new RadioButton(this);
                button.setId(View.generateViewId());
                button.setText(type.getName());
                // The tag lets `selectPaymentType` recover the type from the checked button.
                button.setTag(type);
                radio_payment_types.addView(button);
            }
        }, this::onError));
    }

    private void selectPaymentType(int checkedId) {
        View button = radio_payment_types.findViewById(checkedId);
        // Clearing the group reports id -1, which finds no view and leaves the selection alone.
        if (button == null || !(button.getTag() instanceof PaymentType)) return;
        paymentType = (PaymentType) button.getTag();
        String identifier = paymentType.getIdentifier();
        boolean card = "credit_card".equals(identifier);
        // Card and billing fields are needed only for a new card; with a saved method chosen they
        // stay hidden.
        l_card.setVisibility(card && paymentMethodSelected == null ? View.VISIBLE : View.GONE);
        l_billing_address.setVisibility(card && paymentMethodSelected == null ? View.VISIBLE : View.GONE);
        // Saved methods exist only for signed-in users, so the picker is hidden for guests; the
        // same holds for the save switch, which `placeOrder` checks again.
        l_payment_method.setVisibility(card && Preferences.getUserMeSessions(this) != null ? View.VISIBLE : View.GONE);
        l_save_payment_method.setVisibility(Preferences.getUserMeSessions(this) != null ? View.VISIBLE : View.GONE);
        l_gift_card.setVisibility("gift_card".equals(identifier) ? View.VISIBLE : View.GONE);
        l_gift_card_balance.setVisibility("gift_card".equals(identifier) ? View.VISIBLE : View.GONE);
        l_acculynk.setVisibility("ebt".equals(identifier) ? View.VISIBLE : View.GONE);
    }

    void onPaymentMethodClick() {
        call(VelrivelService.service(VelrivelServicePayments.getPaymentMethods(this), found -> {
            List<PaymentMethod> methods = found != null && found.getItems() != null ? found.getItems() : new ArrayList<>();
            List<String> labels = new ArrayList<>();
            for (PaymentMethod method : methods) {
                labels.add(method.getLabel());
            }
            // A "new card" entry is appended after the saved methods, at index `methods.size()`.
            labels.add(getString(R.string.co_lbl_new_card));
            choose(getString(R.string.co_lbl_saved_payment), labels, which -> {
                // An index past the saved methods means a new card: with two saved cards, index 2
                // gives null and shows the card fields.
                paymentMethodSelected = which < methods.size() ? methods.get(which) : null;
                paymentMethod.setText(labels.get(which));
                l_card.setVisibility(paymentMethodSelected == null ? View.VISIBLE : View.GONE);
                l_billing_address.setVisibility(paymentMethodSelected == null ? View.VISIBLE : View.GONE);
            });
        }, this::onError));
    }

    void setCardExpDate() {
        Calendar now = Calendar.getInstance();
        NumberPicker monthPicker = new NumberPicker(this);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // `Calendar.MONTH` counts from 0, so 1 is added to start the picker on the current month.
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        NumberPicker yearPicker = new NumberPicker(this);
        yearPicker.setMinValue(now.get(Calendar.YEAR));
        // Only the current year and the next fifteen can be chosen, so no earlier year can be
        // picked.
        yearPicker.setMaxValue(now.get(Calendar.YEAR) + 15);
        LinearLayout pickers = new LinearLayout(this);
        pickers.addView(monthPicker);
        pickers.addView(yearPicker);
        new AlertDialog.Builder(this)
                .setTitle(R.string.co_lbl_expiry)
                .setView(pickers)
                .setPositiveButton(R.string.co_btn_ok, (dialog, which) -> {
                    // The month is zero-padded to two digits: 3 becomes "03".
                    expMonth = String.format(Locale.US, "%02d", monthPicker.getValue());
                    expYear = String.valueOf(yearPicker.getValue());
                    month.setText(expMonth);
                    year.setText(expYear);
                })
                .setNegativeButton(R.string.co_btn_cancel, null)
                .show();
    }

    void onClickCountryTypes() {
        CountryPickerHostKt.showCountryPicker(findViewById(android.R.id.content), false, country -> {
            // The chosen country's code is sent with the card in `tokenizeCard`.
            billingCountry = country;
            country_type.setText(country.getName());
            return Unit.INSTANCE;
        });
    }

    void getCardScanInfo() {
        // Any problem comes back as an error to show; a null result shows nothing.
        handleAlertDialog(CheckoutDeviceServices.scanCard(this));
    }

    void googlePay() {
        handleAlertDialog(CheckoutDeviceServices.googlePay(this));
    }

    void applyPromotion() {
        String code = text(promoCode);
        // An empty code, or a call before the order exists, does nothing.
        if (code.isEmpty() || order == null) return;
        call(VelrivelService.service(VelrivelServiceOrders.applyPromotion(this, order.getId(), code), o -> {
            // The field is cleared only after the server accepts the code; the updated order then
            // lists it among the promotions.
            promoCode.setText("");
            showOrder(o);
        }, this::onError));
    }

    void applyReferral() {
        String code = text(referralCode);
        if (code.isEmpty() || order == null) return;
        call(VelrivelService.service(VelrivelServiceOrders.applyReferral(this, order.getId(), code), o -> {
            referralCode.setText("");
            // After one accepted referral the referral section is hidden.
            l_referral_code.setVisibility(View.GONE);
            showOrder(o);
        }, this::onError));
    }

    /** The balance of the gift card typed in the gift-card fields. */
    void viewPayeezyGiftCardBalance() {
        // Shows the balance in the gift-card section and then opens the amount field, so part of
        // the order can be paid with the card.
        lookUpBalance("payeezy", text(gift_card_card_number), text(gift_card_scv), text(gift_card_ean), txt_remaining_balance, true);
    }

    /** The balance of the EBT card (Acculynk). */
    void onViewBalanceClick() {
        // No target view and no amount field: the balance is only shown in a dialog.
        lookUpBalance("acculynk", text(acculynk_card_number), null, null, null, false);
    }

    private void lookUpBalance(String provider, String number, String scv, String ean, TextView target, boolean allowPayment) {
        // The card number is the one required value; the optional codes are sent only when typed.
        if (number.isEmpty()) {
            AlertDialogs.simpleErrorDialog(this, String.format(getString(R.string.co_err_required), getString(R.string.co_lbl_card_number))).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("provider", provider);
        params.put("card_number", number);
        if (!DataHelper.isNullOrEmpty(scv)) params.put("scv", scv);
        if (!DataHelper.isNullOrEmpty(ean)) params.put("ean", ean);
        call(VelrivelService.service(VelrivelServicePayments.getGiftCardBalance(this, params), card -> {
            // The server's balance is put into the screen's balance text.
            String text = String.format(getString(R.string.co_lbl_card_balance), card.getBalance());
            // With no target view, the message dialog is used to show the balance.
            if (target != null) {
                target.setText(text);
            } else {
                AlertDialogs.simpleErrorDialog(this, text).show();
            }
            if (allowPayment) {
                l_amount.setVisibility(View.VISIBLE);
            }
        }, this::onError));
    }

    /** Authorizes part of the order's total on the gift card. */
    void onApplyPaymentClick() {
        if (order == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("store_id", store.getId());
        params.put("card_number", text(gift_card_card_number));
        params.put("scv", text(gift_card_scv));
        params.put("amount", text(amount));
        // The payment is recorded on the order; the returned order redraws the authorized payments
        // and remaining balance, which decide whether `isPaidInFull` holds.
        call(VelrivelService.service(VelrivelServiceOrders.postOrderPayment(this, order.getId(), "gift_card", params), paid -> {
            amount.setText("");
            if (paid != null && paid.getOrder() != null) {
                showOrder(paid.getOrder());
            }
        }, this::onError));
    }

    void orderDetails() {
        if (order == null) return;
        // The back-stack entry makes the listener from `onCreate` show the details container, and
        // going back pops it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.order_details_container, OrderDetailsFragment.newInstance(order, editOrderType))
                .addToBackStack("order_details")
                .commit();
    }

    // ---- placing the order ----

    /**
     * Places the order: with the payments already authorized when they cover it, with a saved
     * card, by paying at the store, or with a new card tokenized by the payment page first.
     */
    void onCheckoutClick() {
        if (order == null) return;
        // The information step must have been sent, and not changed since: a hidden payment
        // section or a visible continue button means it was not.
        if (l_payment.getVisibility() != View.VISIBLE || btn_continue.getVisibility() == View.VISIBLE) {
            AlertDialogs.simpleErrorDialog(this, getString(R.string.co_err_continue_first)).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("store_id", store.getId());
        // When earlier payments already cover the order, it is placed as "authorized" and no
        // payment type is needed.
        if (isPaidInFull()) {
            params.put("payment_type", "authorized");
            placeOrder(params);
            return;
        }
        if (paymentType == null) {
            AlertDialogs.simpleErrorDialog(this, getString(R.string.co_err_choose_payment)).show();
            return;
        }
        params.put("payment_type", paymentType.getIdentifier());
        // For a card the order of choice is: a saved method, then the provider's hosted page for
        // moneris, then this screen's card form, tokenized first.
        if ("credit_card".equals(paymentType.getIdentifier())) {
            if (paymentMethodSelected != null) {
                params.put("payment_method_id", paymentMethodSelected.getId());
                placeOrder(params);
                return;
            }
            if (paymentProvider.equals(getString(R.string.moneris_identifier)) || paymentProvider.equals(getString(R.string.moneris_3d_identifier))) {
                openHostedCardPage();
                return;
            }
            String error = validateCard();
            if (error != null) {
                AlertDialogs.simpleErrorDialog(this, error).show();
                return;
            }
            tokenizeCard();
            return;
        }
        // Paying at the store needs no payment details.
        if ("pay_in_store".equals(paymentType.getIdentifier())) {
            placeOrder(params);
            return;
        }
        // Any other chosen type, such as a gift card or EBT card that does not cover the whole
        // order, leaves a balance to pay.
        AlertDialogs.simpleErrorDialog(this, getString(R.string.co_err_balance_left)).show();
    }

    private boolean isPaidInFull() {
        // Needs at least one payment and a remaining balance that reads exactly "$0.00"; any other
        // text, such as "0.00", counts as unpaid.
        return order.getPayments() != null && order.getPayments().length > 0
                && "$0.00".equals(order.getRemainingBalance());
    }

    String validateCard() {
        String required = getString(R.string.co_err_required);
        // Spaces are removed before checking, so "1234 5678 9015" is checked as digits only.
        String number = text(cardNumber).replaceAll("\\s", "");
        if (number.isEmpty()) return String.format(required, getString(R.string.co_lbl_card_number));
        if (!luhn(number)) return getString(R.string.co_err_card_number);
        if (expMonth == null || expYear == null) return String.format(required, getString(R.string.co_lbl_expiry));
        Calendar now = Calendar.getInstance();
        // Parsing cannot fail here, as both values come from the number pickers.
        int y = Integer.parseInt(expYear);
        int m = Integer.parseInt(expMonth);
        // A card is expired only before the current month: a card ending this month passes, one
        // ending last month does not.
        if (y < now.get(Calendar.YEAR) || (y == now.get(Calendar.YEAR) && m < now.get(Calendar.MONTH) + 1)) {
            return getString(R.string.co_err_card_expired);
        }
        // The security code must be 3 or 4 digits.
        if (!Pattern.matches("[0-9]{3,4}", text(cvv))) return getString(R.string.co_err_cvv);
        // Only the holder's name, the first address line and the postal code of the billing
        // address are required.
        if (text(cardHolderName).isEmpty()) return String.format(required, getString(R.string.co_lbl_card_holder_name));
        if (text(billing_address_1).isEmpty()) return String.format(required, getString(R.string.co_lbl_billing_address_1));
        if (text(billing_postal_code).isEmpty()) return String.format(required, getString(R.string.co_lbl_billing_postal_code));
        return null;
    }

    static boolean luhn(String number) {
        // Anything but 12 to 19 digits fails before the checksum.
        if (!Pattern.matches("[0-9]{12,19}", number)) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            // Counting from the right, every second digit is doubled, and a two-digit result is
            // reduced by 9. For "123456789015" the digit values sum to 50, which divides by 10, so
            // it passes.
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /**
     * Opens the payment provider's tokenization page with the card; it comes back to the return
     * address with the card's token (or an error).
     */
    private void tokenizeCard() {
        // All three addresses of the tokenization page are built on the API base.
        String base = AppProperties.apiUri(this, AppProperties.VelrivelURIType.API);
        HashMap<String, String> form = new HashMap<>();
        form.put("card_number", text(cardNumber).replaceAll("\\s", ""));
        form.put("exp_month", expMonth);
        form.put("exp_year", expYear);
        form.put("cvv", text(cvv));
        form.put("card_holder_name", text(cardHolderName));
        form.put("postal_code", text(billing_postal_code));
        form.put("address_1", text(billing_address_1));
        // The country is added only once one was picked.
        if (billingCountry != null) form.put("country", billingCountry.getCountry_code());
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("webviewurl", base + "payment_tokens/create");
        intent.putExtra("webviewformdata", form);
        intent.putExtra("webviewreturnurl", base + "payment_tokens/return");
        intent.putExtra("webviewcancelurl", base + "payment_tokens/cancel");
        intent.putExtra("mobileurl.label", getString(R.string.co_lbl_card_payment));
        // The page's result arrives in `onActivityResult` as "webviewtoken", or
        // "webviewerrorerror" on failure.
        startActivityForResult(intent, REQUEST_CARD_TOKEN);
    }

    /**
     * Opens the payment provider's hosted card page (moneris, moneris_3d); its data key comes back
     * as MonerisPaymentUpdateEvent while the page closes.
     */
    private void openHostedCardPage() {
        // With no "hosted_card_page" object, an empty one is used, so the page gets empty
        // addresses and an empty field list.
        JsonObject page = checkoutConfig.has("hosted_card_page") ? checkoutConfig.getAsJsonObject("hosted_card_page") : new JsonObject();
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("iframe", true);
        intent.putExtra("identifier", paymentProvider);
        intent.putExtra("webviewurl", string(page, "url"));
        intent.putExtra("iframe_post_url", string(page, "post_url"));
        intent.putExtra("avs_fields", array(page, "avs_fields").toString());
        // The page charges the order's remaining balance, not its full total.
        intent.putExtra("amount", order.getRemainingBalance());
        intent.putExtra("mobileurl.label", getString(R.string.co_lbl_card_payment));
        // Registered before the page opens so its event is not missed; the check avoids
        // registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        startActivity(intent);
    }

    /** Pays the order with the hosted card page's data key and the address it asked for. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonerisPaymentUpdate(MonerisPaymentUpdateEvent event) {
        // Unregistered at once, so a second event from the same page does not start a second
        // payment.
        EventBus.getDefault().unregister(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("store_id", store.getId());
        params.put("data_key", event.dataKey);
        params.put("street_name", event.streetName);
        params.put("street_number", event.streetNumber);
        params.put("street_zipcode", event.streetZipcode);
        hud.setLabel(getString(R.string.co_hud_placing_order)).show();
        // The answer goes to `onCardPayment`, which either places the order or starts the 3-D
        // Secure challenge.
        call(VelrivelService.service(VelrivelServiceOrders.postOrderPayment(this, order.getId(), "credit_card", params), this::onCardPayment, this::onError));
    }

    /**
     * Places the order once the card payment is approved; while its 3-D Secure challenge is open
     * (moneris_3d), shows the challenge and asks the server each second until it has the outcome,
     * then closes the challenge (GenericEvent).
     */
    private void onCardPayment(PaymentOrder payment) {
        // Any status other than "challenge" ends the payment here: GenericEvent is posted and the
        // order is placed as a card payment.
        if (!"challenge".equals(payment.getStatus())) {
            EventBus.getDefault().post(new GenericEvent());
            HashMap<String, String> params = new HashMap<>();
            params.put("store_id", store.getId());
            params.put("payment_type", "credit_card");
            placeOrder(params);
            return;
        }
        // The overlay is dismissed so the challenge page can be used.
        Theme.hudDismiss(hud);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("challengeMoneris", true);
        intent.putExtra("ChallengeData", payment.getChallengeData());
        intent.putExtra("webviewurl", payment.getChallengeUrl());
        startActivity(intent);
        // Polls the payment each second; `concatMap` runs the requests one after another, and
        // `first` ends the polling at the first status other than "challenge". That payment goes
        // back into this method and places the order. On error GenericEvent is posted before the
        // error shows. The poll is registered, so `onDestroy` stops it.
        call(VelrivelService.service(Observable.interval(1, TimeUnit.SECONDS)
                .concatMap(i -> VelrivelServiceOrders.getOrderPayment(this, payment.getId()))
                .first(p -> !"challenge".equals(p.getStatus())), this::onCardPayment, error -> {
                    EventBus.getDefault().post(new GenericEvent());
                    onError(error);
                }));
    }

    private void placeOrder(HashMap<String, String> params) {
        // Saving the method needs both a signed-in user and the switch turned on.
        if (Preferences.getUserMeSessions(this) != null && savePayment.isChecked()) {
            params.put("save_payment_method", "true");
        }
        hud.setLabel(getString(R.string.co_hud_placing_order)).show();
        call(VelrivelService.service(VelrivelServiceOrders.placeOrder(this, order.getId(), params), placed -> {
            Theme.hudDismiss(hud);
            // The saved edit order is cleared, so it is not used again; `isScanGo` is false from
            // then on.
            Preferences.setEditOrder(this, null);
            AlertDialogs.showToast(this, getString(R.string.co_msg_order_placed));
            // RESULT_OK tells the caller that the order was placed.
            setResult(RESULT_OK);
            finish();
        }, this::onError));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with data fills the address; a cancel leaves the fields alone.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            Item address = data.getParcelableExtra(AddressBookActivity.EXTRA_ADDRESS);
            if (address != null) fillAddress(address);
        } else if (requestCode == REQUEST_CARD_TOKEN && resultCode == RESULT_OK && data != null) {
            String token = data.getStringExtra("webviewtoken");
            // A token places the order as a card payment; without one the page's error text is
            // shown, or the default declined message when it gave none.
            if (!DataHelper.isNullOrEmpty(token)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("store_id", store.getId());
                params.put("payment_type", "credit_card");
                params.put("payment_token", token);
                placeOrder(params);
            } else {
                String error = data.getStringExtra("webviewerrorerror");
                handleAlertDialog(new ResponseError("card_declined", DataHelper.isNullOrEmpty(error) ? getString(R.string.co_err_card_declined) : error));
            }
        }
    }

    private void fillAddress(Item address) {
        address1.setText(address.getAddress_1());
        address2.setText(address.getAddress_2());
        city.setText(address.getCity());
        state.setText(address.getState());
        zipcode.setText(address.getPostal_code());
        // The address's phone fills the phone field only while that field is empty, so a typed
        // number is kept.
        if (!DataHelper.isNullOrEmpty(address.getPhone()) && text(phone).isEmpty()) {
            phone.setText(address.getPhone());
        }
        selected_lbl_address_1.setText(address.getAddress_1());
        setOrHide(selected_lbl_address_2, address.getAddress_2());
        selected_lbl_city.setText(address.getCity());
        selected_lbl_state.setText(address.getState());
        selected_lbl_zipcode.setText(address.getPostal_code());
        setOrHide(selected_lbl_phone, address.getPhone());
        // The selected-address card shows, but `selectFulfillmentType` hides it again when the
        // type has no address step.
        selected_address_book.setVisibility(View.VISIBLE);
    }

    // ---- the order ----

    private void updateOrder(Map<String, ?> params, Action1<Order> then) {
        // Does nothing before the order exists, and then `then` is not called either.
        if (order == null) return;
        hud.setLabel(getString(R.string.co_hud_updating_order)).show();
        call(VelrivelService.service(VelrivelServiceOrders.updatePostOrder(this, order.getId(), params), o -> {
            Theme.hudDismiss(hud);
            showOrder(o);
            // Runs after `showOrder`, so the callback sees the updated `order`.
            then.call(o);
        }, this::onError));
    }

    /** Shows the order's totals, fees, discounts, taxes, promotions, rewards and payments. */
    private void showOrder(Order o) {
        // A null order is ignored, keeping the current one.
        if (o == null) return;
        order = o;
        if (isScanGo()) {
            // For Scan & Go each new version of the order is saved as the edit order, so the saved
            // copy follows the checkout's changes.
            Preferences.setEditOrder(this, o);
        }
        itemTotal.setText(o.getItemTotal());
        estimatedTotal.setText(o.getEstimatedTotal());
        rows(l_fee, o.getFees());
        rows(l_discount, o.getDiscounts());
        rows(l_tax_itemization, o.getTaxes());
        // The "taxes not included" note shows only when the order lists no tax rows.
        taxes_not_included.setVisibility(o.getTaxes() == null || o.getTaxes().length == 0 ? View.VISIBLE : View.GONE);
        rows(l_applied_promotions, o.getPromotions());
        rows(l_authorized_payments, o.getPayments());
        // Authorized payments and the remaining-balance card are shown only once the order has a
        // payment.
        boolean paid = o.getPayments() != null && o.getPayments().length > 0;
        l_authorized.setVisibility(paid ? View.VISIBLE : View.GONE);
        remaining_balance.setVisibility(paid ? View.VISIBLE : View.GONE);
        // The same remaining-balance text goes to the payment card and to the gift-card amount
        // field.
        String remaining = String.format(getString(R.string.co_lbl_remaining_balance), o.getRemainingBalance());
        remaining_balance_txt.setText(remaining);
        amount_remaining_balance.setText(remaining);
        // A new adapter on each call redraws the rewards list; a null rewards array gives an empty
        // list.
        rewardsRecyclerView.setAdapter(new FeeRowsAdapter(o.getRewards()));
    }

    private void rows(LinearLayout into, Fee[] fees) {
        // The old rows are removed first so repeated `showOrder` calls do not pile up rows.
        into.removeAllViews();
        if (fees == null) return;
        for (Fee fee : fees) {
            into.addView(row(fee));
        }
    }

    private View row(Fee fee) {
        RewardRedeemedItemBinding binding = RewardRedeemedItemBinding.inflate(getLayoutInflater());
        // The reward row layout is reused for plain fee rows, with its quantity hidden: label on
        // one side, amount on the other.
        binding.quantity.setVisibility(View.GONE);
        binding.name.setText(fee.getLabel());
        binding.value.setText(fee.getFee());
        return binding.getRoot();
    }

    /** The rows of the rewards redeemed on the order. */
    private class FeeRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Fee[] fees;

        FeeRowsAdapter(Fee[] fees) {
            // A null array becomes an empty one, so the count and binding need no null checks.
            this.fees = fees != null ? fees : new Fee[0];
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each holder is an empty wrapper; the real row is built on bind.
            LinearLayout line = new LinearLayout(parent.getContext());
            line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(line) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LinearLayout line = (LinearLayout) holder.itemView;
            // Holders are recycled, so the previous row must be removed before the new one is
            // added.
            line.removeAllViews();
            line.addView(row(fees[position]), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public int getItemCount() {
            return fees.length;
        }
    }

    // ---- small helpers ----

    private void choose(String title, List<String> labels, Action1<Integer> onPick) {
        // An empty list shows no dialog and picks nothing; for example, `baggingTypes` does
        // nothing without configured types.
        if (labels.isEmpty()) return;
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> onPick.call(which))
                .show();
    }

    private void editText(String title, String current, int inputType, Action1<String> onSave) {
        EditText input = new EditText(this);
        input.setInputType(inputType);
        input.setText(current);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(R.string.co_btn_save, (dialog, which) -> onSave.call(input.getText().toString().trim()))
                .setNegativeButton(R.string.co_btn_cancel, null)
                .show();
    }

    private String slotLabel(OrderSlot slot) {
        try {
            // A slot such as "... 09:00:00" to "... 11:00:00" reads "Weekday, Month day @ 9:00am -
            // 11:00am", with times in lower case.
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date start = in.parse(slot.getSlotStart());
            Date end = in.parse(slot.getSlotEnd());
            SimpleDateFormat day = new SimpleDateFormat("EEEE, MMMM d", Locale.US);
            SimpleDateFormat time = new SimpleDateFormat("h:mma", Locale.US);
            return day.format(start) + " @ " + time.format(start).toLowerCase(Locale.US) + " - " + time.format(end).toLowerCase(Locale.US);
        } catch (Exception e) {
            // Text that cannot be parsed is shown as the raw start value.
            return slot.getSlotStart();
        }
    }

    private static Map<String, String> one(String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    private static String money(String amount) {
        try {
            // Numbers get two decimals and a dollar sign: "7.5" gives "$7.50". Empty or
            // non-numeric text is shown as typed.
            return String.format(Locale.US, "$%.2f", Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    private static String text(TextView view) {
        // Returns the trimmed text, or "" when there is none.
        return view.getText() != null ? view.getText().toString().trim() : "";
    }

    private static void setOrHide(TextView view, String value) {
        view.setText(value);
        // The view is hidden when the value is null or empty, shown otherwise.
        view.setVisibility(DataHelper.isNullOrEmpty(value) ? View.GONE : View.VISIBLE);
    }

    private static JsonArray array(JsonObject json, String key) {
        // A missing key or a value that is not an array gives an empty array, so callers can check
        // the size and loop without null checks.
        return json != null && json.has(key) && json.get(key).isJsonArray() ? json.getAsJsonArray(key) : new JsonArray();
    }

    private static String string(JsonObject json, String key) {
        // A missing key or a value that is not a primitive gives ""; numbers and booleans come
        // back as their text.
        return json != null && json.has(key) && json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : "";
    }

    private static boolean bool(JsonObject json, String key) {
        // False unless the key holds a primitive that reads as true.
        return json != null && json.has(key) && json.get(key).isJsonPrimitive() && json.get(key).getAsBoolean();
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            // Only primitive elements are compared, as text.
            if (element.isJsonPrimitive() && element.getAsString().equals(value)) return true;
        }
        return false;
    }

    private static List<String> labels(JsonArray items) {
        List<String> labels = new ArrayList<>();
        for (JsonElement item : items) {
            // Each element must be a JSON object, since `getAsJsonObject` throws for anything
            // else; one without a "label" gives an empty entry.
            labels.add(string(item.getAsJsonObject(), "label"));
        }
        return labels;
    }
}
