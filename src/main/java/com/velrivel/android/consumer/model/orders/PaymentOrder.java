package com.velrivel.android.consumer.model.orders;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of an order payment: the payment and the order as it now stands. A card payment's
 * status is approved, or challenge while the 3-D Secure challenge (its form posts challenge_data
 * as creq to challenge_url) waits for the card holder.
 */
public class PaymentOrder {

    @SerializedName("id")
    private String id;
    @SerializedName("status")
    private String status;
    @SerializedName("challenge_url")
    private String challengeUrl;
    @SerializedName("challenge_data")
    private String challengeData;
    @SerializedName("order")
    private Order order;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getChallengeUrl() {
        return challengeUrl;
    }

    public String getChallengeData() {
        return challengeData;
    }

    public Order getOrder() {
        return order;
    }
}
