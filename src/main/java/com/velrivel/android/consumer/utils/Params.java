package com.velrivel.android.consumer.utils;

import android.content.Context;

import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.DataHelper;

import java.util.HashMap;

/**
 * Request parameters that start with the ones every API call carries: app_key, and token when a
 * session token is saved.
 */
public class Params<K, V> extends HashMap<K, V> {

    @SuppressWarnings("unchecked")
    public Params(Context context) {
        super();
        put((K) "app_key", (V) Config.appKey(context, AppProperties.VelrivelURIType.API));
        String token = Preferences.getToken(context);
        if (!DataHelper.isNullOrEmpty(token)) {
            put((K) "token", (V) token);
        }
    }
}
