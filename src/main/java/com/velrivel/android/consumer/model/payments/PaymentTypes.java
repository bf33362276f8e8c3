package com.velrivel.android.consumer.model.payments;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GET payment_types: the ways to pay a store offers for a fulfillment type.
 */
public class PaymentTypes {

    @SerializedName("items")
    private List<PaymentType> items;

    public List<PaymentType> getItems() {
        return items;
    }
}
