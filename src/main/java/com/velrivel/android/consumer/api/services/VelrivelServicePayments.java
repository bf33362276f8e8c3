package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.VelrivelApi;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.payments.GiftCard;
import com.velrivel.android.consumer.model.payments.PaymentMethods;
import com.velrivel.android.consumer.model.payments.PaymentTypes;
import com.velrivel.android.consumer.utils.Params;

import java.util.Map;

import rx.Observable;

/**
 * Payment calls of the Rx API: the ways to pay a store offers, the user's saved cards and the
 * balance of a gift or EBT card. Paying an order goes through VelrivelServiceOrders.
 */
public class VelrivelServicePayments {

    private static VelrivelApi api(Context context) {
        return ApiBuilder.api(context, AppProperties.VelrivelURIType.API);
    }

    /** GET payment_types {store_id, fulfillment_type_id}. */
    public static Observable<PaymentTypes> getPayments(Context context, String storeId, String fulfillmentTypeId) {
        return Observable.defer(() -> {
            Params<String, String> query = QueryMaps.of(context);
            query.put("store_id", storeId);
            query.put("fulfillment_type_id", fulfillmentTypeId);
            return api(context).getPaymentTypes(query);
        });
    }

    /** GET payment_methods: the signed-in user's saved cards. */
    public static Observable<PaymentMethods> getPaymentMethods(Context context) {
        return Observable.defer(() -> api(context).getPaymentMethods(QueryMaps.of(context)));
    }

    /** GET gift_cards/balance {provider (payeezy | acculynk), card_number, scv, ean}. */
    public static Observable<GiftCard> getGiftCardBalance(Context context, Map<String, ?> params) {
        return Observable.defer(() -> api(context).getGiftCardBalance(QueryMaps.of(context, params)));
    }
}
