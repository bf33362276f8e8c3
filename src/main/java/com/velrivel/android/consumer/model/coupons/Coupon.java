package com.velrivel.android.consumer.model.coupons;

import com.google.gson.annotations.SerializedName;

/**
 * A store coupon on one or more products; is_clipped tells whether the signed-in user clipped it.
 */
public class Coupon {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("expires_on")
    private String expiresOn;
    @SerializedName("is_clipped")
    private boolean isClipped;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /** The last day it can be used, "yyyy-MM-dd". */
    public String getExpiresOn() {
        return expiresOn;
    }

    public boolean getIsClipped() {
        return isClipped;
    }
}
