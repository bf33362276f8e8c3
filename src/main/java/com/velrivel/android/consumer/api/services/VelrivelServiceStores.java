package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.Stores;
import com.velrivel.android.consumer.model.subapp.SubApps;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.utils.Params;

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

    /**
     * GET stores with the caller's filters: name (part of the name), latitude + longitude (each
     * store then carries its distance in miles, nearest first) with distance (a radius in miles),
     * has_pickup / has_delivery / has_drop_off / has_address / is_selectable = "true", limit
     * (-1 or no_limit=true for all).
     */
    public static Observable<Stores> getStores(Context context, Map<String, ?> params) {
        return Observable.defer(() -> ApiBuilder.api(context, AppProperties.VelrivelURIType.API)
                .getStores(QueryMaps.of(context, params)));
    }

    /** The search of the store locator (name or distance): GET stores like getStores. */
    public static Observable<Stores> getStoresList(Context context, Map<String, ?> params) {
        return getStores(context, params);
    }

    /** Stores near latitude/longitude: GET stores like getStores. */
    public static Observable<Stores> getStoresListByLoc(Context context, Map<String, ?> params) {
        return getStores(context, params);
    }

    /** GET stores/{id}: one store. */
    public static Observable<Store> getStore(Context context, String storeId) {
        return Observable.defer(() -> ApiBuilder.api(context, AppProperties.VelrivelURIType.API)
                .getStore(storeId, QueryMaps.of(context)));
    }

    /** GET stores?ids={id}: a list holding the one store (empty when unknown). */
    public static Observable<Stores> getStoreById(Context context, String storeId) {
        return Observable.defer(() -> {
            Params<String, String> query = QueryMaps.of(context);
            query.put("ids", storeId == null ? "" : storeId);
            return ApiBuilder.api(context, AppProperties.VelrivelURIType.API).getStores(query);
        });
    }

    /** GET tags?store_id&type (e.g. fulfillment_type, product_tag) plus the caller's filters (identifier). */
    public static Observable<Tags> getTags(Context context, String storeId, String type, Map<String, ?> params) {
        return Observable.defer(() -> {
            Params<String, String> query = QueryMaps.of(context, params);
            if (storeId != null) {
                query.put("store_id", storeId);
            }
            if (type != null) {
                query.put("type", type);
            }
            return ApiBuilder.api(context, AppProperties.VelrivelURIType.API).getTags(query);
        });
    }
}
