/*
 * Holds one status as Gson reads it. Gson fills each field from its SerializedName key, and since
 * there are no setters, the values come only from the JSON.
 */
package com.velrivel.android.consumer.model.orders;

import com.google.gson.annotations.SerializedName;

/**
 * One order status: id, identifier (e.g. "fulfilled") and display name.
 */
public class OrderStatus {

    @SerializedName("id")
    private String id;
    /**
     * This is null when the answer has no identifier key, because the field has no default.
     */
    @SerializedName("identifier")
    private String identifier;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }
}
