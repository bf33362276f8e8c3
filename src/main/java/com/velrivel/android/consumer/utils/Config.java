package com.velrivel.android.consumer.utils;

import android.content.Context;

import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.DataHelper;

/**
 * Settings in effect at run time, where a saved value may override the properties asset.
 */
public class Config {

    /**
     * For API, the app key saved from the store configuration when there is one; otherwise (and
     * for every other type) AppProperties.appKey.
     */
    public static String appKey(Context context, AppProperties.VelrivelURIType type) {
        if (type == AppProperties.VelrivelURIType.API) {
            String savedKey = Preferences.getApiKey(context);
            if (!DataHelper.isNullOrEmpty(savedKey)) {
                return savedKey;
            }
        }
        return AppProperties.appKey(context, type);
    }
}
