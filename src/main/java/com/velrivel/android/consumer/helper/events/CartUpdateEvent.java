package com.velrivel.android.consumer.helper.events;

/**
 * EventBus event (posted sticky) with the number of items in the active list, for the cart badge.
 */
public class CartUpdateEvent {

    public final String count;

    public CartUpdateEvent(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }
}
