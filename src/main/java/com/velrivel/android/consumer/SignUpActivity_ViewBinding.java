/*
 * Connects a SignUpActivity to the views of its inflated layout, and later disconnects them. The
 * constructor looks up each required view by id under a root view and stores it in a field on the
 * activity. For clickable views it also installs a debouncing listener that calls an activity
 * method, and keeps that view in a field of this object. unbind then nulls the activity's view
 * fields and removes each stored listener. It may run only once per binding. Binding has to happen
 * after the layout is in place, because every lookup here is required and fails on a missing id.
 */
package com.velrivel.android.consumer;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the bound activity plus one reference for each view that got a click listener. The
 * activity reference also serves as the bound/unbound flag that unbind checks.
 */
public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call. unbind sets it to null, so a second
   * call finds null and throws.
   */
  private SignUpActivity target;

  /**
   * Each of these View fields keeps a view that received a click listener, only so unbind can
   * detach that listener later. The activity's own typed fields are cleared separately in unbind.
   */
  private View signUpView;

  private View logoView;

  private View nameView;

  private View termsView;

  private View privacyView;

  private View signInView;

  private View storeSelectionView;

  private View dateOfBirthView;

  private View addressStateView;

  private View phoneCountryCodeView;

  private View phoneAltCountryCodeView;

  private View signupLevelUpView;

  private View signupGoogleView;

  private View signupFacebookView;

  private View signupSmRetailView;

  /**
   * The sign-in row has a listener but no matching field on the activity, so this is the only
   * reference kept to it anywhere.
   */
  private View lSignInView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the window are found. Call
   * it once setContentView has placed the layout; otherwise the first required lookup throws.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is not found under source, or is found with a different widget type, the ButterKnife
   * Utils call throws an IllegalStateException whose message quotes the description string. A
   * layout change that drops or retypes a view therefore fails here at bind time, not later as a
   * null field. The lookups run in order, so the first failure stops all later bindings.
   */
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener. Each such view
    // is looked up once untyped, cast for the activity field, saved in this object's View field,
    // and then given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'signUp'");
    target.signUp = Utils.castView(view, R.id.sign_up, "field 'signUp'", Button.class);
    signUpView = view;
    // DebouncingOnClickListener uses one enabled flag shared by all such listeners. It ignores a
    // click that arrives before its re-enable task has run on the main thread, so a quick double
    // tap calls signUp only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this anonymous listener, so the
        // view keeps the activity reachable until unbind removes the listener.
        target.signUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'hideKeyboardOnLogoClick'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideKeyboardOnLogoClick();
      }
    });
    // The name view routes to the same keyboard-hiding method as the logo, so tapping either one
    // has the same effect.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'hideKeyboardOnLogoClick'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideKeyboardOnLogoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms, "field 'terms' and method 'showTerms'");
    target.terms = Utils.castView(view, R.id.terms, "field 'terms'", TextView.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTerms();
      }
    });
    // Views bound with findRequiredViewAsType get only a typed field on the activity. No listener
    // is set, and nothing is kept on this object for them.
    target.prePrivacy = Utils.findRequiredViewAsType(source, R.id.pre_privacy, "field 'prePrivacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'showPrivacy'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivacy();
      }
    });
    // Both this view and the l_sign_in row bound at the end of the constructor call singIn. Only
    // this one is also exposed as an activity field.
    view = Utils.findRequiredView(source, R.id.sign_in, "field 'sign_in' and method 'singIn'");
    target.sign_in = Utils.castView(view, R.id.sign_in, "field 'sign_in'", TextView.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singIn();
      }
    });
    // A click on this edit text is forwarded to storeSelection. The date of birth, state and both
    // country-code fields below follow the same pattern, each with its own activity method.
    view = Utils.findRequiredView(source, R.id.store_selection, "field 'storeSelection' and method 'storeSelection'");
    target.storeSelection = Utils.castView(view, R.id.store_selection, "field 'storeSelection'", TextInputEditText.class);
    storeSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.storeSelection();
      }
    });
    target.firstname = Utils.findRequiredViewAsType(source, R.id.firstname, "field 'firstname'", TextInputEditText.class);
    target.input_layout_firstname = Utils.findRequiredViewAsType(source, R.id.input_layout_firstname, "field 'input_layout_firstname'", TextInputLayout.class);
    target.lastname = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'lastname'", TextInputEditText.class);
    target.input_layout_lastname = Utils.findRequiredViewAsType(source, R.id.input_layout_lastname, "field 'input_layout_lastname'", TextInputLayout.class);
    // The email field is bound from R.id.header_email. Renaming that layout id therefore means
    // editing this lookup, not one keyed on the field name.
    target.email = Utils.findRequiredViewAsType(source, R.id.header_email, "field 'email'", TextInputEditText.class);
    target.input_layout_email = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'input_layout_email'", TextInputLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
    target.input_layout_password = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'input_layout_password'", TextInputLayout.class);
    target.input_alternate_id = Utils.findRequiredViewAsType(source, R.id.input_alternate_id, "field 'input_alternate_id'", TextInputLayout.class);
    target.header_alternate_id = Utils.findRequiredViewAsType(source, R.id.header_alternate_id, "field 'header_alternate_id'", TextInputEditText.class);
    target.input_layout_date_of_birth = Utils.findRequiredViewAsType(source, R.id.input_layout_date_of_birth, "field 'input_layout_date_of_birth'", TextInputLayout.class);
    // The date-of-birth edit text and its surrounding input_layout_date_of_birth are separate
    // lookups. Only the inner edit text carries the setDateOfBirth listener.
    view = Utils.findRequiredView(source, R.id.date_of_birth, "field 'dateOfBirth' and method 'setDateOfBirth'");
    target.dateOfBirth = Utils.castView(view, R.id.date_of_birth, "field 'dateOfBirth'", TextInputEditText.class);
    dateOfBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDateOfBirth();
      }
    });
    target.l_address = Utils.findRequiredViewAsType(source, R.id.l_address, "field 'l_address'", LinearLayout.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address_1, "field 'address1'", TextInputEditText.class);
    target.input_layout_address_1 = Utils.findRequiredViewAsType(source, R.id.input_layout_address_1, "field 'input_layout_address_1'", TextInputLayout.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address_2, "field 'address2'", TextInputEditText.class);
    target.input_layout_address_2 = Utils.findRequiredViewAsType(source, R.id.input_layout_address_2, "field 'input_layout_address_2'", TextInputLayout.class);
    target.addressCity = Utils.findRequiredViewAsType(source, R.id.address_city, "field 'addressCity'", TextInputEditText.class);
    target.input_layout_city = Utils.findRequiredViewAsType(source, R.id.input_layout_city, "field 'input_layout_city'", TextInputLayout.class);
    // Only the state field is click-wired to stateSelection. The region, zip code and their
    // layouts that follow are plain fields.
    view = Utils.findRequiredView(source, R.id.address_state, "field 'addressState' and method 'stateSelection'");
    target.addressState = Utils.castView(view, R.id.address_state, "field 'addressState'", TextInputEditText.class);
    addressStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stateSelection();
      }
    });
    target.addressRegion = Utils.findRequiredViewAsType(source, R.id.address_region, "field 'addressRegion'", TextInputEditText.class);
    target.addressZipCode = Utils.findRequiredViewAsType(source, R.id.address_zip_code, "field 'addressZipCode'", TextInputEditText.class);
    target.input_layout_zip_code = Utils.findRequiredViewAsType(source, R.id.input_layout_zip_code, "field 'input_layout_zip_code'", TextInputLayout.class);
    target.l_address_state = Utils.findRequiredViewAsType(source, R.id.l_address_state, "field 'l_address_state'", TextInputLayout.class);
    target.l_address_region = Utils.findRequiredViewAsType(source, R.id.l_address_region, "field 'l_address_region'", TextInputLayout.class);
    target.l_phone_number = Utils.findRequiredViewAsType(source, R.id.l_phone_number, "field 'l_phone_number'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_country_code, "field 'phoneCountryCode' and method 'phoneCountryCode'");
    target.phoneCountryCode = Utils.castView(view, R.id.phone_country_code, "field 'phoneCountryCode'", TextInputEditText.class);
    phoneCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneCountryCode();
      }
    });
    target.l_phone_alt_number = Utils.findRequiredViewAsType(source, R.id.l_phone_alt_number, "field 'l_phone_alt_number'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_alt_country_code, "field 'phoneAltCountryCode' and method 'phoneAltCountryCode'");
    target.phoneAltCountryCode = Utils.castView(view, R.id.phone_alt_country_code, "field 'phoneAltCountryCode'", TextInputEditText.class);
    phoneAltCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneAltCountryCode();
      }
    });
    // From here on, several activity field names differ from their layout ids. l_phone comes from
    // input_layout_phone, disclaimer from l_disclaimer, and l_store_card_pin and l_store_selection
    // from input_layout_ ids. Keep the id side in step with the layout.
    target.l_phone = Utils.findRequiredViewAsType(source, R.id.input_layout_phone, "field 'l_phone'", TextInputLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextInputEditText.class);
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.l_disclaimer, "field 'disclaimer'", MaterialTextView.class);
    target.storeCard = Utils.findRequiredViewAsType(source, R.id.store_card, "field 'storeCard'", TextInputEditText.class);
    target.inputLayoutStoreCard = Utils.findRequiredViewAsType(source, R.id.input_layout_store_card, "field 'inputLayoutStoreCard'", TextInputLayout.class);
    target.storeCardPin = Utils.findRequiredViewAsType(source, R.id.store_card_pin, "field 'storeCardPin'", TextInputEditText.class);
    target.l_store_card_pin = Utils.findRequiredViewAsType(source, R.id.input_layout_store_card_pin, "field 'l_store_card_pin'", TextInputLayout.class);
    target.cardInstructions = Utils.findRequiredViewAsType(source, R.id.card_instructions, "field 'cardInstructions'", TextView.class);
    target.cardCopy = Utils.findRequiredViewAsType(source, R.id.card_copy, "field 'cardCopy'", TextView.class);
    target.l_request_new_card = Utils.findRequiredViewAsType(source, R.id.l_request_new_card, "field 'l_request_new_card'", LinearLayout.class);
    target.requestNewCard = Utils.findRequiredViewAsType(source, R.id.request_new_card, "field 'requestNewCard'", CheckBox.class);
    target.layoutStoreCard = Utils.findRequiredViewAsType(source, R.id.layout_store_card, "field 'layoutStoreCard'", LinearLayout.class);
    target.storeId = Utils.findRequiredViewAsType(source, R.id.storeId, "field 'storeId'", TextView.class);
    target.pass_instructions = Utils.findRequiredViewAsType(source, R.id.pass_instructions, "field 'pass_instructions'", TextView.class);
    target.l_user_custom_attributes = Utils.findRequiredViewAsType(source, R.id.l_user_custom_attributes, "field 'l_user_custom_attributes'", LinearLayout.class);
    target.l_store_selection = Utils.findRequiredViewAsType(source, R.id.input_layout_store_selection, "field 'l_store_selection'", TextInputLayout.class);
    target.oauth_layout = Utils.findRequiredViewAsType(source, R.id.oauth_layout, "field 'oauth_layout'", LinearLayout.class);
    // Each of the four buttons from here to signupSmRetail is stored as an activity field and also
    // kept in its own View field here, so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.signup_level_up, "field 'signup_level_up' and method 'signupLevelUp'");
    target.signup_level_up = Utils.castView(view, R.id.signup_level_up, "field 'signup_level_up'", Button.class);
    signupLevelUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signupLevelUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_google, "field 'signupGoogle' and method 'signupGoogle'");
    target.signupGoogle = Utils.castView(view, R.id.signup_google, "field 'signupGoogle'", Button.class);
    signupGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signupGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_facebook, "field 'signupFacebook' and method 'signupFacebook'");
    target.signupFacebook = Utils.castView(view, R.id.signup_facebook, "field 'signupFacebook'", Button.class);
    signupFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signupFacebook();
      }
    });
    // The field is signupSmRetail, but the click calls signinSmRetail. The description string
    // names both, so a lookup failure message identifies the pair.
    view = Utils.findRequiredView(source, R.id.signup_sm_retail, "field 'signupSmRetail' and method 'signinSmRetail'");
    target.signupSmRetail = Utils.castView(view, R.id.signup_sm_retail, "field 'signupSmRetail'", Button.class);
    signupSmRetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signinSmRetail();
      }
    });
    target.inputLayoutReferralCode = Utils.findRequiredViewAsType(source, R.id.input_layout_referral_code, "field 'inputLayoutReferralCode'", TextInputLayout.class);
    target.referralCode = Utils.findRequiredViewAsType(source, R.id.referral_code, "field 'referralCode'", TextView.class);
    target.userTitles = Utils.findRequiredViewAsType(source, R.id.userTitles, "field 'userTitles'", RadioGroup.class);
    // This lookup binds a method but no field. The view is kept only in lSignInView so its
    // listener can be removed, and the activity itself never holds it.
    view = Utils.findRequiredView(source, R.id.l_sign_in, "method 'singIn'");
    lSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singIn();
      }
    });
  }

  /**
   * Clears in a fixed order: first this binding's activity reference, then every view field on the
   * activity, then each stored listener. Removing the listeners releases the activity captured by
   * the anonymous classes and stops later clicks from calling into an unbound activity.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    SignUpActivity target = this.target;
    // A repeated unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set, including the fields of click-wired views.
    // The l_sign_in row has no activity field, so nothing is cleared for it in this block.
    target.toolbar = null;
    target.toolbar_title = null;
    target.signUp = null;
    target.logo = null;
    target.name = null;
    target.terms = null;
    target.prePrivacy = null;
    target.privacy = null;
    target.sign_in = null;
    target.storeSelection = null;
    target.firstname = null;
    target.input_layout_firstname = null;
    target.lastname = null;
    target.input_layout_lastname = null;
    target.email = null;
    target.input_layout_email = null;
    target.password = null;
    target.input_layout_password = null;
    target.input_alternate_id = null;
    target.header_alternate_id = null;
    target.input_layout_date_of_birth = null;
    target.dateOfBirth = null;
    target.l_address = null;
    target.address1 = null;
    target.input_layout_address_1 = null;
    target.address2 = null;
    target.input_layout_address_2 = null;
    target.addressCity = null;
    target.input_layout_city = null;
    target.addressState = null;
    target.addressRegion = null;
    target.addressZipCode = null;
    target.input_layout_zip_code = null;
    target.l_address_state = null;
    target.l_address_region = null;
    target.l_phone_number = null;
    target.phoneCountryCode = null;
    target.l_phone_alt_number = null;
    target.phoneAltCountryCode = null;
    target.l_phone = null;
    target.phone = null;
    target.disclaimer = null;
    target.storeCard = null;
    target.inputLayoutStoreCard = null;
    target.storeCardPin = null;
    target.l_store_card_pin = null;
    target.cardInstructions = null;
    target.cardCopy = null;
    target.l_request_new_card = null;
    target.requestNewCard = null;
    target.layoutStoreCard = null;
    target.storeId = null;
    target.pass_instructions = null;
    target.l_user_custom_attributes = null;
    target.l_store_selection = null;
    target.oauth_layout = null;
    target.signup_level_up = null;
    target.signupGoogle = null;
    target.signupFacebook = null;
    target.signupSmRetail = null;
    target.inputLayoutReferralCode = null;
    target.referralCode = null;
    target.userTitles = null;

    // None of these stored views can be null here. The constructor either sets all of them or
    // throws, and a throwing constructor leaves no binding to unbind.
    signUpView.setOnClickListener(null);
    signUpView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    storeSelectionView.setOnClickListener(null);
    storeSelectionView = null;
    dateOfBirthView.setOnClickListener(null);
    dateOfBirthView = null;
    addressStateView.setOnClickListener(null);
    addressStateView = null;
    phoneCountryCodeView.setOnClickListener(null);
    phoneCountryCodeView = null;
    phoneAltCountryCodeView.setOnClickListener(null);
    phoneAltCountryCodeView = null;
    signupLevelUpView.setOnClickListener(null);
    signupLevelUpView = null;
    signupGoogleView.setOnClickListener(null);
    signupGoogleView = null;
    signupFacebookView.setOnClickListener(null);
    signupFacebookView = null;
    signupSmRetailView.setOnClickListener(null);
    signupSmRetailView = null;
    // Detached even though the activity has no field for this view, because this reference is the
    // only handle left to its listener.
    lSignInView.setOnClickListener(null);
    lSignInView = null;
  }
}
