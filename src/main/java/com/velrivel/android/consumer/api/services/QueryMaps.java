package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.utils.Params;

import java.util.Map;

/**
 * Builds the query of one call: the base parameters of Params (app_key, token), then the caller's
 * entries as strings. Null values are left out, since Retrofit refuses them in a query map.
 */
final class QueryMaps {

    private QueryMaps() {
    }

    static Params<String, String> of(Context context, Map<String, ?> params) {
        Params<String, String> query = new Params<>(context);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    query.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return query;
    }

    static Params<String, String> of(Context context) {
        return of(context, null);
    }
}
