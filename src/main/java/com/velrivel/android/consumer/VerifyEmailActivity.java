/*
 * Reads the address and user id from the extras, shows the address, and lets the user submit the
 * code or ask for a new one. Both service calls go through call, which shares one Subscription and
 * one progress overlay, so starting one call cancels any call still running. A correct code
 * finishes with RESULT_OK; the dismiss button finishes with no result set.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.AlertDialogs;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Asks for the code sent to a new account's e-mail address (extras EXTRA_EMAIL, EXTRA_USER_ID).
 * A right code closes the screen with RESULT_OK; l_progressBar covers the screen while a call
 * runs.
 */
public class VerifyEmailActivity extends BaseActivity {

    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_USER_ID = "user_id";

    LinearLayout l_progressBar;
    ImageView dismiss;
    ImageView logo;
    EditText reset_code;
    Button submit;
    TextView resend_email;
    TextView display_email;

    private String email;
    private String userId;
    private Unbinder unbinder;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_email);
        unbinder = ButterKnife.bind(this);
        email = getIntent().getStringExtra(EXTRA_EMAIL);
        // The user id is sent with both the verify and the resend calls; the address is used only
        // in the messages.
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        display_email.setText(getString(R.string.msg_code_sent_to, email));
        // Any editor action from the code field submits and is consumed, whatever the action id.
        reset_code.setOnEditorActionListener((v, actionId, event) -> {
            submit();
            return true;
        });
    }

    void submit() {
        hideSoftKeyboard();
        // The code is trimmed, and an empty code shows an error on the field without calling the
        // service.
        String code = reset_code.getText().toString().trim();
        if (code.isEmpty()) {
            reset_code.setError(getString(R.string.hint_verification_code) + " " + getString(R.string.cap_required));
            return;
        }
        // The verify response is not read; reaching the success callback is what counts as a right
        // code.
        call(VelrivelServiceUsers.verifyEmail(this, userId, code), me -> {
            AlertDialogs.showToast(this, getString(R.string.msg_email_verified));
            setResult(RESULT_OK);
            finish();
        });
    }

    void resendEmail() {
        // A successful resend only shows a toast naming the address; the screen stays open.
        call(VelrivelServiceUsers.resendVerificationEmail(this, userId),
                sent -> AlertDialogs.showToast(this, getString(R.string.msg_new_code_sent, email)));
    }

    /**
     * The screen closes with the default RESULT_CANCELED; SignUpActivity's verification launcher
     * still treats this as signed in.
     */
    void dismiss() {
        finish();
    }

    /** Runs one call with the progress overlay shown; errors go to the app's error display. */
    private <T> void call(Observable<T> observable, Action1<T> onSuccess) {
        // A call started while another runs cancels it, for example resend tapped during verify,
        // and each callback hides the overlay on its own.
        if (subscription != null) subscription.unsubscribe();
        l_progressBar.setVisibility(View.VISIBLE);
        subscription = VelrivelService.service(observable, result -> {
            l_progressBar.setVisibility(View.GONE);
            onSuccess.call(result);
        }, error -> {
            l_progressBar.setVisibility(View.GONE);
            handleAlertDialog(error);
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps a late callback from touching the released views.
        if (subscription != null) subscription.unsubscribe();
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
