package com.velrivel.android.consumer.helper;

import android.content.Context;
import android.util.Log;

import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.store.Store;

import java.util.List;

/**
 * Personalisation events (Breinify). The Breinify service is not available here, so the events
 * are only logged.
 */
public class BreinifyEventManager {

    private static final String TAG = "BreinifyEventManager";

    /** The cart (the given list's items) changed, e.g. after the store changed. */
    public static void userEventTrackingModifiedCart(Context context, Store store, Product product,
                                                     String itemTotal, String description,
                                                     List<ShoppingListItem> items) {
        Log.i(TAG, "Modified-cart event not sent (no Breinify service), store "
                + (store == null ? null : store.getId()) + ", "
                + (items == null ? 0 : items.size()) + " items, total " + itemTotal);
    }
}
