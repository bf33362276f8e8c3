package com.velrivel.android.consumer.model.orders;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the order-items calls: {items:[OrderItem...], total}. A new instance holds an
 * empty list.
 */
public class OrderItems {

    private List<OrderItem> items = new ArrayList<>();
    private Integer total;

    public List<OrderItem> getItems() {
        return items;
    }

    public Integer getTotal() {
        return total;
    }
}
