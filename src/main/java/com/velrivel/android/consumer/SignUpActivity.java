/*
 * Collects a new account's first and last name, e-mail address and password, with a confirmation
 * field for the address and the password, and checks them on the device before calling the users
 * service. A successful create stores the returned Me as the session user and opens
 * VerifyEmailActivity with that address and id. The verification launcher and the login launcher
 * both end in signedIn, which sets RESULT_OK and closes the screen. One Subscription field holds
 * the running create call; a new submit cancels it, and so does onDestroy. The terms and privacy
 * links read their addresses from the app configuration, and the provider buttons hand sign-in to
 * the shared OAuth manager.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.AnalyticsManager;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.OAuthSignInManager;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;

/**
 * Creates an account from name, e-mail address and password (each typed twice), which becomes the
 * session's user, then asks for the code sent to the address (VerifyEmailActivity). It returns
 * RESULT_OK once the user is signed in, here or through LoginActivity. The store, address, phone,
 * store-card, referral and title fields are hidden on this form, so their pickers do nothing.
 */
public class SignUpActivity extends BaseActivity {

    /**
     * These view fields are assigned by ButterKnife.bind in onCreate, so they are null before that
     * call and must not be read earlier.
     */
    Toolbar toolbar;
    TextView toolbar_title;
    Button signUp;
    ImageView logo;
    TextView name;
    TextView terms;
    TextView prePrivacy;
    TextView privacy;
    TextView sign_in;
    TextInputEditText storeSelection;
    TextInputEditText firstname;
    TextInputLayout input_layout_firstname;
    TextInputEditText lastname;
    TextInputLayout input_layout_lastname;
    TextInputEditText email;
    TextInputLayout input_layout_email;
    TextInputEditText password;
    TextInputLayout input_layout_password;
    TextInputLayout input_alternate_id;
    TextInputEditText header_alternate_id;
    TextInputLayout input_layout_date_of_birth;
    TextInputEditText dateOfBirth;
    LinearLayout l_address;
    TextInputEditText address1;
    TextInputLayout input_layout_address_1;
    TextInputEditText address2;
    TextInputLayout input_layout_address_2;
    TextInputEditText addressCity;
    TextInputLayout input_layout_city;
    TextInputEditText addressState;
    TextInputEditText addressRegion;
    TextInputEditText addressZipCode;
    TextInputLayout input_layout_zip_code;
    TextInputLayout l_address_state;
    TextInputLayout l_address_region;
    LinearLayout l_phone_number;
    TextInputEditText phoneCountryCode;
    LinearLayout l_phone_alt_number;
    TextInputEditText phoneAltCountryCode;
    TextInputLayout l_phone;
    TextInputEditText phone;
    MaterialTextView disclaimer;
    TextInputEditText storeCard;
    TextInputLayout inputLayoutStoreCard;
    TextInputEditText storeCardPin;
    TextInputLayout l_store_card_pin;
    TextView cardInstructions;
    TextView cardCopy;
    LinearLayout l_request_new_card;
    CheckBox requestNewCard;
    LinearLayout layoutStoreCard;
    TextView storeId;
    TextView pass_instructions;
    LinearLayout l_user_custom_attributes;
    TextInputLayout l_store_selection;
    LinearLayout oauth_layout;
    Button signup_level_up;
    Button signupGoogle;
    Button signupFacebook;
    Button signupSmRetail;
    TextInputLayout inputLayoutReferralCode;
    TextView referralCode;
    RadioGroup userTitles;

    /**
     * The confirmation views are looked up with findViewById after binding rather than through the
     * binder; checkForm reads all four.
     */
    private TextInputEditText confirmEmail;
    private TextInputLayout confirmEmailLayout;
    private TextInputEditText confirmPassword;
    private TextInputLayout confirmPasswordLayout;
    private Unbinder unbinder;
    /**
     * Holds the running createUser call so that a second submit or onDestroy can cancel it before
     * its callbacks touch the activity.
     */
    private Subscription subscription;

