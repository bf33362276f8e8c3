package com.velrivel.android.consumer.model.orders;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of an order payment: the payment and the order as it now stands.
 */
public class PaymentOrder {

    @SerializedName("order")
    private Order order;

    public Order getOrder() {
        return order;
    }
}
