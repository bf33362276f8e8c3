/*
 * Holds typed references to the views of the R.layout.content_checkout tree, whose root is a
 * ScrollView, so callers reach each widget through a final field instead of looking it up by id
 * each time. Both inflate overloads inflate that layout without letting the inflater attach it,
 * add the root to the parent only when asked, and then pass the root to bind. bind looks up every
 * required id among the root's descendants inside one labelled block, and the first lookup that
 * yields null jumps out of the block to throw a NullPointerException naming that id. Only when
 * every lookup succeeds does bind call the private constructor, so no instance ever has a null
 * field. The view under R.id.google_pay_payment_button is exposed as its own
 * BuyWithGooglepayButtonBinding rather than as a raw view.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding with getRoot narrowed to ScrollView. The constructor is private, so bind
 * is the only way to get an instance. Each field is final and is set exactly once in the
 * constructor, so after bind returns the references never change for the life of the object.
 */
public final class ContentCheckoutBinding implements ViewBinding {
  /**
   * The inflated root, which bind casts from the View it receives and getRoot returns. bind passes
   * the same cast object for the rootView parameter too, so this field and the public rootView
   * field always refer to one view.
   */
  @NonNull
  private final ScrollView rootView_;

  /**
   * EditText under R.id.acculynk_card_number. Its lookup is the first one bind performs, so a
   * layout that lacks this id fails here, and the error names this id before any other id has been
   * checked.
   */
  @NonNull
  public final EditText acculynkCardNumber;

  /**
   * ImageView under R.id.add_instructions. bind assigns the lookup result to an ImageView local,
   * so a view of an unrelated class at this id fails with a ClassCastException at that assignment,
   * not with the missing-view NullPointerException.
   */
  @NonNull
  public final ImageView addInstructions;

  /**
   * EditText under R.id.address1. Its id has no underscore before the digit, unlike
   * R.id.billing_address_1 behind billingAddress1, so a search for one spelling of the id will not
   * find the other.
   */
  @NonNull
  public final EditText address1;

  /**
   * TextView under R.id.address1_label. In the lookup order it comes after R.id.address1 and
   * before R.id.address2, because the underscore sorts after the digits when names are compared
   * character by character.
   */
  @NonNull
  public final TextView address1Label;

  @NonNull
  public final EditText address2;

  @NonNull
  public final TextView address2Label;

  /**
   * Declared as a Material Components MaterialButton rather than android.widget.Button, so the
   * view at R.id.address_book must be a MaterialButton or a subclass of it for bind to succeed. A
   * plain Button there would fail the cast.
   */
  @NonNull
  public final MaterialButton addressBook;

  /**
   * EditText under R.id.amount. The TextView amountRemainingBalance and the LinearLayout lAmount
   * come from separate ids, so each of the three must exist on its own for bind to succeed.
   */
  @NonNull
  public final EditText amount;

  @NonNull
  public final TextView amountRemainingBalance;

  /**
   * TextView under R.id.authorized_amount. Its container lAuthorizedAmount is declared as a
   * RelativeLayout and is looked up by its own id.
   */
  @NonNull
  public final TextView authorizedAmount;

  @NonNull
  public final TextView baggingType;

  /**
   * LinearLayout under R.id.banner. Only the container type is enforced here. Any TextView or
   * MaterialTextView subclass found elsewhere still satisfies a TextView field, but a ViewGroup
   * other than LinearLayout does not satisfy this one.
   */
  @NonNull
  public final LinearLayout banner;

  /**
   * EditText under R.id.billing_address_1. The billing fields come in triples: an input, a
   * TextView from the matching _label id and a TextView from the matching _required id. Each
   * member of a triple is checked separately, so a layout with the input but without its _required
   * view still fails bind.
   */
  @NonNull
  public final EditText billingAddress1;

  @NonNull
  public final TextView billingAddress1Label;

  /**
   * TextView under R.id.billing_address_1_required. Because it is declared as a TextView, any
   * TextView subclass placed at this id passes the cast in bind.
   */
  @NonNull
  public final TextView billingAddress1Required;

  @NonNull
  public final EditText billingAddress2;

  @NonNull
  public final TextView billingAddress2Label;

  @NonNull
  public final TextView billingAddress2Required;

  /**
   * TextView under R.id.billing_address_intro. In the lookup order it falls after every
   * billing_address_2 id, because the character i sorts after the digit 2.
   */
  @NonNull
  public final TextView billingAddressIntro;

  /**
   * EditText under R.id.billing_cardholder_first_name. Together with billingCardholderLastName and
   * billingCardholderName, it has matching _label and _required TextViews and its own LinearLayout
   * among the l-prefixed fields.
   */
  @NonNull
  public final EditText billingCardholderFirstName;

  @NonNull
  public final TextView billingCardholderFirstNameLabel;

  @NonNull
  public final TextView billingCardholderFirstNameRequired;

  @NonNull
  public final EditText billingCardholderLastName;

  @NonNull
  public final TextView billingCardholderLastNameLabel;

  @NonNull
  public final TextView billingCardholderLastNameRequired;

  /**
   * EditText under R.id.billing_cardholder_name. It is looked up after the first_name and
   * last_name variants, because f and l sort before n.
   */
  @NonNull
  public final EditText billingCardholderName;

  @NonNull
  public final TextView billingCardholderNameLabel;

  @NonNull
  public final TextView billingCardholderNameRequired;

  /**
   * EditText under R.id.billing_city. Its lookup follows all nine billing_cardholder ids, because
   * the prefix billing_ca sorts before billing_ci.
   */
  @NonNull
  public final EditText billingCity;

  @NonNull
  public final TextView billingCityLabel;

  @NonNull
  public final TextView billingCityRequired;

  /**
   * TextView under R.id.billing_country_label. Like billingCountryRequired, it is a TextView; the
   * class holds no EditText field for a billing_country id, only the LinearLayout lBillingCountry.
   */
  @NonNull
  public final TextView billingCountryLabel;

  @NonNull
  public final TextView billingCountryRequired;

  /**
   * EditText under R.id.billing_first_name. This id is distinct from
   * R.id.billing_cardholder_first_name, so both views must exist in the layout.
   */
  @NonNull
  public final EditText billingFirstName;

  @NonNull
  public final EditText billingLastName;

  /**
   * EditText under R.id.billing_phone. Its lookup comes before billing_postal_code, because h
   * sorts before o.
   */
  @NonNull
  public final EditText billingPhone;

  @NonNull
  public final TextView billingPhoneLabel;

  @NonNull
  public final TextView billingPhoneRequired;

  @NonNull
  public final EditText billingPostalCode;

  @NonNull
  public final TextView billingPostalCodeLabel;

  @NonNull
  public final TextView billingPostalCodeRequired;

  /**
   * EditText under R.id.billing_state. Its label and required TextViews follow it directly, which
   * makes billingStateRequired the last of the billing lookups.
   */
  @NonNull
  public final EditText billingState;

  @NonNull
  public final TextView billingStateLabel;

  @NonNull
  public final TextView billingStateRequired;

  /**
   * Button under R.id.btn_apply_payment. A Button field also accepts any subclass, including
   * MaterialButton, whereas addressBook demands a MaterialButton specifically.
   */
  @NonNull
  public final Button btnApplyPayment;

  @NonNull
  public final Button btnApplyPromotion;

  @NonNull
  public final Button btnApplyReferral;

  @NonNull
  public final Button btnContinue;

  /**
   * Button under R.id.btn_place_order. Like every other field, it is non-null once bind returns,
   * so callers can attach listeners without a null check.
   */
  @NonNull
  public final Button btnPlaceOrder;

  @NonNull
  public final Button btnViewBalance;

  /**
   * Button under R.id.btn_view_balance_gift_card. It is looked up right after
   * R.id.btn_view_balance, because a name that is a prefix of another sorts first.
   */
  @NonNull
  public final Button btnViewBalanceGiftCard;

  /**
   * EditText under R.id.card_holder_name. The related container field lCardholderName uses the id
   * l_cardholder_name, spelled without the inner underscore, so the two ids differ in more than
   * their prefix.
   */
  @NonNull
  public final EditText cardHolderName;

  @NonNull
  public final EditText cardNumber;

  /**
   * ImageView under R.id.cardscannerbtnpay. Its id and field name are identical, and its lookup
   * follows card_number, because the underscore sorts before s.
   */
  @NonNull
  public final ImageView cardscannerbtnpay;

  /**
   * EditText under R.id.cc_zipcode, which is a different id from R.id.zipcode behind the zipcode
   * field. Both must be present.
   */
  @NonNull
  public final EditText ccZipcode;

  @NonNull
  public final EditText city;

  @NonNull
  public final TextView cityLabel;

  /**
   * Declared as an EditText under R.id.country, whereas countryLabel and countryType are
   * TextViews. A TextView placed at R.id.country would pass the lookup but fail the cast in bind.
   */
  @NonNull
  public final EditText country;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final TextView countryType;

  /**
   * EditText under R.id.cvv. Like every EditText field here, it is the live widget from the
   * inflated tree, so reading its text through this field gives the current contents on screen.
   */
  @NonNull
  public final EditText cvv;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView dropOffLocation;

  /**
   * ImageView under R.id.edit_gratuity. The four edit_ ImageViews (gratuity, order notes, reward
   * redemption, tax exempt) are looked up consecutively between drop_off_location and email.
   */
  @NonNull
  public final ImageView editGratuity;

  @NonNull
  public final ImageView editOrderNotes;

  @NonNull
  public final ImageView editRewardRedemption;

  @NonNull
  public final ImageView editTaxExempt;

  /**
   * EditText under R.id.email, with a separate TextView under R.id.email_required. Both must exist
   * for bind to succeed.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailRequired;

  /**
   * TextView under R.id.estimated_total. estimatedTotalLabel comes from the longer id
   * R.id.estimated_total_label and is looked up right after it.
   */
  @NonNull
  public final TextView estimatedTotal;

  @NonNull
  public final TextView estimatedTotalLabel;

  @NonNull
  public final TextView fulfillmentDirections;

  @NonNull
  public final EditText fullName;

  /**
   * Holds a BuyWithGooglepayButtonBinding instead of a View. bind finds the view under
   * R.id.google_pay_payment_button and passes it to BuyWithGooglepayButtonBinding.bind, and the
   * returned binding is what this field keeps.
   */
  @NonNull
  public final BuyWithGooglepayButtonBinding googlePayPaymentButton;

  @NonNull
  public final TextView gratuity;

  @NonNull
  public final TextView gratuityLabel;

  @NonNull
  public final TextView instructions;

