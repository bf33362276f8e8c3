package com.velrivel.android.consumer.model.payments;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GET payment_methods: the signed-in user's saved cards.
 */
public class PaymentMethods {

    @SerializedName("items")
    private List<PaymentMethod> items;

    public List<PaymentMethod> getItems() {
        return items;
    }
}
