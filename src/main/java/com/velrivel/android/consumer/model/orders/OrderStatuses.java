package com.velrivel.android.consumer.model.orders;

import java.util.List;

/**
 * The answer of GET order_statuses: {items:[OrderStatus...], total}.
 */
public class OrderStatuses {

    private List<OrderStatus> items;
    private Integer total;

    public List<OrderStatus> getItems() {
        return items;
    }

    public Integer getTotal() {
        return total;
    }
}
