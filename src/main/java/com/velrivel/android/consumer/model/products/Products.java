package com.velrivel.android.consumer.model.products;

import java.util.List;

/**
 * The answer of the products calls: {items:[Product...], total}.
 */
public class Products {

    private List<Product> items;
    private Integer total;

    public List<Product> getItems() {
        return items;
    }

    public Integer getTotal() {
        return total;
    }
}
