package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.subapp.SubApps;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Store calls of the Rx API.
 */
public class VelrivelServiceStores {

    /**
     * GET configurations/{asset_key} on the ASSET base, with app_key = AppProperties.appKey(ASSET).
     * An empty body gives a null Configuration.
     */
    public static Observable<Configuration> getConfiguration(Context context, String assetKey) {
        return Observable.defer(() -> {
            Map<String, String> query = new HashMap<>();
            query.put("app_key", AppProperties.appKey(context, AppProperties.VelrivelURIType.ASSET));
            return ApiBuilder.api(context, AppProperties.VelrivelURIType.ASSET).getConfiguration(assetKey, query);
        }).map(json -> json == null ? null : new Configuration(json));
    }

    /**
     * GET sub_apps on the ASSET base: the sub-apps the store selector lists.
     */
    public static Observable<SubApps> getSubApps(Context context) {
        return Observable.defer(() -> {
            Map<String, String> query = new HashMap<>();
            query.put("app_key", AppProperties.appKey(context, AppProperties.VelrivelURIType.ASSET));
            return ApiBuilder.api(context, AppProperties.VelrivelURIType.ASSET).getSubApps(query);
        });
    }
}