  /**
   * TextView under R.id.item_total, the last lookup before the run of l_-prefixed container ids
   * begins.
   */
  @NonNull
  public final TextView itemTotal;

  /**
   * LinearLayout under R.id.l_acculynk. The l-prefixed fields are containers with ids beginning
   * l_. They are all checked as LinearLayout except lAuthorizedAmount.
   */
  @NonNull
  public final LinearLayout lAcculynk;

  @NonNull
  public final LinearLayout lAddress;

  @NonNull
  public final LinearLayout lAddress1;

  @NonNull
  public final LinearLayout lAddress2;

  @NonNull
  public final LinearLayout lAmount;

  @NonNull
  public final LinearLayout lAppliedPromotions;

  @NonNull
  public final LinearLayout lAuthorized;

  /**
   * The only l-prefixed field declared as a RelativeLayout. The view at R.id.l_authorized_amount
   * must be a RelativeLayout, and switching it to a LinearLayout in the layout would make bind
   * throw ClassCastException unless this type changes with it.
   */
  @NonNull
  public final RelativeLayout lAuthorizedAmount;

  @NonNull
  public final LinearLayout lAuthorizedPayments;

  @NonNull
  public final LinearLayout lBaggingTypes;

  /**
   * LinearLayout under R.id.l_billing_address. The more specific billing containers such as
   * lBillingAddress1 come from separate ids that start with the same prefix.
   */
  @NonNull
  public final LinearLayout lBillingAddress;

  @NonNull
  public final LinearLayout lBillingAddress1;

  @NonNull
  public final LinearLayout lBillingAddress2;

  @NonNull
  public final LinearLayout lBillingCardholderFirstName;

  @NonNull
  public final LinearLayout lBillingCardholderLastName;

  @NonNull
  public final LinearLayout lBillingCardholderName;

  @NonNull
  public final LinearLayout lBillingCity;

  @NonNull
  public final LinearLayout lBillingCountry;

  @NonNull
  public final LinearLayout lBillingFirstName;

  @NonNull
  public final LinearLayout lBillingLastName;

  @NonNull
  public final LinearLayout lBillingPhone;

  @NonNull
  public final LinearLayout lBillingPostalCode;

  @NonNull
  public final LinearLayout lBillingState;

  /**
   * LinearLayout under R.id.l_card. Its lookup precedes l_cardholder_name and l_cc_zipcode,
   * because a name that is a prefix sorts first and a sorts before c.
   */
  @NonNull
  public final LinearLayout lCard;

  @NonNull
  public final LinearLayout lCardholderName;

  @NonNull
  public final LinearLayout lCcZipcode;

  @NonNull
  public final LinearLayout lCity;

  @NonNull
  public final LinearLayout lCountry;

  @NonNull
  public final LinearLayout lDiscount;

  @NonNull
  public final LinearLayout lEmail;

  @NonNull
  public final LinearLayout lFee;

  @NonNull
  public final LinearLayout lFulfillmentType;

  @NonNull
  public final LinearLayout lFullName;

  /**
   * LinearLayout under R.id.l_gift_card_balance. A missing or renamed id here stops bind before
   * any later l_ lookup runs.
   */
  @NonNull
  public final LinearLayout lGiftCardBalance;

  @NonNull
  public final LinearLayout lGratuity;

  @NonNull
  public final LinearLayout lInformation;

  @NonNull
  public final LinearLayout lInstructions;

  @NonNull
  public final LinearLayout lLocation;

  @NonNull
  public final LinearLayout lOrderNotes;

  @NonNull
  public final LinearLayout lOtherAttributes;

  /**
   * LinearLayout under R.id.l_payment. It is followed by l_payment_fields, l_payment_method,
   * l_payment_type_fields and l_payment_types in that order; l_payment_type_fields comes before
   * l_payment_types because the underscore sorts before s.
   */
  @NonNull
  public final LinearLayout lPayment;

  @NonNull
  public final LinearLayout lPaymentFields;

  @NonNull
  public final LinearLayout lPaymentMethod;

  @NonNull
  public final LinearLayout lPaymentTypeFields;

  @NonNull
  public final LinearLayout lPaymentTypes;

  @NonNull
  public final LinearLayout lPhone;

  @NonNull
  public final LinearLayout lPromo;

  @NonNull
  public final LinearLayout lReferralCode;

  @NonNull
  public final LinearLayout lReview;

  @NonNull
  public final LinearLayout lRewardRedemption;

  @NonNull
  public final LinearLayout lSavePaymentMethod;

  /**
   * LinearLayout under R.id.l_shipping_rates. The RadioGroup radioShipmentsRates and the TextView
   * shippingRatesError come from their own ids.
   */
  @NonNull
  public final LinearLayout lShippingRates;

  @NonNull
  public final LinearLayout lSlots;

  @NonNull
  public final LinearLayout lState;

  @NonNull
  public final LinearLayout lTaxExempt;

  @NonNull
  public final LinearLayout lTotal;

  /**
   * LinearLayout under R.id.l_zipcode, the last container in the l_ run. After it the lookups move
   * on to the label_ ids, because the underscore in l_ sorts before the a in label.
   */
  @NonNull
  public final LinearLayout lZipcode;

  @NonNull
  public final TextView labelDeliveryAreas;

  @NonNull
  public final TextView labelTaxExempt;

  /**
   * Declared as a TextView under R.id.month, not an EditText, and likewise for year. An EditText
   * at either id would still pass, because EditText is a TextView subclass.
   */
  @NonNull
  public final TextView month;

  @NonNull
  public final TextView orderDetails;

  @NonNull
  public final TextView orderNotes;

  /**
   * LinearLayout under R.id.order_warnings. The separate field warnings uses its own id,
   * R.id.warnings, so the two always refer to distinct views.
   */
  @NonNull
  public final LinearLayout orderWarnings;

  @NonNull
  public final TextView paymentCheckout;

  @NonNull
  public final TextView paymentIntro;

  @NonNull
  public final TextView paymentMessage;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final TextView paymentSummary;

  /**
   * TextView under R.id.ph_label. With phText, it is looked up before R.id.phone, because the
   * underscore sorts before o.
   */
  @NonNull
  public final TextView phLabel;

  @NonNull
  public final TextView phText;

  /**
   * EditText under R.id.phone. phoneCountryCode is a TextView under R.id.phone_country_code, and
   * it is checked immediately after this one.
   */
  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView phoneCountryCode;

  @NonNull
  public final EditText promoCode;

  @NonNull
  public final LinearLayout promotion;

  /**
   * ProgressBar under R.id.promotionProgress, one of the few ids written in camelCase rather than
   * with underscores. It must be looked up under exactly that spelling.
   */
  @NonNull
  public final ProgressBar promotionProgress;

  /**
   * MaterialTextView under R.id.promotionText. Because the field type is MaterialTextView, a plain
   * TextView at this id would fail the cast in bind, although the opposite case would succeed.
   */
  @NonNull
  public final MaterialTextView promotionText;

  /**
   * RadioGroup under R.id.radio_fulfillment_types. The four radio_ groups are looked up
   * consecutively, and each must be a RadioGroup or a subclass of it.
   */
  @NonNull
  public final RadioGroup radioFulfillmentTypes;

  @NonNull
  public final RadioGroup radioPaymentTypes;

  @NonNull
  public final RadioGroup radioShipmentsRates;

  @NonNull
  public final RadioGroup radioSlotSelection;

  @NonNull
  public final EditText referralCode;

  /**
   * MaterialCardView under R.id.remaining_balance. remainingBalanceTxt is a MaterialTextView under
   * R.id.remaining_balance_txt, and txtRemainingBalance is a plain TextView under the different id
   * R.id.txt_remaining_balance.
   */
  @NonNull
  public final MaterialCardView remainingBalance;

  @NonNull
  public final MaterialTextView remainingBalanceTxt;

  /**
   * androidx RecyclerView under R.id.rewards_recycler_view. The framework widget with a similar
   * name is not a subclass of it, so only the androidx class passes the cast.
   */
  @NonNull
  public final RecyclerView rewardsRecyclerView;

  /**
   * The same ScrollView object as rootView_, because bind passes that one cast root for both
   * constructor parameters. So rootView == getRoot() holds for every instance.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * android.widget.Switch under R.id.safe_place. A switch widget from another library that does
   * not extend this class would fail the cast in bind.
   */
  @NonNull
  public final Switch safePlace;

  /**
   * MaterialCardView under R.id.selected_address_book. The six selectedLbl TextViews that follow
   * come from their own ids and are checked one by one.
   */
  @NonNull
  public final MaterialCardView selectedAddressBook;

  @NonNull
  public final TextView selectedLblAddress1;

  @NonNull
  public final TextView selectedLblAddress2;

  @NonNull
  public final TextView selectedLblCity;

  @NonNull
  public final TextView selectedLblPhone;

  @NonNull
  public final TextView selectedLblState;

  @NonNull
  public final TextView selectedLblZipcode;

  @NonNull
  public final TextView shippingRatesError;

  @NonNull
  public final TextView slotSelectionInstructions;

  /**
   * TextView under R.id.slots. Its lookup follows R.id.slot_selection_instructions, because the
   * underscore sorts before s.
   */
  @NonNull
  public final TextView slots;

  @NonNull
  public final EditText state;

  @NonNull
  public final TextView stateLabel;

  /**
   * TextView under R.id.step_information. The six step_ TextViews are looked up in id-name order:
   * information, one, payment, review_order, shipments_rates_number, summary.
   */
  @NonNull
  public final TextView stepInformation;

  @NonNull
  public final TextView stepOne;

  @NonNull
  public final TextView stepPayment;

  @NonNull
  public final TextView stepReviewOrder;

  @NonNull
  public final TextView stepShipmentsRatesNumber;

  @NonNull
  public final TextView stepSummary;

  /**
   * LinearLayout under R.id.store, checked before the other store_ ids because a name that is a
   * prefix sorts first.
   */
  @NonNull
  public final LinearLayout store;

  @NonNull
  public final MaterialTextView storeAddress;

  @NonNull
  public final MaterialTextView storeAddress1;

  @NonNull
  public final MaterialTextView storeCity;

  /**
   * Declared as a plain TextView, whereas storeAddress, storeAddress1, storeCity,
   * storeNameMobileShopper, storeState and storeZip are MaterialTextViews. A MaterialTextView
   * placed at R.id.store_name still satisfies this field.
   */
  @NonNull
  public final TextView storeName;

  /**
   * MaterialTextView under R.id.store_name_mobileShopper, an id that mixes underscores with
   * camelCase. Any rename has to keep that exact spelling in step with this lookup.
   */
  @NonNull
  public final MaterialTextView storeNameMobileShopper;

