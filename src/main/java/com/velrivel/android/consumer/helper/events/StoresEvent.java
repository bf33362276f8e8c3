package com.velrivel.android.consumer.helper.events;

import com.velrivel.android.consumer.model.store.Stores;

/**
 * EventBus event carrying the store list between the store locator and the store details (posted
 * sticky by the locator; posted back by the details with whether a guest chose a store).
 */
public class StoresEvent {

    public final Stores stores;
    public final boolean guest_store_selected;

    public StoresEvent(Stores stores) {
        this(stores, false);
    }

    public StoresEvent(Stores stores, boolean guestStoreSelected) {
        this.stores = stores;
        this.guest_store_selected = guestStoreSelected;
    }
}
