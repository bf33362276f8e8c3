package com.velrivel.android.consumer.model.orders;

import com.velrivel.android.consumer.model.products.Product;
import com.google.gson.annotations.SerializedName;

/**
 * One item of an order, with its product embedded.
 */
public class OrderItem {

    @SerializedName("product_id")
    private String productId;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("product")
    private Product product;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public Product getProduct() {
        return product;
    }
}
