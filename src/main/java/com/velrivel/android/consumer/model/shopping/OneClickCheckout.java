package com.velrivel.android.consumer.model.shopping;

import com.velrivel.android.consumer.model.orders.OrderSlot;
import com.google.gson.annotations.SerializedName;

/**
 * The user's saved one-click order defaults for a store, as far as the list screen shows them:
 * the fulfilment type's name and the slot a one-click order placed now would get.
 */
public class OneClickCheckout {

    @SerializedName("fulfillment_type_name")
    private String fulfillmentTypeName;
    @SerializedName("slot")
    private OrderSlot slot;

    public String getFulfillmentTypeName() {
        return fulfillmentTypeName;
    }

    public OrderSlot getSlot() {
        return slot;
    }
}
