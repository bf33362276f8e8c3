package com.velrivel.android.consumer.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.velrivel.android.consumer.model.user.me.Me;

/**
 * Fraud-prevention (Forter) event reporting. The fraud-prevention service is not available here,
 * so the events are only logged.
 */
public class ForterEventManager {

    public static ForterEventManager shared = new ForterEventManager();

    private static final String TAG = "ForterEventManager";

    /** App navigation by a signed-in user. */
    public void ftrSDKNavigationTypeApp(Activity activity, Me me) {
        Log.i(TAG, "Navigation event not sent (no fraud-prevention service), user "
                + (me == null ? null : me.getId()));
    }

    /** A search query was made. */
    public void ftrSDKActionTypeSearchQuery(Context context) {
        Log.i(TAG, "Search query event not sent (no fraud-prevention service).");
    }
}
