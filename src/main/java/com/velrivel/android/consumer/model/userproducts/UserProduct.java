package com.velrivel.android.consumer.model.userproducts;

import com.google.gson.annotations.SerializedName;

/**
 * A product the user bought before (or is suggested), by product id.
 */
public class UserProduct {

    @SerializedName("id")
    private String id;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("count")
    private Integer count;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    /** How often the user bought it, null for suggestions. */
    public Integer getCount() {
        return count;
    }
}
