package com.velrivel.android.consumer.model.coupons;

import java.util.List;

/**
 * The answer of GET coupons: {items:[Coupon...], total}.
 */
public class Coupons {

    private List<Coupon> items;

    public List<Coupon> getItems() {
        return items;
    }
}
