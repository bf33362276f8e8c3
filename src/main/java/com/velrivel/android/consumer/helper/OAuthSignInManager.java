package com.velrivel.android.consumer.helper;

import android.content.Context;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.model.error.ResponseError;

/**
 * Sign-up and sign-in through other services (LevelUp, Google, Facebook, SM Retail). None of
 * them can be had in this build, so every attempt answers sign_in_unavailable.
 */
public class OAuthSignInManager {

    public static OAuthSignInManager shared = new OAuthSignInManager();

    /** The outcome of signing in with provider: always the sign_in_unavailable error. */
    public ResponseError signIn(Context context, String provider) {
        return new ResponseError("sign_in_unavailable", context.getString(R.string.msg_sign_in_unavailable, provider));
    }
}
