package com.velrivel.android.consumer.model.orders;

import com.google.gson.annotations.SerializedName;

/**
 * The time slot of an order; times are "yyyy-MM-dd HH:mm:ss" in the store's time zone.
 */
public class OrderSlot {

    @SerializedName("id")
    private String id;
    @SerializedName("slot_start")
    private String slotStart;
    @SerializedName("slot_end")
    private String slotEnd;

    public String getId() {
        return id;
    }

    public String getSlotStart() {
        return slotStart;
    }

    public String getSlotEnd() {
        return slotEnd;
    }
}
