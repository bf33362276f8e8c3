package com.velrivel.android.consumer;

import android.os.Bundle;

/**
 * The sign-in / sign-up / guest chooser the splash opens for a guest session.
 */
public class AuthenticationScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_screen);
    }
}
