package com.velrivel.android.consumer.model.orders;

import java.util.List;

/**
 * The answer of GET orders: {items:[Order...], total}.
 */
public class Orders {

    private List<Order> items;
    private Integer total;

    public List<Order> getItems() {
        return items;
    }

    public Integer getTotal() {
        return total;
    }
}
