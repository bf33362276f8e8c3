package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.VelrivelApi;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.coupons.Coupon;
import com.velrivel.android.consumer.model.coupons.Coupons;
import com.velrivel.android.consumer.utils.Params;

import rx.Observable;

/**
 * Store coupons (Rx API).
 */
public class VelrivelServiceCoupons {

    private static VelrivelApi api(Context context) {
        return ApiBuilder.api(context, AppProperties.VelrivelURIType.API);
    }

    /** GET coupons?product_id: the product's coupons still valid, with the user's clip state. */
    public static Observable<Coupons> getCoupons(Context context, String productId) {
        return Observable.defer(() -> {
            Params<String, String> query = QueryMaps.of(context);
            query.put("product_id", productId);
            return api(context).getCoupons(query);
        });
    }

    /** POST coupons/{id}/clip: the coupon, now clipped for the signed-in user. */
    public static Observable<Coupon> clipCoupon(Context context, String couponId) {
        return Observable.defer(() -> api(context).clipCoupon(couponId, QueryMaps.of(context)));
    }
}
