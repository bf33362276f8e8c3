package com.velrivel.android.consumer.model.orders;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GET slots: the free time slots of a store for one fulfillment type, earliest first.
 */
public class OrderSlots {

    @SerializedName("items")
    private List<OrderSlot> items;

    public List<OrderSlot> getItems() {
        return items;
    }
}
