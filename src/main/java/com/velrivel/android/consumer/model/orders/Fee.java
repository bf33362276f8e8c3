package com.velrivel.android.consumer.model.orders;

import com.google.gson.annotations.SerializedName;

/**
 * One fee of an order: its label and its formatted amount (e.g. "$0.10").
 */
public class Fee {

    @SerializedName("label")
    private String label;
    @SerializedName("fee")
    private String fee;

    public String getLabel() {
        return label;
    }

    public String getFee() {
        return fee;
    }
}
