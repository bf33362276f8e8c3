package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The sign-in / sign-up / guest chooser the splash opens for a guest session. A sign-in or a
 * sign-up that ends signed in, and the guest entry, go on to the main screen.
 */
public class AuthenticationScreenActivity extends BaseActivity {

    private final ActivityResultLauncher<Intent> signedIn = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) openMain();
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_screen);
        findViewById(R.id.btn_sign_in).setOnClickListener(v -> signedIn.launch(new Intent(this, LoginActivity.class)));
        findViewById(R.id.btn_sign_up).setOnClickListener(v -> signedIn.launch(new Intent(this, SignUpActivity.class)));
        findViewById(R.id.btn_guest).setOnClickListener(v -> openMain());
    }

    private void openMain() {
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }
}
