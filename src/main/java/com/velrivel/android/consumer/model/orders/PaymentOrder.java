package com.velrivel.android.consumer.model.orders;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of an order payment: the payment and the order as it now stands.
 */
public class PaymentOrder {

    @SerializedName("id")
    private String id;
    @SerializedName("payment_type")
    private String paymentType;
    @SerializedName("order")
    private Order order;
    @SerializedName("json")
    private JsonObject json;

    public String getId() {
        return id;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public Order getOrder() {
        return order;
    }

    public JsonObject getJson() {
        return json;
    }
}
