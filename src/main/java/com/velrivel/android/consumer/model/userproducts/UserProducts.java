package com.velrivel.android.consumer.model.userproducts;

import java.util.List;

/**
 * The answer of the user-products calls: {items:[UserProduct...], total}.
 */
public class UserProducts {

    private List<UserProduct> items;
    private Integer total;

    public List<UserProduct> getItems() {
        return items;
    }

    public Integer getTotal() {
        return total;
    }
}
