package com.velrivel.android.consumer.helper;

import android.content.Context;
import android.util.Log;

import com.velrivel.android.consumer.api.utils.AppProperties;

/**
 * Push notification set-up. Push (OneSignal) is not available in this build, so a configured app
 * id is only logged.
 */
public class OneSignalManager {

    public static OneSignalManager shared = new OneSignalManager();

    private static final String TAG = "OneSignalManager";

    public void init(Context context) {
        String appId = AppProperties.onesignalAppId(context);
        if (DataHelper.isNullOrEmpty(appId)) {
            return;
        }
        Log.i(TAG, "Push notifications are not available here; OneSignal app id " + appId + " not used.");
    }
}
