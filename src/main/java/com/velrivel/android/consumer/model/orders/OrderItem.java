package com.velrivel.android.consumer.model.orders;

import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.google.gson.annotations.SerializedName;

/**
 * One item of an order, with its product embedded, its quantity and its total (as a list's row).
 */
public class OrderItem extends ShoppingListItem {

    @SerializedName("product_name")
    private String productName;

    public String getProductName() {
        return productName;
    }
}
