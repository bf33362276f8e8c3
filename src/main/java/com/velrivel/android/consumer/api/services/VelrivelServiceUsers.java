package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Params;

import rx.Observable;

/**
 * User calls of the Rx API.
 */
public class VelrivelServiceUsers {

    /** GET users/me for the given token (it replaces the stored one in the query). */
    public static Observable<Me> userMe(Context context, String token) {
        return Observable.defer(() -> {
            Params<String, String> query = new Params<>(context);
            query.put("token", token);
            return ApiBuilder.api(context, AppProperties.VelrivelURIType.API).userMe(query);
        });
    }
}
