package com.velrivel.android.consumer.model.orders;

import com.velrivel.android.consumer.model.products.Product;
import com.google.gson.annotations.SerializedName;

/**
 * One item of an order, with its product embedded.
 */
public class OrderItem {

    @SerializedName("id")
    private String id;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("product")
    private Product product;
    @SerializedName("quantity")
    private Double quantity;
    @SerializedName("fulfilled_quantity")
    private Double fulfilledQuantity;
    @SerializedName("fulfilled_item_total")
    private String fulfilledItemTotal;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public Product getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }

    public Double getFulfilledQuantity() {
        return fulfilledQuantity;
    }

    public String getFulfilledItemTotal() {
        return fulfilledItemTotal;
    }
}