  @NonNull
  public final MaterialTextView storeState;

  @NonNull
  public final MaterialTextView storeZip;

  /**
   * android.widget.Switch under R.id.switch_save_payment. Like safePlace, it is typed to the
   * framework Switch class.
   */
  @NonNull
  public final Switch switchSavePayment;

  @NonNull
  public final TextView taxExemptId;

  /**
   * LinearLayout under R.id.tax_itemization. taxExemptId and taxesNotIncluded are TextViews under
   * neighbouring tax ids.
   */
  @NonNull
  public final LinearLayout taxItemization;

  @NonNull
  public final TextView taxesNotIncluded;

  @NonNull
  public final TextView textDeliveryAreas;

  /**
   * TextView under R.id.textView101. The textView-numbered fields keep the numeric suffix of their
   * ids; the numbers are not consecutive and are matched only by exact id name.
   */
  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView147;

  @NonNull
  public final TextView textView149;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView247;

  @NonNull
  public final TextView textView249;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  /**
   * TextView under R.id.textView4. It sits between textView39 and textView40, because the names
   * are compared character by character, so textView4 is a prefix of textView40 and the character
   * 4 sorts after 3.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView9;

  /**
   * TextView under R.id.titleDropOffLocation, a camelCase id. A separate TextView,
   * dropOffLocation, comes from R.id.drop_off_location.
   */
  @NonNull
  public final TextView titleDropOffLocation;

  /**
   * TextView under R.id.txt_remaining_balance. It is looked up after every textView and title id,
   * because x sorts after e and i.
   */
  @NonNull
  public final TextView txtRemainingBalance;

  @NonNull
  public final LinearLayout warnings;

  @NonNull
  public final TextView year;

  @NonNull
  public final EditText zipcode;

  @NonNull
  public final TextView zipcodeLabel;

  /**
   * TextView under R.id.zipcode_required, the last id bind checks. A layout missing only this id
   * still costs every earlier lookup before the exception is thrown.
   */
  @NonNull
  public final TextView zipcodeRequired;

