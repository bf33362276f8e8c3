package com.velrivel.android.consumer.model.payments;

import com.google.gson.annotations.SerializedName;

/**
 * One way to pay: identifier credit_card, gift_card, ebt, pay_in_store or google_pay, and its name.
 */
public class PaymentType {

    @SerializedName("identifier")
    private String identifier;
    @SerializedName("name")
    private String name;

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }
}