    /** The account exists and the session is signed in once the verification screen closes. */
    private final ActivityResultLauncher<Intent> verification = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> signedIn());

    /**
     * Only RESULT_OK from LoginActivity ends sign-up; backing out of the login screen leaves this
     * form open.
     */
    private final ActivityResultLauncher<Intent> login = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) signedIn();
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Binding has to come before setSupportActionBar, because toolbar is null until
        // ButterKnife assigns it.
        unbinder = ButterKnife.bind(this);
        confirmEmail = findViewById(R.id.confirm_email);
        confirmEmailLayout = findViewById(R.id.input_layout_confirm_email);
        confirmPassword = findViewById(R.id.confirm_password);
        confirmPasswordLayout = findViewById(R.id.input_layout_confirm_password);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The default action-bar title is hidden; the up arrow stays on and is handled in
            // onOptionsItemSelected.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(Theme.navBarColor);
    }

    /**
     * The keyboard is hidden first, and nothing is sent if checkForm fails; the field errors it
     * sets stay visible.
     */
    void signUp() {
        hideSoftKeyboard();
        if (!checkForm()) return;
        Params<String, String> params = new Params<>(this);
        params.put("first_name", text(firstname));
        params.put("last_name", text(lastname));
        params.put("email", text(email));
        // The password is sent untrimmed, unlike the names and address, so leading and trailing
        // spaces are part of it.
        params.put("password", password.getText().toString());

        // Cancelling here means only the latest request can store a session or open verification.
        if (subscription != null) subscription.unsubscribe();
        hud.show();
        subscription = VelrivelService.service(VelrivelServiceUsers.createUser(this, params), (Me me) -> {
            Theme.hudDismiss(hud);
            // The session is stored before any code is entered, which is why the verification
            // launcher reports signed in however that screen closes.
            Preferences.setUserMeSessions(this, me);
            AnalyticsManager.shared.setBugsnagUser(me.getFirstName(), me.getLastName(), me.getEmail());
            Intent intent = new Intent(this, VerifyEmailActivity.class);
            intent.putExtra(VerifyEmailActivity.EXTRA_EMAIL, me.getEmail());
            intent.putExtra(VerifyEmailActivity.EXTRA_USER_ID, me.getId());
            verification.launch(intent);
        }, error -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(error);
        });
    }

    /**
     * Every required field filled, the e-mail addresses alike and the passwords equal; each field
     * that fails shows its error.
     */
    private boolean checkForm() {
        // The checks are joined with &= rather than &&, so every required check runs and every
        // empty field shows its error in one pass.
        boolean valid = required(firstname, input_layout_firstname, R.string.hint_first_name);
        valid &= required(lastname, input_layout_lastname, R.string.hint_last_name);
        valid &= required(email, input_layout_email, R.string.hint_email);
        // The confirmation results are kept apart so the mismatch checks below run only on filled
        // fields and don't replace their "required" error.
        boolean emailConfirmed = required(confirmEmail, confirmEmailLayout, R.string.hint_confirm_email);
        valid &= required(password, input_layout_password, R.string.hint_password);
        boolean passwordConfirmed = required(confirmPassword, confirmPasswordLayout, R.string.hint_confirm_password);
        if (emailConfirmed && !text(confirmEmail).equalsIgnoreCase(text(email))) {
            confirmEmailLayout.setError(getString(R.string.err_emails_differ));
            emailConfirmed = false;
        }
        // Passwords compare exactly, untrimmed and case-sensitive: "secret" and "secret " differ.
        // An all-space password has already failed required, which trims.
        if (passwordConfirmed && !confirmPassword.getText().toString().equals(password.getText().toString())) {
            confirmPasswordLayout.setError(getString(R.string.err_passwords_differ));
            passwordConfirmed = false;
        }
        return valid && emailConfirmed && passwordConfirmed;
    }

    /** Shows "<field> required" on an empty field (clears the error otherwise); true when filled. */
    private boolean required(EditText field, TextInputLayout layout, int label) {
        // Emptiness is judged on trimmed text, so a field of spaces counts as empty.
        boolean filled = !text(field).isEmpty();
        // A null error clears a message left from an earlier submit; an empty field shows the
        // label, a space, and cap_required.
        layout.setError(filled ? null : getString(label) + " " + getString(R.string.cap_required));
        return filled;
    }

    private static String text(EditText field) {
        // A null Editable gives "", so callers can call isEmpty and equals on the result without a
        // null check.
        return field.getText() == null ? "" : field.getText().toString().trim();
    }

    private void signedIn() {
        // Called from both result launchers; the caller gets RESULT_OK whichever way the session
        // was made.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Sends the user to the existing-account screen; the login launcher decides whether this
     * screen closes.
     */
    void singIn() {
        login.launch(new Intent(this, LoginActivity.class));
    }

    void hideKeyboardOnLogoClick() {
        hideSoftKeyboard();
    }

    void showTerms() {
        openWebView("termsUrl", getString(R.string.lbl_terms));
    }

    void showPrivacy() {
        openWebView("privacyUrl", getString(R.string.lbl_privacy));
    }

    /** WebViewActivity on the configuration's mobileModules.signUp address under key. */
    private void openWebView(String key, String label) {
        // The address is the configuration value under mobileModules, then signUp, then key; null
        // or empty shows a not-available alert naming the label.
        String url = DataHelper.configurationString(this, "mobileModules", "signUp", key);
        if (DataHelper.isNullOrEmpty(url)) {
            handleAlertDialog(new ResponseError("not_available", getString(R.string.msg_not_available, label)));
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("webviewurl", url);
        intent.putExtra("mobileurl.label", label);
        startActivity(intent);
    }

    void storeSelection() {
    }

    void setDateOfBirth() {
    }

    void stateSelection() {
    }

    void phoneCountryCode() {
    }

    void phoneAltCountryCode() {
    }

    /**
     * Each provider button passes its provider-name string to the shared OAuth manager and hands
     * what that call returns to handleAlertDialog.
     */
    void signupLevelUp() {
        handleAlertDialog(OAuthSignInManager.shared.signIn(this, getString(R.string.provider_level_up)));
    }

    void signupGoogle() {
        handleAlertDialog(OAuthSignInManager.shared.signIn(this, getString(R.string.provider_google)));
    }

    void signupFacebook() {
        handleAlertDialog(OAuthSignInManager.shared.signIn(this, getString(R.string.provider_facebook)));
    }

    void signinSmRetail() {
        handleAlertDialog(OAuthSignInManager.shared.signIn(this, getString(R.string.provider_sm_retail)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing here sets no result, so the caller gets the default RESULT_CANCELED.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The request is cancelled before unbinding, so a late callback can't run against released
        // views.
        if (subscription != null) subscription.unsubscribe();
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