  /**
   * Private, so only bind can call it. It performs no checks of its own and relies on bind having
   * already proved every argument non-null. Many parameters share a type, TextView above all, so
   * the call in bind must list the arguments in this exact order; swapping two TextViews there
   * would still compile but would silently swap the fields.
   */
  private ContentCheckoutBinding(@NonNull ScrollView rootView_,
      @NonNull EditText acculynkCardNumber, @NonNull ImageView addInstructions,
      @NonNull EditText address1, @NonNull TextView address1Label, @NonNull EditText address2,
      @NonNull TextView address2Label, @NonNull MaterialButton addressBook, @NonNull EditText amount,
      @NonNull TextView amountRemainingBalance, @NonNull TextView authorizedAmount,
      @NonNull TextView baggingType, @NonNull LinearLayout banner,
      @NonNull EditText billingAddress1, @NonNull TextView billingAddress1Label,
      @NonNull TextView billingAddress1Required, @NonNull EditText billingAddress2,
      @NonNull TextView billingAddress2Label, @NonNull TextView billingAddress2Required,
      @NonNull TextView billingAddressIntro, @NonNull EditText billingCardholderFirstName,
      @NonNull TextView billingCardholderFirstNameLabel,
      @NonNull TextView billingCardholderFirstNameRequired,
      @NonNull EditText billingCardholderLastName, @NonNull TextView billingCardholderLastNameLabel,
      @NonNull TextView billingCardholderLastNameRequired, @NonNull EditText billingCardholderName,
      @NonNull TextView billingCardholderNameLabel, @NonNull TextView billingCardholderNameRequired,
      @NonNull EditText billingCity, @NonNull TextView billingCityLabel,
      @NonNull TextView billingCityRequired, @NonNull TextView billingCountryLabel,
      @NonNull TextView billingCountryRequired, @NonNull EditText billingFirstName,
      @NonNull EditText billingLastName, @NonNull EditText billingPhone,
      @NonNull TextView billingPhoneLabel, @NonNull TextView billingPhoneRequired,
      @NonNull EditText billingPostalCode, @NonNull TextView billingPostalCodeLabel,
      @NonNull TextView billingPostalCodeRequired, @NonNull EditText billingState,
      @NonNull TextView billingStateLabel, @NonNull TextView billingStateRequired,
      @NonNull Button btnApplyPayment, @NonNull Button btnApplyPromotion,
      @NonNull Button btnApplyReferral, @NonNull Button btnContinue, @NonNull Button btnPlaceOrder,
      @NonNull Button btnViewBalance, @NonNull Button btnViewBalanceGiftCard,
      @NonNull EditText cardHolderName, @NonNull EditText cardNumber,
      @NonNull ImageView cardscannerbtnpay, @NonNull EditText ccZipcode, @NonNull EditText city,
      @NonNull TextView cityLabel, @NonNull EditText country, @NonNull TextView countryLabel,
      @NonNull TextView countryType, @NonNull EditText cvv, @NonNull TextView disclaimer,
      @NonNull TextView dropOffLocation, @NonNull ImageView editGratuity,
      @NonNull ImageView editOrderNotes, @NonNull ImageView editRewardRedemption,
      @NonNull ImageView editTaxExempt, @NonNull EditText email, @NonNull TextView emailRequired,
      @NonNull TextView estimatedTotal, @NonNull TextView estimatedTotalLabel,
      @NonNull TextView fulfillmentDirections, @NonNull EditText fullName,
      @NonNull BuyWithGooglepayButtonBinding googlePayPaymentButton, @NonNull TextView gratuity,
      @NonNull TextView gratuityLabel, @NonNull TextView instructions, @NonNull TextView itemTotal,
      @NonNull LinearLayout lAcculynk, @NonNull LinearLayout lAddress,
      @NonNull LinearLayout lAddress1, @NonNull LinearLayout lAddress2,
      @NonNull LinearLayout lAmount, @NonNull LinearLayout lAppliedPromotions,
      @NonNull LinearLayout lAuthorized, @NonNull RelativeLayout lAuthorizedAmount,
      @NonNull LinearLayout lAuthorizedPayments, @NonNull LinearLayout lBaggingTypes,
      @NonNull LinearLayout lBillingAddress, @NonNull LinearLayout lBillingAddress1,
      @NonNull LinearLayout lBillingAddress2,
      @NonNull LinearLayout lBillingCardholderFirstName,
      @NonNull LinearLayout lBillingCardholderLastName,
      @NonNull LinearLayout lBillingCardholderName, @NonNull LinearLayout lBillingCity,
      @NonNull LinearLayout lBillingCountry, @NonNull LinearLayout lBillingFirstName,
      @NonNull LinearLayout lBillingLastName, @NonNull LinearLayout lBillingPhone,
      @NonNull LinearLayout lBillingPostalCode, @NonNull LinearLayout lBillingState,
      @NonNull LinearLayout lCard, @NonNull LinearLayout lCardholderName,
      @NonNull LinearLayout lCcZipcode, @NonNull LinearLayout lCity,
      @NonNull LinearLayout lCountry, @NonNull LinearLayout lDiscount, @NonNull LinearLayout lEmail,
      @NonNull LinearLayout lFee, @NonNull LinearLayout lFulfillmentType,
      @NonNull LinearLayout lFullName, @NonNull LinearLayout lGiftCardBalance,
      @NonNull LinearLayout lGratuity, @NonNull LinearLayout lInformation,
      @NonNull LinearLayout lInstructions, @NonNull LinearLayout lLocation,
      @NonNull LinearLayout lOrderNotes, @NonNull LinearLayout lOtherAttributes,
      @NonNull LinearLayout lPayment, @NonNull LinearLayout lPaymentFields,
      @NonNull LinearLayout lPaymentMethod, @NonNull LinearLayout lPaymentTypeFields,
      @NonNull LinearLayout lPaymentTypes, @NonNull LinearLayout lPhone, @NonNull LinearLayout lPromo,
      @NonNull LinearLayout lReferralCode, @NonNull LinearLayout lReview,
      @NonNull LinearLayout lRewardRedemption, @NonNull LinearLayout lSavePaymentMethod,
      @NonNull LinearLayout lShippingRates, @NonNull LinearLayout lSlots,
      @NonNull LinearLayout lState, @NonNull LinearLayout lTaxExempt, @NonNull LinearLayout lTotal,
      @NonNull LinearLayout lZipcode, @NonNull TextView labelDeliveryAreas,
      @NonNull TextView labelTaxExempt, @NonNull TextView month, @NonNull TextView orderDetails,
      @NonNull TextView orderNotes, @NonNull LinearLayout orderWarnings,
      @NonNull TextView paymentCheckout, @NonNull TextView paymentIntro,
      @NonNull TextView paymentMessage, @NonNull TextView paymentMethod,
      @NonNull TextView paymentSummary, @NonNull TextView phLabel, @NonNull TextView phText,
      @NonNull EditText phone, @NonNull TextView phoneCountryCode, @NonNull EditText promoCode,
      @NonNull LinearLayout promotion, @NonNull ProgressBar promotionProgress,
      @NonNull MaterialTextView promotionText, @NonNull RadioGroup radioFulfillmentTypes,
      @NonNull RadioGroup radioPaymentTypes, @NonNull RadioGroup radioShipmentsRates,
      @NonNull RadioGroup radioSlotSelection, @NonNull EditText referralCode,
      @NonNull MaterialCardView remainingBalance, @NonNull MaterialTextView remainingBalanceTxt,
      @NonNull RecyclerView rewardsRecyclerView, @NonNull ScrollView rootView,
      @NonNull Switch safePlace,
      @NonNull MaterialCardView selectedAddressBook, @NonNull TextView selectedLblAddress1,
      @NonNull TextView selectedLblAddress2, @NonNull TextView selectedLblCity,
      @NonNull TextView selectedLblPhone, @NonNull TextView selectedLblState,
      @NonNull TextView selectedLblZipcode, @NonNull TextView shippingRatesError,
      @NonNull TextView slotSelectionInstructions, @NonNull TextView slots, @NonNull EditText state,
      @NonNull TextView stateLabel, @NonNull TextView stepInformation, @NonNull TextView stepOne,
      @NonNull TextView stepPayment, @NonNull TextView stepReviewOrder,
      @NonNull TextView stepShipmentsRatesNumber, @NonNull TextView stepSummary,
      @NonNull LinearLayout store, @NonNull MaterialTextView storeAddress,
      @NonNull MaterialTextView storeAddress1, @NonNull MaterialTextView storeCity,
      @NonNull TextView storeName, @NonNull MaterialTextView storeNameMobileShopper,
      @NonNull MaterialTextView storeState, @NonNull MaterialTextView storeZip,
      @NonNull Switch switchSavePayment, @NonNull TextView taxExemptId,
      @NonNull LinearLayout taxItemization, @NonNull TextView taxesNotIncluded,
      @NonNull TextView textDeliveryAreas, @NonNull TextView textView101,
      @NonNull TextView textView102, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView147,
      @NonNull TextView textView149, @NonNull TextView textView15, @NonNull TextView textView17,
      @NonNull TextView textView20, @NonNull TextView textView22, @NonNull TextView textView247,
      @NonNull TextView textView249, @NonNull TextView textView27, @NonNull TextView textView29,
      @NonNull TextView textView31, @NonNull TextView textView32, @NonNull TextView textView33,
      @NonNull TextView textView34, @NonNull TextView textView35, @NonNull TextView textView36,
      @NonNull TextView textView37, @NonNull TextView textView38, @NonNull TextView textView39,
      @NonNull TextView textView4, @NonNull TextView textView40, @NonNull TextView textView41,
      @NonNull TextView textView47, @NonNull TextView textView48, @NonNull TextView textView49,
      @NonNull TextView textView50, @NonNull TextView textView51, @NonNull TextView textView9,
      @NonNull TextView titleDropOffLocation, @NonNull TextView txtRemainingBalance,
      @NonNull LinearLayout warnings, @NonNull TextView year, @NonNull EditText zipcode,
      @NonNull TextView zipcodeLabel, @NonNull TextView zipcodeRequired) {
    // Stores the cast root first. The constructor call in bind also passes that same object again
    // in the position of the rootView parameter.
    this.rootView_ = rootView_;
    this.acculynkCardNumber = acculynkCardNumber;
    this.addInstructions = addInstructions;
    this.address1 = address1;
    this.address1Label = address1Label;
    this.address2 = address2;
    this.address2Label = address2Label;
    this.addressBook = addressBook;
    this.amount = amount;
    this.amountRemainingBalance = amountRemainingBalance;
    this.authorizedAmount = authorizedAmount;
    this.baggingType = baggingType;
    this.banner = banner;
    this.billingAddress1 = billingAddress1;
    this.billingAddress1Label = billingAddress1Label;
    this.billingAddress1Required = billingAddress1Required;
    this.billingAddress2 = billingAddress2;
    this.billingAddress2Label = billingAddress2Label;
    this.billingAddress2Required = billingAddress2Required;
    this.billingAddressIntro = billingAddressIntro;
    this.billingCardholderFirstName = billingCardholderFirstName;
    this.billingCardholderFirstNameLabel = billingCardholderFirstNameLabel;
    this.billingCardholderFirstNameRequired = billingCardholderFirstNameRequired;
    this.billingCardholderLastName = billingCardholderLastName;
    this.billingCardholderLastNameLabel = billingCardholderLastNameLabel;
    this.billingCardholderLastNameRequired = billingCardholderLastNameRequired;
    this.billingCardholderName = billingCardholderName;
    this.billingCardholderNameLabel = billingCardholderNameLabel;
    this.billingCardholderNameRequired = billingCardholderNameRequired;
    this.billingCity = billingCity;
    this.billingCityLabel = billingCityLabel;
    this.billingCityRequired = billingCityRequired;
    this.billingCountryLabel = billingCountryLabel;
    this.billingCountryRequired = billingCountryRequired;
    this.billingFirstName = billingFirstName;
    this.billingLastName = billingLastName;
    this.billingPhone = billingPhone;
    this.billingPhoneLabel = billingPhoneLabel;
    this.billingPhoneRequired = billingPhoneRequired;
    this.billingPostalCode = billingPostalCode;
    this.billingPostalCodeLabel = billingPostalCodeLabel;
    this.billingPostalCodeRequired = billingPostalCodeRequired;
    this.billingState = billingState;
    this.billingStateLabel = billingStateLabel;
    this.billingStateRequired = billingStateRequired;
    this.btnApplyPayment = btnApplyPayment;
    this.btnApplyPromotion = btnApplyPromotion;
    this.btnApplyReferral = btnApplyReferral;
    this.btnContinue = btnContinue;
    this.btnPlaceOrder = btnPlaceOrder;
    this.btnViewBalance = btnViewBalance;
    this.btnViewBalanceGiftCard = btnViewBalanceGiftCard;
    this.cardHolderName = cardHolderName;
    this.cardNumber = cardNumber;
    this.cardscannerbtnpay = cardscannerbtnpay;
    this.ccZipcode = ccZipcode;
    this.city = city;
    this.cityLabel = cityLabel;
    this.country = country;
    this.countryLabel = countryLabel;
    this.countryType = countryType;
    this.cvv = cvv;
    this.disclaimer = disclaimer;
    this.dropOffLocation = dropOffLocation;
    this.editGratuity = editGratuity;
    this.editOrderNotes = editOrderNotes;
    this.editRewardRedemption = editRewardRedemption;
    this.editTaxExempt = editTaxExempt;
    this.email = email;
    this.emailRequired = emailRequired;
    this.estimatedTotal = estimatedTotal;
    this.estimatedTotalLabel = estimatedTotalLabel;
    this.fulfillmentDirections = fulfillmentDirections;
    this.fullName = fullName;
    // Stores the nested binding that bind produced from the R.id.google_pay_payment_button view,
    // not the view itself.
    this.googlePayPaymentButton = googlePayPaymentButton;
    this.gratuity = gratuity;
    this.gratuityLabel = gratuityLabel;
    this.instructions = instructions;
    this.itemTotal = itemTotal;
    this.lAcculynk = lAcculynk;
    this.lAddress = lAddress;
    this.lAddress1 = lAddress1;
    this.lAddress2 = lAddress2;
    this.lAmount = lAmount;
    this.lAppliedPromotions = lAppliedPromotions;
    this.lAuthorized = lAuthorized;
    this.lAuthorizedAmount = lAuthorizedAmount;
    this.lAuthorizedPayments = lAuthorizedPayments;
    this.lBaggingTypes = lBaggingTypes;
    this.lBillingAddress = lBillingAddress;
    this.lBillingAddress1 = lBillingAddress1;
    this.lBillingAddress2 = lBillingAddress2;
    this.lBillingCardholderFirstName = lBillingCardholderFirstName;
    this.lBillingCardholderLastName = lBillingCardholderLastName;
    this.lBillingCardholderName = lBillingCardholderName;
    this.lBillingCity = lBillingCity;
    this.lBillingCountry = lBillingCountry;
    this.lBillingFirstName = lBillingFirstName;
    this.lBillingLastName = lBillingLastName;
    this.lBillingPhone = lBillingPhone;
    this.lBillingPostalCode = lBillingPostalCode;
    this.lBillingState = lBillingState;
    this.lCard = lCard;
    this.lCardholderName = lCardholderName;
    this.lCcZipcode = lCcZipcode;
    this.lCity = lCity;
    this.lCountry = lCountry;
    this.lDiscount = lDiscount;
    this.lEmail = lEmail;
    this.lFee = lFee;
    this.lFulfillmentType = lFulfillmentType;
    this.lFullName = lFullName;
    this.lGiftCardBalance = lGiftCardBalance;
    this.lGratuity = lGratuity;
    this.lInformation = lInformation;
    this.lInstructions = lInstructions;
    this.lLocation = lLocation;
    this.lOrderNotes = lOrderNotes;
    this.lOtherAttributes = lOtherAttributes;
    this.lPayment = lPayment;
    this.lPaymentFields = lPaymentFields;
    this.lPaymentMethod = lPaymentMethod;
    this.lPaymentTypeFields = lPaymentTypeFields;
    this.lPaymentTypes = lPaymentTypes;
    this.lPhone = lPhone;
    this.lPromo = lPromo;
    this.lReferralCode = lReferralCode;
    this.lReview = lReview;
    this.lRewardRedemption = lRewardRedemption;
    this.lSavePaymentMethod = lSavePaymentMethod;
    this.lShippingRates = lShippingRates;
    this.lSlots = lSlots;
    this.lState = lState;
    this.lTaxExempt = lTaxExempt;
    this.lTotal = lTotal;
    this.lZipcode = lZipcode;
    this.labelDeliveryAreas = labelDeliveryAreas;
    this.labelTaxExempt = labelTaxExempt;
    this.month = month;
    this.orderDetails = orderDetails;
    this.orderNotes = orderNotes;
    this.orderWarnings = orderWarnings;
    this.paymentCheckout = paymentCheckout;
    this.paymentIntro = paymentIntro;
    this.paymentMessage = paymentMessage;
    this.paymentMethod = paymentMethod;
    this.paymentSummary = paymentSummary;
    this.phLabel = phLabel;
    this.phText = phText;
    this.phone = phone;
    this.phoneCountryCode = phoneCountryCode;
    this.promoCode = promoCode;
    this.promotion = promotion;
    this.promotionProgress = promotionProgress;
    this.promotionText = promotionText;
    this.radioFulfillmentTypes = radioFulfillmentTypes;
    this.radioPaymentTypes = radioPaymentTypes;
    this.radioShipmentsRates = radioShipmentsRates;
    this.radioSlotSelection = radioSlotSelection;
    this.referralCode = referralCode;
    this.remainingBalance = remainingBalance;
    this.remainingBalanceTxt = remainingBalanceTxt;
    this.rewardsRecyclerView = rewardsRecyclerView;
    // Receives the same object as rootView_, because the call in bind passes rootView_ in this
    // position.
    this.rootView = rootView;
    this.safePlace = safePlace;
    this.selectedAddressBook = selectedAddressBook;
    this.selectedLblAddress1 = selectedLblAddress1;
    this.selectedLblAddress2 = selectedLblAddress2;
    this.selectedLblCity = selectedLblCity;
    this.selectedLblPhone = selectedLblPhone;
    this.selectedLblState = selectedLblState;
    this.selectedLblZipcode = selectedLblZipcode;
    this.shippingRatesError = shippingRatesError;
    this.slotSelectionInstructions = slotSelectionInstructions;
    this.slots = slots;
    this.state = state;
    this.stateLabel = stateLabel;
    this.stepInformation = stepInformation;
    this.stepOne = stepOne;
    this.stepPayment = stepPayment;
    this.stepReviewOrder = stepReviewOrder;
    this.stepShipmentsRatesNumber = stepShipmentsRatesNumber;
    this.stepSummary = stepSummary;
    this.store = store;
    this.storeAddress = storeAddress;
    this.storeAddress1 = storeAddress1;
    this.storeCity = storeCity;
    this.storeName = storeName;
    this.storeNameMobileShopper = storeNameMobileShopper;
    this.storeState = storeState;
    this.storeZip = storeZip;
    this.switchSavePayment = switchSavePayment;
    this.taxExemptId = taxExemptId;
    this.taxItemization = taxItemization;
    this.taxesNotIncluded = taxesNotIncluded;
    this.textDeliveryAreas = textDeliveryAreas;
    this.textView101 = textView101;
    this.textView102 = textView102;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView147 = textView147;
    this.textView149 = textView149;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.textView20 = textView20;
    this.textView22 = textView22;
    this.textView247 = textView247;
    this.textView249 = textView249;
    this.textView27 = textView27;
    this.textView29 = textView29;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView4 = textView4;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.textView9 = textView9;
    this.titleDropOffLocation = titleDropOffLocation;
    this.txtRemainingBalance = txtRemainingBalance;
    this.warnings = warnings;
    this.year = year;
    this.zipcode = zipcode;
    this.zipcodeLabel = zipcodeLabel;
    // The last assignment. From here on every public field holds the view that bind found, and
    // none of them can be reassigned.
    this.zipcodeRequired = zipcodeRequired;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower return type ScrollView, so callers get the
   * root without a cast. It is the view that was passed to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView_;
  }

