package com.velrivel.android.consumer;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceSessions;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.ActivityLoginBinding;
import com.velrivel.android.consumer.helper.AnalyticsManager;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import rx.Subscription;

/**
 * Sign-in with e-mail address and password: the saved session is signed in, its token and user
 * are saved, and the screen returns with RESULT_OK.
 */
public class LoginActivity extends BaseActivity {

    private TextInputLayout emailLayout;
    private TextInputLayout passwordLayout;
    private EditText email;
    private EditText password;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoginBinding binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        emailLayout = findViewById(R.id.input_layout_login_email);
        passwordLayout = findViewById(R.id.input_layout_login_password);
        email = findViewById(R.id.login_email);
        password = findViewById(R.id.login_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> signIn());
        password.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) return false;
            signIn();
            return true;
        });
    }

    private void signIn() {
        hideSoftKeyboard();
        String mail = email.getText().toString().trim();
        String pass = password.getText().toString();
        emailLayout.setError(mail.isEmpty() ? getString(R.string.hint_email) + " " + getString(R.string.cap_required) : null);
        passwordLayout.setError(pass.isEmpty() ? getString(R.string.hint_password) + " " + getString(R.string.cap_required) : null);
        if (mail.isEmpty() || pass.isEmpty()) return;

        if (subscription != null) subscription.unsubscribe();
        hud.show();
        subscription = VelrivelService.service(
                VelrivelServiceSessions.signIn(this, mail, pass).flatMap(session -> {
                    Preferences.setToken(this, session.getToken());
                    return VelrivelServiceUsers.userMe(this, session.getToken());
                }),
                (Me me) -> {
                    Theme.hudDismiss(hud);
                    Preferences.setUserMeSessions(this, me);
                    AnalyticsManager.shared.setBugsnagUser(me.getFirstName(), me.getLastName(), me.getEmail());
                    setResult(RESULT_OK);
                    finish();
                }, error -> {
                    Theme.hudDismiss(hud);
                    handleAlertDialog(error);
                });
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) subscription.unsubscribe();
        super.onDestroy();
    }
}
