package com.velrivel.android.consumer.model.favorites;

import com.google.gson.annotations.SerializedName;

/**
 * A product the user marked as a favourite.
 */
public class Favorite {

    @SerializedName("id")
    private String id;
    @SerializedName("product_id")
    private String productId;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }
}