  /**
   * Convenience overload for callers that have no parent. It inflates with a null parent, so the
   * inflater builds no layout params for the root from a parent, and nothing is attached.
   */
  @NonNull
  public static ContentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false. Passing true here would reach
    // parent.addView on a null parent and throw.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.content_checkout, optionally adds the root to parent, and binds it. The
   * parent is only used for layout params and the optional addView, so it must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static ContentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot false, inflate returns the
    // inflated root itself rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.content_checkout, parent, false);
    if (attachToParent) {
      // Manual attach when asked. It runs before bind, so if bind then throws, the root has
      // already been added to parent and stays there.
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, and the result is the same in both cases.
    return bind(root);
  }

  /**
   * Checks every id the class needs among the descendants of rootView and builds the binding only
   * if all are present. rootView is cast to ScrollView partway through the checks, and any view of
   * the wrong class at an id surfaces as a ClassCastException from the typed local it is assigned
   * to.
   */
  @NonNull
  public static ContentCheckoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value survives a break. Each lookup
    // assigns id before searching, so after a break it holds exactly the id that came back null.
    int id;
    // Labelled block: every failed lookup breaks out of it, and success leaves it only through the
    // return at its end. The code after the block therefore runs only when some required view is
    // absent.
    missingId: {
      // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup. Otherwise it
      // calls findViewById on each direct child in order and returns the first hit, so a view
      // carrying this id on the root itself is never matched, and with duplicate ids the earliest
      // child subtree wins.
      id = R.id.acculynk_card_number;
      EditText acculynkCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (acculynkCardNumber == null) {
        break missingId;
      }

      id = R.id.add_instructions;
      ImageView addInstructions = ViewBindings.findChildViewById(rootView, id);
      if (addInstructions == null) {
        break missingId;
      }

      id = R.id.address1;
      EditText address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address1_label;
      TextView address1Label = ViewBindings.findChildViewById(rootView, id);
      if (address1Label == null) {
        break missingId;
      }

      id = R.id.address2;
      EditText address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.address2_label;
      TextView address2Label = ViewBindings.findChildViewById(rootView, id);
      if (address2Label == null) {
        break missingId;
      }

      // The lookup result is inferred as MaterialButton from the local's type. The cast is checked
      // when the value is assigned here, not later when the field is used.
      id = R.id.address_book;
      MaterialButton addressBook = ViewBindings.findChildViewById(rootView, id);
      if (addressBook == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_remaining_balance;
      TextView amountRemainingBalance = ViewBindings.findChildViewById(rootView, id);
      if (amountRemainingBalance == null) {
        break missingId;
      }

      id = R.id.authorized_amount;
      TextView authorizedAmount = ViewBindings.findChildViewById(rootView, id);
      if (authorizedAmount == null) {
        break missingId;
      }

      id = R.id.bagging_type;
      TextView baggingType = ViewBindings.findChildViewById(rootView, id);
      if (baggingType == null) {
        break missingId;
      }

      id = R.id.banner;
      LinearLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Start of the billing_ ids. The order is fixed by the id names, so if a layout lacks both
      // R.id.billing_city and R.id.zipcode, the exception names only billing_city; zipcode shows
      // up only after billing_city is restored.
      id = R.id.billing_address_1;
      EditText billingAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (billingAddress1 == null) {
        break missingId;
      }

      id = R.id.billing_address_1_label;
      TextView billingAddress1Label = ViewBindings.findChildViewById(rootView, id);
      if (billingAddress1Label == null) {
        break missingId;
      }

      id = R.id.billing_address_1_required;
      TextView billingAddress1Required = ViewBindings.findChildViewById(rootView, id);
      if (billingAddress1Required == null) {
        break missingId;
      }

      id = R.id.billing_address_2;
      EditText billingAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (billingAddress2 == null) {
        break missingId;
      }

      id = R.id.billing_address_2_label;
      TextView billingAddress2Label = ViewBindings.findChildViewById(rootView, id);
      if (billingAddress2Label == null) {
        break missingId;
      }

      id = R.id.billing_address_2_required;
      TextView billingAddress2Required = ViewBindings.findChildViewById(rootView, id);
      if (billingAddress2Required == null) {
        break missingId;
      }

      id = R.id.billing_address_intro;
      TextView billingAddressIntro = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressIntro == null) {
        break missingId;
      }

      // The cardholder ids are checked in first_name, last_name, name order, each followed by its
      // _label and _required views.
      id = R.id.billing_cardholder_first_name;
      EditText billingCardholderFirstName = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderFirstName == null) {
        break missingId;
      }

