package com.velrivel.android.consumer.model.payments;

import com.google.gson.annotations.SerializedName;

/**
 * One saved card: its id and the label shown for it (brand and last digits).
 */
public class PaymentMethod {

    @SerializedName("id")
    private String id;
    @SerializedName("label")
    private String label;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
