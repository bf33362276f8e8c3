/*
 * Connects a checkout screen's layout to its activity. The constructor looks up each view by
 * resource id, stores it in the matching field of the activity, and attaches click listeners that
 * call the activity's handler methods. Lookups go through ButterKnife's Utils, which throw
 * IllegalStateException naming the field or method when an id is missing from the view tree or the
 * found view has the wrong type, so the layout and the activity's fields must agree. Each view
 * that gets a listener is also kept in a private field here, because unbind() needs those
 * references to detach the listeners after it has nulled the activity's fields. Build the binding
 * only after the activity's content view is set, and call unbind() at most once, because a second
 * call throws.
 */
package com.velrivel.android.consumer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implementing Unbinder lets the owner release every view reference with one unbind() call. Until
 * that call, this object holds strong references to the activity and to every view that has a
 * listener.
 */
public class CheckoutActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind() sets it to null, and that null is how a second
   * unbind() call is detected.
   */
  private CheckoutActivity target;

  /**
   * This and the fields below hold views that carry click listeners, kept only so unbind() can
   * remove them. Where the activity also has a field for the view, both refer to the same View
   * object.
   */
  private View storeNameClick;

  private View phoneCountryCodeClick;

  private View baggingTypeClick;

  private View dropOffLocationClick;

  private View slotsClick;

  private View btnContinueClick;

  private View countryTypeClick;

  /**
   * The month view calls setCardExpDate(), the same handler as the year view, and the listener
   * ignores its argument, so the activity cannot tell from the call which of the two was tapped.
   */
  private View monthClick;

  private View yearClick;

  private View btnApplyPromotionClick;

  private View btnApplyReferralClick;

  private View paymentMethodClick;

  private View btnViewBalanceGiftCardClick;

  private View btnApplyPaymentClick;

  private View btnViewBalanceClick;

  private View orderDetailsClick;

  private View btnPlaceOrderClick;

  private View addressBookClick;

  private View selectedAddressBookClick;

  /**
   * Same View object as the activity's payButton. It is kept separately because unbind() nulls
   * payButton before it starts clearing listeners.
   */
  private View googlePayClick;

  /**
   * This and the five fields after it belong to views bound only for a click handler. The activity
   * gets no field for them, so these fields are this binding's only handle for detaching their
   * listeners.
   */
  private View addInstructionsClick;

  private View editOrderNotesClick;

  private View cardScannerClick;

  private View editGratuityClick;

  private View editTaxExemptClick;

  private View editRewardRedemptionClick;

  /**
   * Binds against the whole window. The decor view is the root of the activity's window, so every
   * id inflated by setContentView lies below it. If this runs before the content view is set, the
   * first required lookup throws IllegalStateException.
   */
  public CheckoutActivity_ViewBinding(CheckoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup and listener registration in source order. This form lets a caller pass a
   * root other than the decor view. If a lookup throws partway, the fields and listeners already
   * set stay in place, and no binding object exists through which to unbind them.
   */
  public CheckoutActivity_ViewBinding(final CheckoutActivity target, View source) {
    // Stored first so unbind() can later reach the activity. The anonymous listeners below do not
    // use this field: each captures the final parameter directly.
    this.target = target;

    // findRequiredViewAsType finds the view and casts it in one step. The quoted text only feeds
    // the exception message, which is why it names the field rather than the resource id.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ScrollView.class);
    // This is the androidx.appcompat Toolbar, so a framework android.widget.Toolbar in the layout
    // would fail the cast and throw here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // Scratch variable for views that get a listener. The untyped View goes into the listener
    // field, while castView produces the typed reference stored on the activity.
    View view;
    // findRequiredView only checks that the id is present. The type check waits for castView on
    // the next line, so one lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.store_name, "field 'store_name' and method 'storeDetails'");
    target.store_name = Utils.castView(view, R.id.store_name, "field 'store_name'", TextView.class);
    // Remembered so unbind() can detach the listener. Without this, the anonymous listener would
    // keep a reference to the activity after unbinding.
    storeNameClick = view;
    // DebouncingOnClickListener shares one enabled flag across all of its instances and turns it
    // back on through a post to the clicked view. A tap here and a near-simultaneous tap on
    // another bound view can therefore yield only one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click passes nothing to the activity. storeDetails() takes no arguments, and the
        // clicked view p0 is ignored.
        target.storeDetails();
      }
    });
    // The field name and the resource id differ here (l_banner against R.id.banner). The lookup
    // uses the id, while an error message reports the field name. Views bound without a listener,
    // like this one, only need a null assignment in unbind().
    target.l_banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'l_banner'", LinearLayout.class);
    target.l_store = Utils.findRequiredViewAsType(source, R.id.store, "field 'l_store'", LinearLayout.class);
    // Each part of the store address is a separate TextView with no listener. Any formatting or
    // visibility logic for them is not part of this binding.
    target.store_name_mobileShopper = Utils.findRequiredViewAsType(source, R.id.store_name_mobileShopper, "field 'store_name_mobileShopper'", TextView.class);
    target.store_address = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'store_address'", TextView.class);
    target.store_address_1 = Utils.findRequiredViewAsType(source, R.id.store_address_1, "field 'store_address_1'", TextView.class);
    target.store_city = Utils.findRequiredViewAsType(source, R.id.store_city, "field 'store_city'", TextView.class);
    target.store_state = Utils.findRequiredViewAsType(source, R.id.store_state, "field 'store_state'", TextView.class);
    target.store_zip = Utils.findRequiredViewAsType(source, R.id.store_zip, "field 'store_zip'", TextView.class);
    target.l_fulfillment_type = Utils.findRequiredViewAsType(source, R.id.l_fulfillment_type, "field 'l_fulfillment_type'", LinearLayout.class);
    target.step_one = Utils.findRequiredViewAsType(source, R.id.step_one, "field 'step_one'", TextView.class);
    // RadioGroups are bound without any change listener here. Reacting to a changed fulfillment
    // type, slot, shipping rate or payment type is not wired by this binding.
    target.radio_fulfillment_types = Utils.findRequiredViewAsType(source, R.id.radio_fulfillment_types, "field 'radio_fulfillment_types'", RadioGroup.class);
    target.fulfillment_directions = Utils.findRequiredViewAsType(source, R.id.fulfillment_directions, "field 'fulfillment_directions'", TextView.class);
    target.radio_slot_selection = Utils.findRequiredViewAsType(source, R.id.radio_slot_selection, "field 'radio_slot_selection'", RadioGroup.class);
    target.slot_selection_instructions = Utils.findRequiredViewAsType(source, R.id.slot_selection_instructions, "field 'slot_selection_instructions'", TextView.class);
    target.l_information = Utils.findRequiredViewAsType(source, R.id.l_information, "field 'l_information'", LinearLayout.class);
    target.step_information = Utils.findRequiredViewAsType(source, R.id.step_information, "field 'step_information'", TextView.class);
    target.l_full_name = Utils.findRequiredViewAsType(source, R.id.l_full_name, "field 'l_full_name'", LinearLayout.class);
    // EditText inputs get no text watchers or validation here. This binding only hands the
    // activity the references.
    target.full_name = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'full_name'", EditText.class);
    target.l_phone = Utils.findRequiredViewAsType(source, R.id.l_phone, "field 'l_phone'", LinearLayout.class);
    // The field phoneCountryCode and the handler phoneCountryCode() share a name. Java keeps
    // fields and methods in separate namespaces, so the two do not clash.
    view = Utils.findRequiredView(source, R.id.phone_country_code, "field 'phoneCountryCode' and method 'phoneCountryCode'");
    // Throws IllegalStateException naming the field if the view under phone_country_code is not a
    // TextView. Button and EditText both subclass TextView, so either one there would still pass
    // the cast.
    target.phoneCountryCode = Utils.castView(view, R.id.phone_country_code, "field 'phoneCountryCode'", TextView.class);
    phoneCountryCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneCountryCode();
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.l_email = Utils.findRequiredViewAsType(source, R.id.l_email, "field 'l_email'", LinearLayout.class);
    target.email_required = Utils.findRequiredViewAsType(source, R.id.email_required, "field 'email_required'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.l_address = Utils.findRequiredViewAsType(source, R.id.l_address, "field 'l_address'", LinearLayout.class);
    target.l_address1 = Utils.findRequiredViewAsType(source, R.id.l_address1, "field 'l_address1'", LinearLayout.class);
    target.address1_label = Utils.findRequiredViewAsType(source, R.id.address1_label, "field 'address1_label'", TextView.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", EditText.class);
    target.l_address2 = Utils.findRequiredViewAsType(source, R.id.l_address2, "field 'l_address2'", LinearLayout.class);
    target.address2_label = Utils.findRequiredViewAsType(source, R.id.address2_label, "field 'address2_label'", TextView.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", EditText.class);
    target.l_state = Utils.findRequiredViewAsType(source, R.id.l_state, "field 'l_state'", LinearLayout.class);
    target.state_label = Utils.findRequiredViewAsType(source, R.id.state_label, "field 'state_label'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
    target.l_city = Utils.findRequiredViewAsType(source, R.id.l_city, "field 'l_city'", LinearLayout.class);
    target.city_label = Utils.findRequiredViewAsType(source, R.id.city_label, "field 'city_label'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.l_zipcode = Utils.findRequiredViewAsType(source, R.id.l_zipcode, "field 'l_zipcode'", LinearLayout.class);
    target.zipcode_label = Utils.findRequiredViewAsType(source, R.id.zipcode_label, "field 'zipcode_label'", TextView.class);
    target.zipcode_required = Utils.findRequiredViewAsType(source, R.id.zipcode_required, "field 'zipcode_required'", TextView.class);
    target.zipcode = Utils.findRequiredViewAsType(source, R.id.zipcode, "field 'zipcode'", EditText.class);
    target.l_country = Utils.findRequiredViewAsType(source, R.id.l_country, "field 'l_country'", LinearLayout.class);
    target.country_label = Utils.findRequiredViewAsType(source, R.id.country_label, "field 'country_label'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", EditText.class);
    // This is the framework android.widget.Switch. A SwitchCompat in the layout would fail the
    // cast, since SwitchCompat does not extend this class.
    target.safe_place = Utils.findRequiredViewAsType(source, R.id.safe_place, "field 'safe_place'", Switch.class);
    target.l_instructions = Utils.findRequiredViewAsType(source, R.id.l_instructions, "field 'l_instructions'", LinearLayout.class);
    target.l_order_notes = Utils.findRequiredViewAsType(source, R.id.l_order_notes, "field 'l_order_notes'", LinearLayout.class);
    target.l_bagging_types = Utils.findRequiredViewAsType(source, R.id.l_bagging_types, "field 'l_bagging_types'", LinearLayout.class);
    // The field name baggingTypesSelect, the id bagging_type and the handler baggingTypes() all
    // differ. Renaming any one of them means updating this lookup and its message text.
    view = Utils.findRequiredView(source, R.id.bagging_type, "field 'baggingTypesSelect' and method 'baggingTypes'");
    target.baggingTypesSelect = Utils.castView(view, R.id.bagging_type, "field 'baggingTypesSelect'", TextView.class);
    baggingTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baggingTypes();
      }
    });
    target.instructions = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'instructions'", TextView.class);
    target.l_location = Utils.findRequiredViewAsType(source, R.id.l_location, "field 'l_location'", LinearLayout.class);
    target.titleDropOffLocation = Utils.findRequiredViewAsType(source, R.id.titleDropOffLocation, "field 'titleDropOffLocation'", TextView.class);
    // drop_off_location is both a displayed TextView field and the tap target that calls
    // dropOffLocation().
    view = Utils.findRequiredView(source, R.id.drop_off_location, "field 'drop_off_location' and method 'dropOffLocation'");
    target.drop_off_location = Utils.castView(view, R.id.drop_off_location, "field 'drop_off_location'", TextView.class);
    dropOffLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dropOffLocation();
      }
    });
    target.l_slots = Utils.findRequiredViewAsType(source, R.id.l_slots, "field 'l_slots'", LinearLayout.class);
    target.warnings = Utils.findRequiredViewAsType(source, R.id.warnings, "field 'warnings'", LinearLayout.class);
    target.order_warnings = Utils.findRequiredViewAsType(source, R.id.order_warnings, "field 'order_warnings'", LinearLayout.class);
    // Like phoneCountryCode, the field slots and the handler slots() share one name without
    // conflict.
    view = Utils.findRequiredView(source, R.id.slots, "field 'slots' and method 'slots'");
    target.slots = Utils.castView(view, R.id.slots, "field 'slots'", TextView.class);
    slotsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slots();
      }
    });
    target.labelDeliveryAreas = Utils.findRequiredViewAsType(source, R.id.label_delivery_areas, "field 'labelDeliveryAreas'", TextView.class);
    target.textDeliveryAreas = Utils.findRequiredViewAsType(source, R.id.text_delivery_areas, "field 'textDeliveryAreas'", TextView.class);
    target.l_shipping_rates = Utils.findRequiredViewAsType(source, R.id.l_shipping_rates, "field 'l_shipping_rates'", LinearLayout.class);
    // The field step_shipments is looked up under the longer id step_shipments_rates_number, so a
    // search by field name will not find the id in the layout.
    target.step_shipments = Utils.findRequiredViewAsType(source, R.id.step_shipments_rates_number, "field 'step_shipments'", TextView.class);
    target.radio_shipments_rates = Utils.findRequiredViewAsType(source, R.id.radio_shipments_rates, "field 'radio_shipments_rates'", RadioGroup.class);
    target.shipping_rates_error = Utils.findRequiredViewAsType(source, R.id.shipping_rates_error, "field 'shipping_rates_error'", TextView.class);
    target.l_payment = Utils.findRequiredViewAsType(source, R.id.l_payment, "field 'l_payment'", LinearLayout.class);
    target.step_payment = Utils.findRequiredViewAsType(source, R.id.step_payment, "field 'step_payment'", TextView.class);
    // Cast to Button. MaterialButton extends Button, so either widget in the layout passes here,
    // unlike address_book below, which demands a MaterialButton.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btn_continue' and method 'onContinueClick'");
    target.btn_continue = Utils.castView(view, R.id.btn_continue, "field 'btn_continue'", Button.class);
    btnContinueClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    target.l_payment_types = Utils.findRequiredViewAsType(source, R.id.l_payment_types, "field 'l_payment_types'", LinearLayout.class);
    // Cast to MaterialCardView, a subclass of CardView. A plain CardView under this id would fail,
    // whereas selected_address_book below accepts any CardView.
    target.remaining_balance = Utils.findRequiredViewAsType(source, R.id.remaining_balance, "field 'remaining_balance'", MaterialCardView.class);
    // MaterialTextView is a subclass of TextView, so a plain TextView under remaining_balance_txt
    // would fail this cast.
    target.remaining_balance_txt = Utils.findRequiredViewAsType(source, R.id.remaining_balance_txt, "field 'remaining_balance_txt'", MaterialTextView.class);
    target.l_authorized = Utils.findRequiredViewAsType(source, R.id.l_authorized, "field 'l_authorized'", LinearLayout.class);
    target.l_authorized_payments = Utils.findRequiredViewAsType(source, R.id.l_authorized_payments, "field 'l_authorized_payments'", LinearLayout.class);
    target.radio_payment_types = Utils.findRequiredViewAsType(source, R.id.radio_payment_types, "field 'radio_payment_types'", RadioGroup.class);
    target.paymentCheckout = Utils.findRequiredViewAsType(source, R.id.payment_checkout, "field 'paymentCheckout'", TextView.class);
    target.paymentIntro = Utils.findRequiredViewAsType(source, R.id.payment_intro, "field 'paymentIntro'", TextView.class);
    target.billingAddressIntro = Utils.findRequiredViewAsType(source, R.id.billing_address_intro, "field 'billingAddressIntro'", TextView.class);
    target.paymentSummary = Utils.findRequiredViewAsType(source, R.id.payment_summary, "field 'paymentSummary'", TextView.class);
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'disclaimer'", TextView.class);
    // provisionalHoldLabel and provisionalHoldText are found under the short ids ph_label and
    // ph_text.
    target.provisionalHoldLabel = Utils.findRequiredViewAsType(source, R.id.ph_label, "field 'provisionalHoldLabel'", TextView.class);
    target.provisionalHoldText = Utils.findRequiredViewAsType(source, R.id.ph_text, "field 'provisionalHoldText'", TextView.class);
    target.l_payment_method = Utils.findRequiredViewAsType(source, R.id.l_payment_method, "field 'l_payment_method'", LinearLayout.class);
    target.payment_message = Utils.findRequiredViewAsType(source, R.id.payment_message, "field 'payment_message'", TextView.class);
    // The field layoutPaymentFields maps to the id l_payment_fields, an exception to the l_ naming
    // the other container fields keep.
    target.layoutPaymentFields = Utils.findRequiredViewAsType(source, R.id.l_payment_fields, "field 'layoutPaymentFields'", LinearLayout.class);
    target.l_payment_type_fields = Utils.findRequiredViewAsType(source, R.id.l_payment_type_fields, "field 'l_payment_type_fields'", LinearLayout.class);
    target.l_billing_address = Utils.findRequiredViewAsType(source, R.id.l_billing_address, "field 'l_billing_address'", LinearLayout.class);
    // Billing rows mostly follow a pattern of container, label, required marker and input. The
    // billing country row has a container, label and marker, but its input is the clickable
    // country_type bound further down rather than an EditText.
    target.l_billing_first_name = Utils.findRequiredViewAsType(source, R.id.l_billing_first_name, "field 'l_billing_first_name'", LinearLayout.class);
    target.billing_first_name = Utils.findRequiredViewAsType(source, R.id.billing_first_name, "field 'billing_first_name'", EditText.class);
    target.l_billing_last_name = Utils.findRequiredViewAsType(source, R.id.l_billing_last_name, "field 'l_billing_last_name'", LinearLayout.class);
    target.billing_last_name = Utils.findRequiredViewAsType(source, R.id.billing_last_name, "field 'billing_last_name'", EditText.class);
    target.l_billing_cardholder_name = Utils.findRequiredViewAsType(source, R.id.l_billing_cardholder_name, "field 'l_billing_cardholder_name'", LinearLayout.class);
    target.billing_cardholder_name_label = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_name_label, "field 'billing_cardholder_name_label'", TextView.class);
    target.billing_cardholder_name_required = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_name_required, "field 'billing_cardholder_name_required'", TextView.class);
    target.billing_cardholder_name = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_name, "field 'billing_cardholder_name'", EditText.class);
    target.l_billing_cardholder_first_name = Utils.findRequiredViewAsType(source, R.id.l_billing_cardholder_first_name, "field 'l_billing_cardholder_first_name'", LinearLayout.class);
    target.billing_cardholder_first_name_label = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_first_name_label, "field 'billing_cardholder_first_name_label'", TextView.class);
    target.billing_cardholder_first_name_required = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_first_name_required, "field 'billing_cardholder_first_name_required'", TextView.class);
    target.billing_cardholder_first_name = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_first_name, "field 'billing_cardholder_first_name'", EditText.class);
    target.l_billing_cardholder_last_name = Utils.findRequiredViewAsType(source, R.id.l_billing_cardholder_last_name, "field 'l_billing_cardholder_last_name'", LinearLayout.class);
    target.billing_cardholder_last_name_label = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_last_name_label, "field 'billing_cardholder_last_name_label'", TextView.class);
    target.billing_cardholder_last_name_required = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_last_name_required, "field 'billing_cardholder_last_name_required'", TextView.class);
    target.billing_cardholder_last_name = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_last_name, "field 'billing_cardholder_last_name'", EditText.class);
    target.l_billing_address_1 = Utils.findRequiredViewAsType(source, R.id.l_billing_address_1, "field 'l_billing_address_1'", LinearLayout.class);
    target.billing_address_1_label = Utils.findRequiredViewAsType(source, R.id.billing_address_1_label, "field 'billing_address_1_label'", TextView.class);
    target.billing_address_1_required = Utils.findRequiredViewAsType(source, R.id.billing_address_1_required, "field 'billing_address_1_required'", TextView.class);
    target.billing_address_1 = Utils.findRequiredViewAsType(source, R.id.billing_address_1, "field 'billing_address_1'", EditText.class);
    target.l_billing_address_2 = Utils.findRequiredViewAsType(source, R.id.l_billing_address_2, "field 'l_billing_address_2'", LinearLayout.class);
    target.billing_address_2_label = Utils.findRequiredViewAsType(source, R.id.billing_address_2_label, "field 'billing_address_2_label'", TextView.class);
    target.billing_address_2_required = Utils.findRequiredViewAsType(source, R.id.billing_address_2_required, "field 'billing_address_2_required'", TextView.class);
    target.billing_address_2 = Utils.findRequiredViewAsType(source, R.id.billing_address_2, "field 'billing_address_2'", EditText.class);
    target.l_billing_city = Utils.findRequiredViewAsType(source, R.id.l_billing_city, "field 'l_billing_city'", LinearLayout.class);
    target.billing_city_label = Utils.findRequiredViewAsType(source, R.id.billing_city_label, "field 'billing_city_label'", TextView.class);
    target.billing_city_required = Utils.findRequiredViewAsType(source, R.id.billing_city_required, "field 'billing_city_required'", TextView.class);
    target.billing_city = Utils.findRequiredViewAsType(source, R.id.billing_city, "field 'billing_city'", EditText.class);
    target.l_billing_state = Utils.findRequiredViewAsType(source, R.id.l_billing_state, "field 'l_billing_state'", LinearLayout.class);
    target.billing_state_label = Utils.findRequiredViewAsType(source, R.id.billing_state_label, "field 'billing_state_label'", TextView.class);
    target.billing_state_required = Utils.findRequiredViewAsType(source, R.id.billing_state_required, "field 'billing_state_required'", TextView.class);
    target.billing_state = Utils.findRequiredViewAsType(source, R.id.billing_state, "field 'billing_state'", EditText.class);
    target.l_billing_postal_code = Utils.findRequiredViewAsType(source, R.id.l_billing_postal_code, "field 'l_billing_postal_code'", LinearLayout.class);
    target.billing_postal_code_label = Utils.findRequiredViewAsType(source, R.id.billing_postal_code_label, "field 'billing_postal_code_label'", TextView.class);
    target.billing_postal_code_required = Utils.findRequiredViewAsType(source, R.id.billing_postal_code_required, "field 'billing_postal_code_required'", TextView.class);
    target.billing_postal_code = Utils.findRequiredViewAsType(source, R.id.billing_postal_code, "field 'billing_postal_code'", EditText.class);
    target.l_billing_country = Utils.findRequiredViewAsType(source, R.id.l_billing_country, "field 'l_billing_country'", LinearLayout.class);
    target.billing_country_label = Utils.findRequiredViewAsType(source, R.id.billing_country_label, "field 'billing_country_label'", TextView.class);
    target.billing_country_required = Utils.findRequiredViewAsType(source, R.id.billing_country_required, "field 'billing_country_required'", TextView.class);
    // Tapping the billing country value calls onClickCountryTypes(), and the view stays in the
    // activity as the TextView field country_type.
    view = Utils.findRequiredView(source, R.id.country_type, "field 'country_type' and method 'onClickCountryTypes'");
    target.country_type = Utils.castView(view, R.id.country_type, "field 'country_type'", TextView.class);
    countryTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountryTypes();
      }
    });
    target.l_billing_phone = Utils.findRequiredViewAsType(source, R.id.l_billing_phone, "field 'l_billing_phone'", LinearLayout.class);
    target.billing_phone_label = Utils.findRequiredViewAsType(source, R.id.billing_phone_label, "field 'billing_phone_label'", TextView.class);
    target.billing_phone_required = Utils.findRequiredViewAsType(source, R.id.billing_phone_required, "field 'billing_phone_required'", TextView.class);
    target.billing_phone = Utils.findRequiredViewAsType(source, R.id.billing_phone, "field 'billing_phone'", EditText.class);
    target.l_gift_card = Utils.findRequiredViewAsType(source, R.id.l_gift_card, "field 'l_gift_card'", LinearLayout.class);
    // The gift card number, scv, ean and holder name inputs are plain EditTexts with no listeners.
    // Only their containers are separate fields for showing or hiding them.
    target.gift_card_card_number = Utils.findRequiredViewAsType(source, R.id.gift_card_card_number, "field 'gift_card_card_number'", EditText.class);
    target.l_gift_card_scv = Utils.findRequiredViewAsType(source, R.id.l_gift_card_scv, "field 'l_gift_card_scv'", LinearLayout.class);
    target.gift_card_scv = Utils.findRequiredViewAsType(source, R.id.gift_card_scv, "field 'gift_card_scv'", EditText.class);
    target.l_gift_card_ean = Utils.findRequiredViewAsType(source, R.id.l_gift_card_ean, "field 'l_gift_card_ean'", LinearLayout.class);
    target.gift_card_ean = Utils.findRequiredViewAsType(source, R.id.gift_card_ean, "field 'gift_card_ean'", EditText.class);
    target.gift_card_card_holder_name = Utils.findRequiredViewAsType(source, R.id.gift_card_card_holder_name, "field 'gift_card_card_holder_name'", EditText.class);
    target.l_card = Utils.findRequiredViewAsType(source, R.id.l_card, "field 'l_card'", LinearLayout.class);
    // Unlike the other l_ containers, this one is cast to RelativeLayout. Changing its layout type
    // to LinearLayout would make this lookup throw.
    target.l_gift_card_card_holder_name = Utils.findRequiredViewAsType(source, R.id.l_gift_card_card_holder_name, "field 'l_gift_card_card_holder_name'", RelativeLayout.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", EditText.class);
    target.cvv = Utils.findRequiredViewAsType(source, R.id.cvv, "field 'cvv'", EditText.class);
    // Month and year each keep their own field and listener entry even though both call
    // setCardExpDate(), because unbind() must clear the listener on each view separately.
    view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'setCardExpDate'");
    target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
    monthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCardExpDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.year, "field 'year' and method 'setCardExpDate'");
    target.year = Utils.castView(view, R.id.year, "field 'year'", TextView.class);
    yearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCardExpDate();
      }
    });
    target.l_cardholder_name = Utils.findRequiredViewAsType(source, R.id.l_cardholder_name, "field 'l_cardholder_name'", LinearLayout.class);
    target.cardHolderName = Utils.findRequiredViewAsType(source, R.id.card_holder_name, "field 'cardHolderName'", EditText.class);
    target.l_cc_zipcode = Utils.findRequiredViewAsType(source, R.id.l_cc_zipcode, "field 'l_cc_zipcode'", LinearLayout.class);
    target.cc_zipcode = Utils.findRequiredViewAsType(source, R.id.cc_zipcode, "field 'cc_zipcode'", EditText.class);
    target.l_save_payment_method = Utils.findRequiredViewAsType(source, R.id.l_save_payment_method, "field 'l_save_payment_method'", LinearLayout.class);
    // The field savePayment is found under switch_save_payment and is the second framework Switch
    // in this screen, so the same cast rule as safe_place applies.
    target.savePayment = Utils.findRequiredViewAsType(source, R.id.switch_save_payment, "field 'savePayment'", Switch.class);
    target.l_reward_redemption = Utils.findRequiredViewAsType(source, R.id.l_reward_redemption, "field 'l_reward_redemption'", LinearLayout.class);
    // Only the androidx RecyclerView reference is bound. No adapter or layout manager is set here.
    target.rewardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rewards_recycler_view, "field 'rewardsRecyclerView'", RecyclerView.class);
    target.order_notes = Utils.findRequiredViewAsType(source, R.id.order_notes, "field 'order_notes'", TextView.class);
    // Tapping this button calls applyPromotion(). The promo code text lives in the separate
    // promoCode EditText bound just after.
    view = Utils.findRequiredView(source, R.id.btn_apply_promotion, "field 'btn_apply_promotion' and method 'applyPromotion'");
    target.btn_apply_promotion = Utils.castView(view, R.id.btn_apply_promotion, "field 'btn_apply_promotion'", Button.class);
    btnApplyPromotionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyPromotion();
      }
    });
    target.l_applied_promotions = Utils.findRequiredViewAsType(source, R.id.l_applied_promotions, "field 'l_applied_promotions'", LinearLayout.class);
    target.promoCode = Utils.findRequiredViewAsType(source, R.id.promo_code, "field 'promoCode'", EditText.class);
    target.l_promo = Utils.findRequiredViewAsType(source, R.id.l_promo, "field 'l_promo'", LinearLayout.class);
    target.l_gratuity = Utils.findRequiredViewAsType(source, R.id.l_gratuity, "field 'l_gratuity'", LinearLayout.class);
    target.gratuityLabel = Utils.findRequiredViewAsType(source, R.id.gratuity_label, "field 'gratuityLabel'", TextView.class);
    target.gratuity = Utils.findRequiredViewAsType(source, R.id.gratuity, "field 'gratuity'", TextView.class);
    target.l_tax_exempt = Utils.findRequiredViewAsType(source, R.id.l_tax_exempt, "field 'l_tax_exempt'", LinearLayout.class);
    target.labelTaxExempt = Utils.findRequiredViewAsType(source, R.id.label_tax_exempt, "field 'labelTaxExempt'", TextView.class);
    target.taxExemptId = Utils.findRequiredViewAsType(source, R.id.tax_exempt_id, "field 'taxExemptId'", TextView.class);
    target.taxes_not_included = Utils.findRequiredViewAsType(source, R.id.taxes_not_included, "field 'taxes_not_included'", TextView.class);
    // The field l_tax_itemization maps to the id tax_itemization, without the l_ prefix.
    target.l_tax_itemization = Utils.findRequiredViewAsType(source, R.id.tax_itemization, "field 'l_tax_itemization'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_apply_referral, "field 'btn_apply_referral' and method 'applyReferral'");
    target.btn_apply_referral = Utils.castView(view, R.id.btn_apply_referral, "field 'btn_apply_referral'", Button.class);
    btnApplyReferralClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyReferral();
      }
    });
    target.l_referral_code = Utils.findRequiredViewAsType(source, R.id.l_referral_code, "field 'l_referral_code'", LinearLayout.class);
    target.referralCode = Utils.findRequiredViewAsType(source, R.id.referral_code, "field 'referralCode'", EditText.class);
    // paymentMethod is a TextView that opens onPaymentMethodClick() when tapped.
    view = Utils.findRequiredView(source, R.id.payment_method, "field 'paymentMethod' and method 'onPaymentMethodClick'");
    target.paymentMethod = Utils.castView(view, R.id.payment_method, "field 'paymentMethod'", TextView.class);
    paymentMethodClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentMethodClick();
      }
    });
    target.l_gift_card_balance = Utils.findRequiredViewAsType(source, R.id.l_gift_card_balance, "field 'l_gift_card_balance'", LinearLayout.class);
    // The field name and handler name differ, so the message text lists both. A missing id is
    // reported against the field and the method together.
    view = Utils.findRequiredView(source, R.id.btn_view_balance_gift_card, "field 'btn_view_balance_gift_card' and method 'viewPayeezyGiftCardBalance'");
    target.btn_view_balance_gift_card = Utils.castView(view, R.id.btn_view_balance_gift_card, "field 'btn_view_balance_gift_card'", Button.class);
    btnViewBalanceGiftCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPayeezyGiftCardBalance();
      }
    });
    target.txt_remaining_balance = Utils.findRequiredViewAsType(source, R.id.txt_remaining_balance, "field 'txt_remaining_balance'", TextView.class);
    target.l_amount = Utils.findRequiredViewAsType(source, R.id.l_amount, "field 'l_amount'", LinearLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.amount_remaining_balance = Utils.findRequiredViewAsType(source, R.id.amount_remaining_balance, "field 'amount_remaining_balance'", TextView.class);
    // The apply payment button calls onApplyPaymentClick(). The amount EditText bound above is not
    // passed, so the handler must read it from its own field.
    view = Utils.findRequiredView(source, R.id.btn_apply_payment, "field 'btn_apply_payment' and method 'onApplyPaymentClick'");
    target.btn_apply_payment = Utils.castView(view, R.id.btn_apply_payment, "field 'btn_apply_payment'", Button.class);
    btnApplyPaymentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyPaymentClick();
      }
    });
    target.l_acculynk = Utils.findRequiredViewAsType(source, R.id.l_acculynk, "field 'l_acculynk'", LinearLayout.class);
    target.acculynk_card_number = Utils.findRequiredViewAsType(source, R.id.acculynk_card_number, "field 'acculynk_card_number'", EditText.class);
    // This balance button is distinct from the gift card balance button above. Each has its own
    // id, listener field and handler.
    view = Utils.findRequiredView(source, R.id.btn_view_balance, "field 'btn_view_balance' and method 'onViewBalanceClick'");
    target.btn_view_balance = Utils.castView(view, R.id.btn_view_balance, "field 'btn_view_balance'", Button.class);
    btnViewBalanceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBalanceClick();
      }
    });
    target.l_review = Utils.findRequiredViewAsType(source, R.id.l_review, "field 'l_review'", LinearLayout.class);
    target.step_review_order = Utils.findRequiredViewAsType(source, R.id.step_review_order, "field 'step_review_order'", TextView.class);
    // order_details is a clickable TextView that calls orderDetails().
    view = Utils.findRequiredView(source, R.id.order_details, "field 'order_details' and method 'orderDetails'");
    target.order_details = Utils.castView(view, R.id.order_details, "field 'order_details'", TextView.class);
    orderDetailsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderDetails();
      }
    });
    target.step_summary = Utils.findRequiredViewAsType(source, R.id.step_summary, "field 'step_summary'", TextView.class);
    target.estimatedTotalLabel = Utils.findRequiredViewAsType(source, R.id.estimated_total_label, "field 'estimatedTotalLabel'", TextView.class);
    target.estimatedTotal = Utils.findRequiredViewAsType(source, R.id.estimated_total, "field 'estimatedTotal'", TextView.class);
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.item_total, "field 'itemTotal'", TextView.class);
    target.l_fee = Utils.findRequiredViewAsType(source, R.id.l_fee, "field 'l_fee'", LinearLayout.class);
    target.l_discount = Utils.findRequiredViewAsType(source, R.id.l_discount, "field 'l_discount'", LinearLayout.class);
    // A second RelativeLayout container, so the same cast rule as l_gift_card_card_holder_name
    // applies.
    target.l_authorized_amount = Utils.findRequiredViewAsType(source, R.id.l_authorized_amount, "field 'l_authorized_amount'", RelativeLayout.class);
    target.authorized_amount = Utils.findRequiredViewAsType(source, R.id.authorized_amount, "field 'authorized_amount'", TextView.class);
    // The place order button calls onCheckoutClick(). Debouncing drops a second tap that arrives
    // before the first click's re-enable post runs, but later taps still reach the handler.
    view = Utils.findRequiredView(source, R.id.btn_place_order, "field 'btn_place_order' and method 'onCheckoutClick'");
    target.btn_place_order = Utils.castView(view, R.id.btn_place_order, "field 'btn_place_order'", Button.class);
    btnPlaceOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_book, "field 'address_book' and method 'viewAddressBook'");
    // Cast to MaterialButton, so a plain Button under address_book would throw here even though it
    // would pass the Button casts elsewhere.
    target.address_book = Utils.castView(view, R.id.address_book, "field 'address_book'", MaterialButton.class);
    addressBookClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAddressBook();
      }
    });
    target.selected_lbl_address_1 = Utils.findRequiredViewAsType(source, R.id.selected_lbl_address_1, "field 'selected_lbl_address_1'", TextView.class);
    target.selected_lbl_address_2 = Utils.findRequiredViewAsType(source, R.id.selected_lbl_address_2, "field 'selected_lbl_address_2'", TextView.class);
    target.selected_lbl_state = Utils.findRequiredViewAsType(source, R.id.selected_lbl_state, "field 'selected_lbl_state'", TextView.class);
    target.selected_lbl_city = Utils.findRequiredViewAsType(source, R.id.selected_lbl_city, "field 'selected_lbl_city'", TextView.class);
    target.selected_lbl_zipcode = Utils.findRequiredViewAsType(source, R.id.selected_lbl_zipcode, "field 'selected_lbl_zipcode'", TextView.class);
    target.selected_lbl_phone = Utils.findRequiredViewAsType(source, R.id.selected_lbl_phone, "field 'selected_lbl_phone'", TextView.class);
    // androidx CardView. A MaterialCardView under this id also passes, since it extends CardView.
    view = Utils.findRequiredView(source, R.id.selected_address_book, "field 'selected_address_book' and method 'viewAddressSelectedBook'");
    target.selected_address_book = Utils.castView(view, R.id.selected_address_book, "field 'selected_address_book'", CardView.class);
    selectedAddressBookClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAddressSelectedBook();
      }
    });
    // The promotion container, its MaterialTextView and its ProgressBar are bound without
    // listeners.
    target.promotion = Utils.findRequiredViewAsType(source, R.id.promotion, "field 'promotion'", LinearLayout.class);
    target.promotionText = Utils.findRequiredViewAsType(source, R.id.promotionText, "field 'promotionText'", MaterialTextView.class);
    target.promotionProgress = Utils.findRequiredViewAsType(source, R.id.promotionProgress, "field 'promotionProgress'", ProgressBar.class);
    // This is the only listener view stored on the activity as a plain View with no castView step.
    // Any widget type under google_pay_payment_button is accepted.
    view = Utils.findRequiredView(source, R.id.google_pay_payment_button, "field 'payButton' and method 'googlePay'");
    target.payButton = view;
    googlePayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googlePay();
      }
    });
    // Method-only binding. The message names only the handler because the activity has no field
    // for this view, and only the click field below refers to it.
    view = Utils.findRequiredView(source, R.id.add_instructions, "method 'addInstructions'");
    addInstructionsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInstructions();
      }
    });
    // edit_order_notes calls editOrderNotes(). The order_notes TextView it relates to was bound
    // earlier as a separate field.
    view = Utils.findRequiredView(source, R.id.edit_order_notes, "method 'editOrderNotes'");
    editOrderNotesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editOrderNotes();
      }
    });
    // The id cardscannerbtnpay does not follow the underscore style of the other ids. Match it
    // exactly when editing the layout, or this lookup throws.
    view = Utils.findRequiredView(source, R.id.cardscannerbtnpay, "method 'getCardScanInfo'");
    cardScannerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCardScanInfo();
      }
    });
    // Gratuity editing goes through editGratuity(), while the gratuity value itself is the
    // TextView field bound earlier.
    view = Utils.findRequiredView(source, R.id.edit_gratuity, "method 'editGratuity'");
    editGratuityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editGratuity();
      }
    });
    // editTaxExempt() is reached only through this view. The tax exempt id TextView has no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.edit_tax_exempt, "method 'editTaxExempt'");
    editTaxExemptClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTaxExempt();
      }
    });
    // The last binding runs only if every earlier lookup succeeded, since any missing id throws
    // before reaching it.
    view = Utils.findRequiredView(source, R.id.edit_reward_redemption, "method 'editRewardRedemption'");
    editRewardRedemptionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editRewardRedemption();
      }
    });
  }

  /**
   * Releases every reference this binding handed out. After it returns, the activity's bound
   * fields are null, and code that dereferences them throws NullPointerException.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared right away while the activity stays reachable
    // for the steps below.
    CheckoutActivity target = this.target;
    // A second call finds null here and throws, so a double release surfaces as an error instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared up front, so the binding counts as released from this point on.
    this.target = null;

    // Nulls every activity field the constructor assigned, in the same order. A field added to the
    // constructor needs a matching line here, or the activity keeps holding that view after
    // unbinding.
    target.rootView = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.store_name = null;
    target.l_banner = null;
    target.l_store = null;
    target.store_name_mobileShopper = null;
    target.store_address = null;
    target.store_address_1 = null;
    target.store_city = null;
    target.store_state = null;
    target.store_zip = null;
    target.l_fulfillment_type = null;
    target.step_one = null;
    target.radio_fulfillment_types = null;
    target.fulfillment_directions = null;
    target.radio_slot_selection = null;
    target.slot_selection_instructions = null;
    target.l_information = null;
    target.step_information = null;
    target.l_full_name = null;
    target.full_name = null;
    target.l_phone = null;
    target.phoneCountryCode = null;
    target.phone = null;
    target.l_email = null;
    target.email_required = null;
    target.email = null;
    target.l_address = null;
    target.l_address1 = null;
    target.address1_label = null;
    target.address1 = null;
    target.l_address2 = null;
    target.address2_label = null;
    target.address2 = null;
    target.l_state = null;
    target.state_label = null;
    target.state = null;
    target.l_city = null;
    target.city_label = null;
    target.city = null;
    target.l_zipcode = null;
    target.zipcode_label = null;
    target.zipcode_required = null;
    target.zipcode = null;
    target.l_country = null;
    target.country_label = null;
    target.country = null;
    target.safe_place = null;
    target.l_instructions = null;
    target.l_order_notes = null;
    target.l_bagging_types = null;
    target.baggingTypesSelect = null;
    target.instructions = null;
    target.l_location = null;
    target.titleDropOffLocation = null;
    target.drop_off_location = null;
    target.l_slots = null;
    target.warnings = null;
    target.order_warnings = null;
    target.slots = null;
    target.labelDeliveryAreas = null;
    target.textDeliveryAreas = null;
    target.l_shipping_rates = null;
    target.step_shipments = null;
    target.radio_shipments_rates = null;
    target.shipping_rates_error = null;
    target.l_payment = null;
    target.step_payment = null;
    target.btn_continue = null;
    target.l_payment_types = null;
    target.remaining_balance = null;
    target.remaining_balance_txt = null;
    target.l_authorized = null;
    target.l_authorized_payments = null;
    target.radio_payment_types = null;
    target.paymentCheckout = null;
    target.paymentIntro = null;
    target.billingAddressIntro = null;
    target.paymentSummary = null;
    target.disclaimer = null;
    target.provisionalHoldLabel = null;
    target.provisionalHoldText = null;
    target.l_payment_method = null;
    target.payment_message = null;
    target.layoutPaymentFields = null;
    target.l_payment_type_fields = null;
    target.l_billing_address = null;
    target.l_billing_first_name = null;
    target.billing_first_name = null;
    target.l_billing_last_name = null;
    target.billing_last_name = null;
    target.l_billing_cardholder_name = null;
    target.billing_cardholder_name_label = null;
    target.billing_cardholder_name_required = null;
    target.billing_cardholder_name = null;
    target.l_billing_cardholder_first_name = null;
    target.billing_cardholder_first_name_label = null;
    target.billing_cardholder_first_name_required = null;
    target.billing_cardholder_first_name = null;
    target.l_billing_cardholder_last_name = null;
    target.billing_cardholder_last_name_label = null;
    target.billing_cardholder_last_name_required = null;
    target.billing_cardholder_last_name = null;
    target.l_billing_address_1 = null;
    target.billing_address_1_label = null;
    target.billing_address_1_required = null;
    target.billing_address_1 = null;
    target.l_billing_address_2 = null;
    target.billing_address_2_label = null;
    target.billing_address_2_required = null;
    target.billing_address_2 = null;
    target.l_billing_city = null;
    target.billing_city_label = null;
    target.billing_city_required = null;
    target.billing_city = null;
    target.l_billing_state = null;
    target.billing_state_label = null;
    target.billing_state_required = null;
    target.billing_state = null;
    target.l_billing_postal_code = null;
    target.billing_postal_code_label = null;
    target.billing_postal_code_required = null;
    target.billing_postal_code = null;
    target.l_billing_country = null;
    target.billing_country_label = null;
    target.billing_country_required = null;
    target.country_type = null;
    target.l_billing_phone = null;
    target.billing_phone_label = null;
    target.billing_phone_required = null;
    target.billing_phone = null;
    target.l_gift_card = null;
    target.gift_card_card_number = null;
    target.l_gift_card_scv = null;
    target.gift_card_scv = null;
    target.l_gift_card_ean = null;
    target.gift_card_ean = null;
    target.gift_card_card_holder_name = null;
    target.l_card = null;
    target.l_gift_card_card_holder_name = null;
    target.cardNumber = null;
    target.cvv = null;
    target.month = null;
    target.year = null;
    target.l_cardholder_name = null;
    target.cardHolderName = null;
    target.l_cc_zipcode = null;
    target.cc_zipcode = null;
    target.l_save_payment_method = null;
    target.savePayment = null;
    target.l_reward_redemption = null;
    target.rewardsRecyclerView = null;
    target.order_notes = null;
    target.btn_apply_promotion = null;
    target.l_applied_promotions = null;
    target.promoCode = null;
    target.l_promo = null;
    target.l_gratuity = null;
    target.gratuityLabel = null;
    target.gratuity = null;
    target.l_tax_exempt = null;
    target.labelTaxExempt = null;
    target.taxExemptId = null;
    target.taxes_not_included = null;
    target.l_tax_itemization = null;
    target.btn_apply_referral = null;
    target.l_referral_code = null;
    target.referralCode = null;
    target.paymentMethod = null;
    target.l_gift_card_balance = null;
    target.btn_view_balance_gift_card = null;
    target.txt_remaining_balance = null;
    target.l_amount = null;
    target.amount = null;
    target.amount_remaining_balance = null;
    target.btn_apply_payment = null;
    target.l_acculynk = null;
    target.acculynk_card_number = null;
    target.btn_view_balance = null;
    target.l_review = null;
    target.step_review_order = null;
    target.order_details = null;
    target.step_summary = null;
    target.estimatedTotalLabel = null;
    target.estimatedTotal = null;
    target.itemTotal = null;
    target.l_fee = null;
    target.l_discount = null;
    target.l_authorized_amount = null;
    target.authorized_amount = null;
    target.btn_place_order = null;
    target.address_book = null;
    target.selected_lbl_address_1 = null;
    target.selected_lbl_address_2 = null;
    target.selected_lbl_state = null;
    target.selected_lbl_city = null;
    target.selected_lbl_zipcode = null;
    target.selected_lbl_phone = null;
    target.selected_address_book = null;
    target.promotion = null;
    target.promotionText = null;
    target.promotionProgress = null;
    // payButton refers to the same view as googlePayClick. Nulling it here does not detach that
    // view's listener, which is cleared in the section below.
    target.payButton = null;

    // Listener removal comes after the field nulling and uses this class's own references, which
    // is why they were kept. The activity's fields are already null, and the method-only views
    // never had one. Passing null drops the anonymous listener, and with it the captured activity.
    storeNameClick.setOnClickListener(null);
    // Nulled too, so this binding no longer holds the view once its listener is gone.
    storeNameClick = null;
    phoneCountryCodeClick.setOnClickListener(null);
    phoneCountryCodeClick = null;
    baggingTypeClick.setOnClickListener(null);
    baggingTypeClick = null;
    dropOffLocationClick.setOnClickListener(null);
    dropOffLocationClick = null;
    slotsClick.setOnClickListener(null);
    slotsClick = null;
    btnContinueClick.setOnClickListener(null);
    btnContinueClick = null;
    countryTypeClick.setOnClickListener(null);
    countryTypeClick = null;
    // Month and year share a handler but are separate views, so each listener is cleared on its
    // own.
    monthClick.setOnClickListener(null);
    monthClick = null;
    yearClick.setOnClickListener(null);
    yearClick = null;
    btnApplyPromotionClick.setOnClickListener(null);
    btnApplyPromotionClick = null;
    btnApplyReferralClick.setOnClickListener(null);
    btnApplyReferralClick = null;
    paymentMethodClick.setOnClickListener(null);
    paymentMethodClick = null;
    btnViewBalanceGiftCardClick.setOnClickListener(null);
    btnViewBalanceGiftCardClick = null;
    btnApplyPaymentClick.setOnClickListener(null);
    btnApplyPaymentClick = null;
    btnViewBalanceClick.setOnClickListener(null);
    btnViewBalanceClick = null;
    orderDetailsClick.setOnClickListener(null);
    orderDetailsClick = null;
    btnPlaceOrderClick.setOnClickListener(null);
    btnPlaceOrderClick = null;
    addressBookClick.setOnClickListener(null);
    addressBookClick = null;
    selectedAddressBookClick.setOnClickListener(null);
    selectedAddressBookClick = null;
    // Clears the listener on the view stored earlier as payButton, which the field nulling above
    // could not reach.
    googlePayClick.setOnClickListener(null);
    googlePayClick = null;
    // This and the remaining pairs clear the views bound only for a handler. Skipping any of them
    // would leave that view's listener holding the activity.
    addInstructionsClick.setOnClickListener(null);
    addInstructionsClick = null;
    editOrderNotesClick.setOnClickListener(null);
    editOrderNotesClick = null;
    cardScannerClick.setOnClickListener(null);
    cardScannerClick = null;
    editGratuityClick.setOnClickListener(null);
    editGratuityClick = null;
    editTaxExemptClick.setOnClickListener(null);
    editTaxExemptClick = null;
    // The final pair. After it, this binding holds no view and no activity.
    editRewardRedemptionClick.setOnClickListener(null);
    editRewardRedemptionClick = null;
  }
}