      id = R.id.billing_cardholder_first_name_label;
      TextView billingCardholderFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.billing_cardholder_first_name_required;
      TextView billingCardholderFirstNameRequired = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderFirstNameRequired == null) {
        break missingId;
      }

      id = R.id.billing_cardholder_last_name;
      EditText billingCardholderLastName = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderLastName == null) {
        break missingId;
      }

      id = R.id.billing_cardholder_last_name_label;
      TextView billingCardholderLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderLastNameLabel == null) {
        break missingId;
      }

      id = R.id.billing_cardholder_last_name_required;
      TextView billingCardholderLastNameRequired = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderLastNameRequired == null) {
        break missingId;
      }

      id = R.id.billing_cardholder_name;
      EditText billingCardholderName = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderName == null) {
        break missingId;
      }

      id = R.id.billing_cardholder_name_label;
      TextView billingCardholderNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderNameLabel == null) {
        break missingId;
      }

      id = R.id.billing_cardholder_name_required;
      TextView billingCardholderNameRequired = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderNameRequired == null) {
        break missingId;
      }

      id = R.id.billing_city;
      EditText billingCity = ViewBindings.findChildViewById(rootView, id);
      if (billingCity == null) {
        break missingId;
      }

      id = R.id.billing_city_label;
      TextView billingCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingCityLabel == null) {
        break missingId;
      }

      id = R.id.billing_city_required;
      TextView billingCityRequired = ViewBindings.findChildViewById(rootView, id);
      if (billingCityRequired == null) {
        break missingId;
      }

      // Only the label and required views are looked up for billing_country here; the EditText
      // billing lookups resume with R.id.billing_first_name.
      id = R.id.billing_country_label;
      TextView billingCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingCountryLabel == null) {
        break missingId;
      }

      id = R.id.billing_country_required;
      TextView billingCountryRequired = ViewBindings.findChildViewById(rootView, id);
      if (billingCountryRequired == null) {
        break missingId;
      }

      id = R.id.billing_first_name;
      EditText billingFirstName = ViewBindings.findChildViewById(rootView, id);
      if (billingFirstName == null) {
        break missingId;
      }

      id = R.id.billing_last_name;
      EditText billingLastName = ViewBindings.findChildViewById(rootView, id);
      if (billingLastName == null) {
        break missingId;
      }

      id = R.id.billing_phone;
      EditText billingPhone = ViewBindings.findChildViewById(rootView, id);
      if (billingPhone == null) {
        break missingId;
      }

      id = R.id.billing_phone_label;
      TextView billingPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingPhoneLabel == null) {
        break missingId;
      }

      id = R.id.billing_phone_required;
      TextView billingPhoneRequired = ViewBindings.findChildViewById(rootView, id);
      if (billingPhoneRequired == null) {
        break missingId;
      }

      id = R.id.billing_postal_code;
      EditText billingPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (billingPostalCode == null) {
        break missingId;
      }

      id = R.id.billing_postal_code_label;
      TextView billingPostalCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingPostalCodeLabel == null) {
        break missingId;
      }

      id = R.id.billing_postal_code_required;
      TextView billingPostalCodeRequired = ViewBindings.findChildViewById(rootView, id);
      if (billingPostalCodeRequired == null) {
        break missingId;
      }

      id = R.id.billing_state;
      EditText billingState = ViewBindings.findChildViewById(rootView, id);
      if (billingState == null) {
        break missingId;
      }

      id = R.id.billing_state_label;
      TextView billingStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingStateLabel == null) {
        break missingId;
      }

      id = R.id.billing_state_required;
      TextView billingStateRequired = ViewBindings.findChildViewById(rootView, id);
      if (billingStateRequired == null) {
        break missingId;
      }

      // Start of the btn_ ids. Each is cast to android.widget.Button, so a MaterialButton at any
      // of these ids also passes.
      id = R.id.btn_apply_payment;
      Button btnApplyPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyPayment == null) {
        break missingId;
      }

      id = R.id.btn_apply_promotion;
      Button btnApplyPromotion = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyPromotion == null) {
        break missingId;
      }

      id = R.id.btn_apply_referral;
      Button btnApplyReferral = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyReferral == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_place_order;
      Button btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.btn_view_balance;
      Button btnViewBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnViewBalance == null) {
        break missingId;
      }

      id = R.id.btn_view_balance_gift_card;
      Button btnViewBalanceGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (btnViewBalanceGiftCard == null) {
        break missingId;
      }

      // R.id.card_holder_name is looked up here, while its container's id R.id.l_cardholder_name
      // is checked much later, among the l_ ids.
      id = R.id.card_holder_name;
      EditText cardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderName == null) {
        break missingId;
      }

      id = R.id.card_number;
      EditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      // The id matches the field name cardscannerbtnpay exactly, with no underscores to convert.
      id = R.id.cardscannerbtnpay;
      ImageView cardscannerbtnpay = ViewBindings.findChildViewById(rootView, id);
      if (cardscannerbtnpay == null) {
        break missingId;
      }

      id = R.id.cc_zipcode;
      EditText ccZipcode = ViewBindings.findChildViewById(rootView, id);
      if (ccZipcode == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.city_label;
      TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.country;
      EditText country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country_label;
      TextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      // countryType is a TextView, while the preceding R.id.country lookup required an EditText.
      id = R.id.country_type;
      TextView countryType = ViewBindings.findChildViewById(rootView, id);
      if (countryType == null) {
        break missingId;
      }

      id = R.id.cvv;
      EditText cvv = ViewBindings.findChildViewById(rootView, id);
      if (cvv == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.drop_off_location;
      TextView dropOffLocation = ViewBindings.findChildViewById(rootView, id);
      if (dropOffLocation == null) {
        break missingId;
      }

      // Four consecutive ImageView lookups for the edit_ ids. All must be ImageViews or subclasses
      // of ImageView.
      id = R.id.edit_gratuity;
      ImageView editGratuity = ViewBindings.findChildViewById(rootView, id);
      if (editGratuity == null) {
        break missingId;
      }

      id = R.id.edit_order_notes;
      ImageView editOrderNotes = ViewBindings.findChildViewById(rootView, id);
      if (editOrderNotes == null) {
        break missingId;
      }

      id = R.id.edit_reward_redemption;
      ImageView editRewardRedemption = ViewBindings.findChildViewById(rootView, id);
      if (editRewardRedemption == null) {
        break missingId;
      }

      id = R.id.edit_tax_exempt;
      ImageView editTaxExempt = ViewBindings.findChildViewById(rootView, id);
      if (editTaxExempt == null) {
        break missingId;
      }

      // R.id.email and R.id.email_required are independent ids; the second is checked even when
      // the first exists, and either one missing stops bind.
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_required;
      TextView emailRequired = ViewBindings.findChildViewById(rootView, id);
      if (emailRequired == null) {
        break missingId;
      }

      id = R.id.estimated_total;
      TextView estimatedTotal = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTotal == null) {
        break missingId;
      }

      id = R.id.estimated_total_label;
      TextView estimatedTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTotalLabel == null) {
        break missingId;
      }

      id = R.id.fulfillment_directions;
      TextView fulfillmentDirections = ViewBindings.findChildViewById(rootView, id);
      if (fulfillmentDirections == null) {
        break missingId;
      }

      id = R.id.full_name;
      EditText fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      // Start of the R.id.google_pay_payment_button handling.
      id = R.id.google_pay_payment_button;
      // Looked up as a plain View because the field stores a nested binding, so no widget class is
      // demanded at this step.
      View googlePayPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePayPaymentButton == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null view.
      // The binding it returns is what the constructor call passes in the googlePayPaymentButton
      // position.
      BuyWithGooglepayButtonBinding binding_googlePayPaymentButton = BuyWithGooglepayButtonBinding.bind(googlePayPaymentButton);

      // Lookups resume after the nested binding has been built. A failure from here on still uses
      // the same missingId exit as the earlier steps.
      id = R.id.gratuity;
      TextView gratuity = ViewBindings.findChildViewById(rootView, id);
      if (gratuity == null) {
        break missingId;
      }

      id = R.id.gratuity_label;
      TextView gratuityLabel = ViewBindings.findChildViewById(rootView, id);
      if (gratuityLabel == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.item_total;
      TextView itemTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemTotal == null) {
        break missingId;
      }

      // Start of the l_ container ids. Every one of them is cast to LinearLayout except
      // R.id.l_authorized_amount.
      id = R.id.l_acculynk;
      LinearLayout lAcculynk = ViewBindings.findChildViewById(rootView, id);
      if (lAcculynk == null) {
        break missingId;
      }

      id = R.id.l_address;
      LinearLayout lAddress = ViewBindings.findChildViewById(rootView, id);
      if (lAddress == null) {
        break missingId;
      }

      id = R.id.l_address1;
      LinearLayout lAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (lAddress1 == null) {
        break missingId;
      }

      id = R.id.l_address2;
      LinearLayout lAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (lAddress2 == null) {
        break missingId;
      }

      id = R.id.l_amount;
      LinearLayout lAmount = ViewBindings.findChildViewById(rootView, id);
      if (lAmount == null) {
        break missingId;
      }

      id = R.id.l_applied_promotions;
      LinearLayout lAppliedPromotions = ViewBindings.findChildViewById(rootView, id);
      if (lAppliedPromotions == null) {
        break missingId;
      }

      id = R.id.l_authorized;
      LinearLayout lAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (lAuthorized == null) {
        break missingId;
      }

      // The one l_ lookup cast to RelativeLayout. Its type in the layout and the type of this
      // local must change together.
      id = R.id.l_authorized_amount;
      RelativeLayout lAuthorizedAmount = ViewBindings.findChildViewById(rootView, id);
      if (lAuthorizedAmount == null) {
        break missingId;
      }

      id = R.id.l_authorized_payments;
      LinearLayout lAuthorizedPayments = ViewBindings.findChildViewById(rootView, id);
      if (lAuthorizedPayments == null) {
        break missingId;
      }

      id = R.id.l_bagging_types;
      LinearLayout lBaggingTypes = ViewBindings.findChildViewById(rootView, id);
      if (lBaggingTypes == null) {
        break missingId;
      }

      // The billing containers follow the same name order as the billing inputs, so the failing id
      // reported here is again the first missing one in id-name order.
      id = R.id.l_billing_address;
      LinearLayout lBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (lBillingAddress == null) {
        break missingId;
      }

      id = R.id.l_billing_address_1;
      LinearLayout lBillingAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (lBillingAddress1 == null) {
        break missingId;
      }

      id = R.id.l_billing_address_2;
      LinearLayout lBillingAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (lBillingAddress2 == null) {
        break missingId;
      }

      id = R.id.l_billing_cardholder_first_name;
      LinearLayout lBillingCardholderFirstName = ViewBindings.findChildViewById(rootView, id);
      if (lBillingCardholderFirstName == null) {
        break missingId;
      }

      id = R.id.l_billing_cardholder_last_name;
      LinearLayout lBillingCardholderLastName = ViewBindings.findChildViewById(rootView, id);
      if (lBillingCardholderLastName == null) {
        break missingId;
      }

      id = R.id.l_billing_cardholder_name;
      LinearLayout lBillingCardholderName = ViewBindings.findChildViewById(rootView, id);
      if (lBillingCardholderName == null) {
        break missingId;
      }

      id = R.id.l_billing_city;
      LinearLayout lBillingCity = ViewBindings.findChildViewById(rootView, id);
      if (lBillingCity == null) {
        break missingId;
      }

      id = R.id.l_billing_country;
      LinearLayout lBillingCountry = ViewBindings.findChildViewById(rootView, id);
      if (lBillingCountry == null) {
        break missingId;
      }

      id = R.id.l_billing_first_name;
      LinearLayout lBillingFirstName = ViewBindings.findChildViewById(rootView, id);
      if (lBillingFirstName == null) {
        break missingId;
      }

      id = R.id.l_billing_last_name;
      LinearLayout lBillingLastName = ViewBindings.findChildViewById(rootView, id);
      if (lBillingLastName == null) {
        break missingId;
      }

      id = R.id.l_billing_phone;
      LinearLayout lBillingPhone = ViewBindings.findChildViewById(rootView, id);
      if (lBillingPhone == null) {
        break missingId;
      }

      id = R.id.l_billing_postal_code;
      LinearLayout lBillingPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (lBillingPostalCode == null) {
        break missingId;
      }

      id = R.id.l_billing_state;
      LinearLayout lBillingState = ViewBindings.findChildViewById(rootView, id);
      if (lBillingState == null) {
        break missingId;
      }

      // R.id.l_card, R.id.l_cardholder_name and R.id.l_cc_zipcode are checked in this sequence,
      // because a prefix sorts first and a sorts before c.
      id = R.id.l_card;
      LinearLayout lCard = ViewBindings.findChildViewById(rootView, id);
      if (lCard == null) {
        break missingId;
      }

      id = R.id.l_cardholder_name;
      LinearLayout lCardholderName = ViewBindings.findChildViewById(rootView, id);
      if (lCardholderName == null) {
        break missingId;
      }

      id = R.id.l_cc_zipcode;
      LinearLayout lCcZipcode = ViewBindings.findChildViewById(rootView, id);
      if (lCcZipcode == null) {
        break missingId;
      }

      id = R.id.l_city;
      LinearLayout lCity = ViewBindings.findChildViewById(rootView, id);
      if (lCity == null) {
        break missingId;
      }

      id = R.id.l_country;
      LinearLayout lCountry = ViewBindings.findChildViewById(rootView, id);
      if (lCountry == null) {
        break missingId;
      }

      id = R.id.l_discount;
      LinearLayout lDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lDiscount == null) {
        break missingId;
      }

      id = R.id.l_email;
      LinearLayout lEmail = ViewBindings.findChildViewById(rootView, id);
      if (lEmail == null) {
        break missingId;
      }

      id = R.id.l_fee;
      LinearLayout lFee = ViewBindings.findChildViewById(rootView, id);
      if (lFee == null) {
        break missingId;
      }

      id = R.id.l_fulfillment_type;
      LinearLayout lFulfillmentType = ViewBindings.findChildViewById(rootView, id);
      if (lFulfillmentType == null) {
        break missingId;
      }

      id = R.id.l_full_name;
      LinearLayout lFullName = ViewBindings.findChildViewById(rootView, id);
      if (lFullName == null) {
        break missingId;
      }

      id = R.id.l_gift_card_balance;
      LinearLayout lGiftCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (lGiftCardBalance == null) {
        break missingId;
      }

      id = R.id.l_gratuity;
      LinearLayout lGratuity = ViewBindings.findChildViewById(rootView, id);
      if (lGratuity == null) {
        break missingId;
      }

      id = R.id.l_information;
      LinearLayout lInformation = ViewBindings.findChildViewById(rootView, id);
      if (lInformation == null) {
        break missingId;
      }

      id = R.id.l_instructions;
      LinearLayout lInstructions = ViewBindings.findChildViewById(rootView, id);
      if (lInstructions == null) {
        break missingId;
      }

      id = R.id.l_location;
      LinearLayout lLocation = ViewBindings.findChildViewById(rootView, id);
      if (lLocation == null) {
        break missingId;
      }

      id = R.id.l_order_notes;
      LinearLayout lOrderNotes = ViewBindings.findChildViewById(rootView, id);
      if (lOrderNotes == null) {
        break missingId;
      }

      id = R.id.l_other_attributes;
      LinearLayout lOtherAttributes = ViewBindings.findChildViewById(rootView, id);
      if (lOtherAttributes == null) {
        break missingId;
      }

      // The five l_payment ids run here; l_payment_type_fields is checked before l_payment_types
      // because the underscore sorts before s.
      id = R.id.l_payment;
      LinearLayout lPayment = ViewBindings.findChildViewById(rootView, id);
      if (lPayment == null) {
        break missingId;
      }

      id = R.id.l_payment_fields;
      LinearLayout lPaymentFields = ViewBindings.findChildViewById(rootView, id);
      if (lPaymentFields == null) {
        break missingId;
      }

      id = R.id.l_payment_method;
      LinearLayout lPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (lPaymentMethod == null) {
        break missingId;
      }

      id = R.id.l_payment_type_fields;
      LinearLayout lPaymentTypeFields = ViewBindings.findChildViewById(rootView, id);
      if (lPaymentTypeFields == null) {
        break missingId;
      }

      id = R.id.l_payment_types;
      LinearLayout lPaymentTypes = ViewBindings.findChildViewById(rootView, id);
      if (lPaymentTypes == null) {
        break missingId;
      }

      id = R.id.l_phone;
      LinearLayout lPhone = ViewBindings.findChildViewById(rootView, id);
      if (lPhone == null) {
        break missingId;
      }

      id = R.id.l_promo;
      LinearLayout lPromo = ViewBindings.findChildViewById(rootView, id);
      if (lPromo == null) {
        break missingId;
      }

      id = R.id.l_referral_code;
      LinearLayout lReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (lReferralCode == null) {
        break missingId;
      }

      id = R.id.l_review;
      LinearLayout lReview = ViewBindings.findChildViewById(rootView, id);
      if (lReview == null) {
        break missingId;
      }

      id = R.id.l_reward_redemption;
      LinearLayout lRewardRedemption = ViewBindings.findChildViewById(rootView, id);
      if (lRewardRedemption == null) {
        break missingId;
      }

      id = R.id.l_save_payment_method;
      LinearLayout lSavePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (lSavePaymentMethod == null) {
        break missingId;
      }

      id = R.id.l_shipping_rates;
      LinearLayout lShippingRates = ViewBindings.findChildViewById(rootView, id);
      if (lShippingRates == null) {
        break missingId;
      }

      id = R.id.l_slots;
      LinearLayout lSlots = ViewBindings.findChildViewById(rootView, id);
      if (lSlots == null) {
        break missingId;
      }

      id = R.id.l_state;
      LinearLayout lState = ViewBindings.findChildViewById(rootView, id);
      if (lState == null) {
        break missingId;
      }

      id = R.id.l_tax_exempt;
      LinearLayout lTaxExempt = ViewBindings.findChildViewById(rootView, id);
      if (lTaxExempt == null) {
        break missingId;
      }

      id = R.id.l_total;
      LinearLayout lTotal = ViewBindings.findChildViewById(rootView, id);
      if (lTotal == null) {
        break missingId;
      }

      id = R.id.l_zipcode;
      LinearLayout lZipcode = ViewBindings.findChildViewById(rootView, id);
      if (lZipcode == null) {
        break missingId;
      }

      // After the l_ containers, the label_ ids follow. l_zipcode came before label_delivery_areas
      // because the underscore sorts before a.
      id = R.id.label_delivery_areas;
      TextView labelDeliveryAreas = ViewBindings.findChildViewById(rootView, id);
      if (labelDeliveryAreas == null) {
        break missingId;
      }

      id = R.id.label_tax_exempt;
      TextView labelTaxExempt = ViewBindings.findChildViewById(rootView, id);
      if (labelTaxExempt == null) {
        break missingId;
      }

      // R.id.month is looked up as a TextView; R.id.year is checked near the end, between warnings
      // and zipcode, by the same id-name order.
      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.order_details;
      TextView orderDetails = ViewBindings.findChildViewById(rootView, id);
      if (orderDetails == null) {
        break missingId;
      }

      id = R.id.order_notes;
      TextView orderNotes = ViewBindings.findChildViewById(rootView, id);
      if (orderNotes == null) {
        break missingId;
      }

      // R.id.order_warnings and the later R.id.warnings are separate lookups, so both views have
      // to exist.
      id = R.id.order_warnings;
      LinearLayout orderWarnings = ViewBindings.findChildViewById(rootView, id);
      if (orderWarnings == null) {
        break missingId;
      }

      id = R.id.payment_checkout;
      TextView paymentCheckout = ViewBindings.findChildViewById(rootView, id);
      if (paymentCheckout == null) {
        break missingId;
      }

      id = R.id.payment_intro;
      TextView paymentIntro = ViewBindings.findChildViewById(rootView, id);
      if (paymentIntro == null) {
        break missingId;
      }

      id = R.id.payment_message;
      TextView paymentMessage = ViewBindings.findChildViewById(rootView, id);
      if (paymentMessage == null) {
        break missingId;
      }

      id = R.id.payment_method;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.payment_summary;
      TextView paymentSummary = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummary == null) {
        break missingId;
      }

      id = R.id.ph_label;
      TextView phLabel = ViewBindings.findChildViewById(rootView, id);
      if (phLabel == null) {
        break missingId;
      }

      id = R.id.ph_text;
      TextView phText = ViewBindings.findChildViewById(rootView, id);
      if (phText == null) {
        break missingId;
      }

      // R.id.phone is checked after ph_label and ph_text and before phone_country_code.
      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_country_code;
      TextView phoneCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCountryCode == null) {
        break missingId;
      }

      id = R.id.promo_code;
      EditText promoCode = ViewBindings.findChildViewById(rootView, id);
      if (promoCode == null) {
        break missingId;
      }

      // R.id.promotion is a LinearLayout, and the two camelCase ids after it are checked right
      // behind it because a prefix sorts first.
      id = R.id.promotion;
      LinearLayout promotion = ViewBindings.findChildViewById(rootView, id);
      if (promotion == null) {
        break missingId;
      }

      // A camelCase id; the lookup uses exactly R.id.promotionProgress, with no underscore form.
      id = R.id.promotionProgress;
      ProgressBar promotionProgress = ViewBindings.findChildViewById(rootView, id);
      if (promotionProgress == null) {
        break missingId;
      }

      id = R.id.promotionText;
      MaterialTextView promotionText = ViewBindings.findChildViewById(rootView, id);
      if (promotionText == null) {
        break missingId;
      }

      // Four consecutive RadioGroup lookups. Each local must hold a RadioGroup, so a plain
      // LinearLayout at any of these ids fails the cast.
      id = R.id.radio_fulfillment_types;
      RadioGroup radioFulfillmentTypes = ViewBindings.findChildViewById(rootView, id);
      if (radioFulfillmentTypes == null) {
        break missingId;
      }

      id = R.id.radio_payment_types;
      RadioGroup radioPaymentTypes = ViewBindings.findChildViewById(rootView, id);
      if (radioPaymentTypes == null) {
        break missingId;
      }

      id = R.id.radio_shipments_rates;
      RadioGroup radioShipmentsRates = ViewBindings.findChildViewById(rootView, id);
      if (radioShipmentsRates == null) {
        break missingId;
      }

      id = R.id.radio_slot_selection;
      RadioGroup radioSlotSelection = ViewBindings.findChildViewById(rootView, id);
      if (radioSlotSelection == null) {
        break missingId;
      }

      id = R.id.referral_code;
      EditText referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      // MaterialCardView lookup. A framework CardView or another container at this id would fail
      // the cast.
      id = R.id.remaining_balance;
      MaterialCardView remainingBalance = ViewBindings.findChildViewById(rootView, id);
      if (remainingBalance == null) {
        break missingId;
      }

      id = R.id.remaining_balance_txt;
      MaterialTextView remainingBalanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (remainingBalanceTxt == null) {
        break missingId;
      }

      // The RecyclerView type here is androidx.recyclerview.widget.RecyclerView from the imports.
      id = R.id.rewards_recycler_view;
      RecyclerView rewardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById never matches rootView
      // itself. A root that is not a ScrollView throws ClassCastException here, after all earlier
      // lookups have already run, and this one object becomes both rootView_ and rootView.
      ScrollView rootView_ = (ScrollView) rootView;

      // Framework Switch lookup. The same type rule applies to R.id.switch_save_payment later.
      id = R.id.safe_place;
      Switch safePlace = ViewBindings.findChildViewById(rootView, id);
      if (safePlace == null) {
        break missingId;
      }

      // The MaterialCardView under R.id.selected_address_book is followed by six selected_lbl_
      // TextView lookups, in the order address_1, address_2, city, phone, state, zipcode.
      id = R.id.selected_address_book;
      MaterialCardView selectedAddressBook = ViewBindings.findChildViewById(rootView, id);
      if (selectedAddressBook == null) {
        break missingId;
      }

      id = R.id.selected_lbl_address_1;
      TextView selectedLblAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (selectedLblAddress1 == null) {
        break missingId;
      }

      id = R.id.selected_lbl_address_2;
      TextView selectedLblAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (selectedLblAddress2 == null) {
        break missingId;
      }

      id = R.id.selected_lbl_city;
      TextView selectedLblCity = ViewBindings.findChildViewById(rootView, id);
      if (selectedLblCity == null) {
        break missingId;
      }

      id = R.id.selected_lbl_phone;
      TextView selectedLblPhone = ViewBindings.findChildViewById(rootView, id);
      if (selectedLblPhone == null) {
        break missingId;
      }

      id = R.id.selected_lbl_state;
      TextView selectedLblState = ViewBindings.findChildViewById(rootView, id);
      if (selectedLblState == null) {
        break missingId;
      }

      id = R.id.selected_lbl_zipcode;
      TextView selectedLblZipcode = ViewBindings.findChildViewById(rootView, id);
      if (selectedLblZipcode == null) {
        break missingId;
      }

      id = R.id.shipping_rates_error;
      TextView shippingRatesError = ViewBindings.findChildViewById(rootView, id);
      if (shippingRatesError == null) {
        break missingId;
      }

      id = R.id.slot_selection_instructions;
      TextView slotSelectionInstructions = ViewBindings.findChildViewById(rootView, id);
      if (slotSelectionInstructions == null) {
        break missingId;
      }

      // R.id.slots comes after R.id.slot_selection_instructions, because the underscore sorts
      // before s.
      id = R.id.slots;
      TextView slots = ViewBindings.findChildViewById(rootView, id);
      if (slots == null) {
        break missingId;
      }

      id = R.id.state;
      EditText state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.state_label;
      TextView stateLabel = ViewBindings.findChildViewById(rootView, id);
      if (stateLabel == null) {
        break missingId;
      }

      // The step_ lookups run information, one, payment, review_order, shipments_rates_number,
      // summary; all are TextViews.
      id = R.id.step_information;
      TextView stepInformation = ViewBindings.findChildViewById(rootView, id);
      if (stepInformation == null) {
        break missingId;
      }

      id = R.id.step_one;
      TextView stepOne = ViewBindings.findChildViewById(rootView, id);
      if (stepOne == null) {
        break missingId;
      }

      id = R.id.step_payment;
      TextView stepPayment = ViewBindings.findChildViewById(rootView, id);
      if (stepPayment == null) {
        break missingId;
      }

      id = R.id.step_review_order;
      TextView stepReviewOrder = ViewBindings.findChildViewById(rootView, id);
      if (stepReviewOrder == null) {
        break missingId;
      }

      id = R.id.step_shipments_rates_number;
      TextView stepShipmentsRatesNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepShipmentsRatesNumber == null) {
        break missingId;
      }

      id = R.id.step_summary;
      TextView stepSummary = ViewBindings.findChildViewById(rootView, id);
      if (stepSummary == null) {
        break missingId;
      }

      // R.id.store is cast to LinearLayout, and the store_ text ids after it are MaterialTextViews
      // except R.id.store_name.
      id = R.id.store;
      LinearLayout store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      id = R.id.store_address;
      MaterialTextView storeAddress = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.store_address_1;
      MaterialTextView storeAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress1 == null) {
        break missingId;
      }

      id = R.id.store_city;
      MaterialTextView storeCity = ViewBindings.findChildViewById(rootView, id);
      if (storeCity == null) {
        break missingId;
      }

      // The one store_ text lookup typed as plain TextView, so either a TextView or a
      // MaterialTextView satisfies it.
      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      // The id mixes snake case and camelCase; the lookup uses R.id.store_name_mobileShopper
      // exactly.
      id = R.id.store_name_mobileShopper;
      MaterialTextView storeNameMobileShopper = ViewBindings.findChildViewById(rootView, id);
      if (storeNameMobileShopper == null) {
        break missingId;
      }

      id = R.id.store_state;
      MaterialTextView storeState = ViewBindings.findChildViewById(rootView, id);
      if (storeState == null) {
        break missingId;
      }

      id = R.id.store_zip;
      MaterialTextView storeZip = ViewBindings.findChildViewById(rootView, id);
      if (storeZip == null) {
        break missingId;
      }

      // Second framework Switch lookup. It is checked after the store_ ids because w sorts after
      // t.
      id = R.id.switch_save_payment;
      Switch switchSavePayment = ViewBindings.findChildViewById(rootView, id);
      if (switchSavePayment == null) {
        break missingId;
      }

      id = R.id.tax_exempt_id;
      TextView taxExemptId = ViewBindings.findChildViewById(rootView, id);
      if (taxExemptId == null) {
        break missingId;
      }

      // R.id.tax_itemization is a LinearLayout between the TextViews for tax_exempt_id and
      // taxes_not_included; tax_ sorts before taxe because the underscore sorts before e.
      id = R.id.tax_itemization;
      LinearLayout taxItemization = ViewBindings.findChildViewById(rootView, id);
      if (taxItemization == null) {
        break missingId;
      }

      id = R.id.taxes_not_included;
      TextView taxesNotIncluded = ViewBindings.findChildViewById(rootView, id);
      if (taxesNotIncluded == null) {
        break missingId;
      }

      id = R.id.text_delivery_areas;
      TextView textDeliveryAreas = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryAreas == null) {
        break missingId;
      }

      // The numbered textView ids are compared as text, not as numbers, so the order runs 101,
      // 102, 11, 12, 13, 14, 147, 149, 15 and so on.
      id = R.id.textView101;
      TextView textView101 = ViewBindings.findChildViewById(rootView, id);
      if (textView101 == null) {
        break missingId;
      }

      id = R.id.textView102;
      TextView textView102 = ViewBindings.findChildViewById(rootView, id);
      if (textView102 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // Example of that text ordering: textView147 and textView149 come before textView15, because
      // 14 is a shorter prefix that sorts first, and 7 and 9 are then compared only with each
      // other.
      id = R.id.textView147;
      TextView textView147 = ViewBindings.findChildViewById(rootView, id);
      if (textView147 == null) {
        break missingId;
      }

      id = R.id.textView149;
      TextView textView149 = ViewBindings.findChildViewById(rootView, id);
      if (textView149 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView247;
      TextView textView247 = ViewBindings.findChildViewById(rootView, id);
      if (textView247 == null) {
        break missingId;
      }

      id = R.id.textView249;
      TextView textView249 = ViewBindings.findChildViewById(rootView, id);
      if (textView249 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      // textView4 is checked after textView39 and before textView40, because the character 4 sorts
      // after 3 and a prefix sorts first.
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // R.id.titleDropOffLocation is a camelCase id that comes after every textView id, because i
      // sorts after e.
      id = R.id.titleDropOffLocation;
      TextView titleDropOffLocation = ViewBindings.findChildViewById(rootView, id);
      if (titleDropOffLocation == null) {
        break missingId;
      }

      // R.id.txt_remaining_balance is a different id from R.id.remaining_balance_txt, checked
      // earlier, and each fills its own field.
      id = R.id.txt_remaining_balance;
      TextView txtRemainingBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingBalance == null) {
        break missingId;
      }

      id = R.id.warnings;
      LinearLayout warnings = ViewBindings.findChildViewById(rootView, id);
      if (warnings == null) {
        break missingId;
      }

      // R.id.year and R.id.month are both TextViews, whose lookups are far apart because of
      // id-name order.
      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.zipcode;
      EditText zipcode = ViewBindings.findChildViewById(rootView, id);
      if (zipcode == null) {
        break missingId;
      }

      id = R.id.zipcode_label;
      TextView zipcodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeLabel == null) {
        break missingId;
      }

      // The final lookup. Passing it means every required id was found with a compatible type.
      id = R.id.zipcode_required;
      TextView zipcodeRequired = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeRequired == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument here is non-null. rootView_ is passed
      // twice, once first and once after rewardsRecyclerView for the rootView parameter, and
      // binding_googlePayPaymentButton is passed where the constructor expects the nested binding.
      return new ContentCheckoutBinding(rootView_, acculynkCardNumber, addInstructions, address1,
          address1Label, address2, address2Label, addressBook, amount, amountRemainingBalance,
          authorizedAmount, baggingType, banner, billingAddress1, billingAddress1Label,
          billingAddress1Required, billingAddress2, billingAddress2Label, billingAddress2Required,
          billingAddressIntro, billingCardholderFirstName, billingCardholderFirstNameLabel,
          billingCardholderFirstNameRequired, billingCardholderLastName,
          billingCardholderLastNameLabel, billingCardholderLastNameRequired,
          billingCardholderName, billingCardholderNameLabel, billingCardholderNameRequired,
          billingCity, billingCityLabel, billingCityRequired, billingCountryLabel,
          billingCountryRequired, billingFirstName, billingLastName, billingPhone,
          billingPhoneLabel, billingPhoneRequired, billingPostalCode, billingPostalCodeLabel,
          billingPostalCodeRequired, billingState, billingStateLabel, billingStateRequired,
          btnApplyPayment, btnApplyPromotion, btnApplyReferral, btnContinue, btnPlaceOrder,
          btnViewBalance, btnViewBalanceGiftCard, cardHolderName, cardNumber, cardscannerbtnpay,
          ccZipcode, city, cityLabel, country, countryLabel, countryType, cvv, disclaimer,
          dropOffLocation, editGratuity, editOrderNotes, editRewardRedemption, editTaxExempt, email,
          emailRequired, estimatedTotal, estimatedTotalLabel, fulfillmentDirections, fullName,
          binding_googlePayPaymentButton, gratuity, gratuityLabel, instructions, itemTotal,
          lAcculynk, lAddress, lAddress1, lAddress2, lAmount, lAppliedPromotions, lAuthorized,
          lAuthorizedAmount, lAuthorizedPayments, lBaggingTypes, lBillingAddress, lBillingAddress1,
          lBillingAddress2, lBillingCardholderFirstName, lBillingCardholderLastName,
          lBillingCardholderName, lBillingCity, lBillingCountry, lBillingFirstName,
          lBillingLastName, lBillingPhone, lBillingPostalCode, lBillingState, lCard,
          lCardholderName, lCcZipcode, lCity, lCountry, lDiscount, lEmail, lFee, lFulfillmentType,
          lFullName, lGiftCardBalance, lGratuity, lInformation, lInstructions, lLocation,
          lOrderNotes, lOtherAttributes, lPayment, lPaymentFields, lPaymentMethod,
          lPaymentTypeFields, lPaymentTypes, lPhone, lPromo, lReferralCode, lReview,
          lRewardRedemption, lSavePaymentMethod, lShippingRates, lSlots, lState, lTaxExempt, lTotal,
          lZipcode, labelDeliveryAreas, labelTaxExempt, month, orderDetails, orderNotes,
          orderWarnings, paymentCheckout, paymentIntro, paymentMessage, paymentMethod,
          paymentSummary, phLabel, phText, phone, phoneCountryCode, promoCode, promotion,
          promotionProgress, promotionText, radioFulfillmentTypes, radioPaymentTypes,
          radioShipmentsRates, radioSlotSelection, referralCode, remainingBalance,
          remainingBalanceTxt, rewardsRecyclerView, rootView_, safePlace, selectedAddressBook,
          selectedLblAddress1, selectedLblAddress2, selectedLblCity, selectedLblPhone,
          selectedLblState, selectedLblZipcode, shippingRatesError, slotSelectionInstructions,
          slots, state, stateLabel, stepInformation, stepOne, stepPayment, stepReviewOrder,
          stepShipmentsRatesNumber, stepSummary, store, storeAddress, storeAddress1, storeCity,
          storeName, storeNameMobileShopper, storeState, storeZip, switchSavePayment, taxExemptId,
          taxItemization, taxesNotIncluded, textDeliveryAreas, textView101, textView102, textView11,
          textView12, textView13, textView14, textView147, textView149, textView15, textView17,
          textView20, textView22, textView247, textView249, textView27, textView29, textView31,
          textView32, textView33, textView34, textView35, textView36, textView37, textView38,
          textView39, textView4, textView40, textView41, textView47, textView48, textView49,
          textView50, textView51, textView9, titleDropOffLocation, txtRemainingBalance, warnings,
          year, zipcode, zipcodeLabel, zipcodeRequired);
    }
    // Reached only through a break, with id holding the failed lookup's id. getResourceName turns
    // it into a name of the form package:id/entry, so the message shows the readable id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message starts "Missing required view with ID: ".
    // Only the first missing id in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
