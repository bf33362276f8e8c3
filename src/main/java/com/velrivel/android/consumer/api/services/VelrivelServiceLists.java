package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.VelrivelApi;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.shopping.OneClickCheckout;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.utils.Params;

import java.util.Map;

import rx.Observable;

/**
 * Shopping-list calls of the Rx API (signed-in user of the session token). Every map is sent as
 * the query on top of the base parameters (see QueryMaps).
 */
public class VelrivelServiceLists {

    private static VelrivelApi api(Context context) {
        return ApiBuilder.api(context, AppProperties.VelrivelURIType.API);
    }

    /** GET shopping_lists?store_id: the user's lists, most recently used first. */
    public static Observable<ShoppingLists> getShoppingLists(Context context, String storeId) {
        return Observable.defer(() -> {
            Params<String, String> query = QueryMaps.of(context);
            if (storeId != null) {
                query.put("store_id", storeId);
            }
            return api(context).getShoppingLists(query);
        });
    }

    /** GET shopping_lists/{id} with its totals. */
    public static Observable<ShoppingList> getShoppingListWithId(Context context, Map<String, ?> params, String listId) {
        return Observable.defer(() -> api(context).getShoppingList(listId, QueryMaps.of(context, params)));
    }

    /** POST shopping_lists/create {name, store_id}: the new list, which becomes the active one. */
    public static Observable<ShoppingList> postShoppingLists(Context context, Map<String, ?> params) {
        return Observable.defer(() -> api(context).createShoppingList(QueryMaps.of(context, params)));
    }

    /** POST shopping_lists/{id}/update {name, store_id, note}; json.warning_message may say what a store change dropped. */
    public static Observable<ShoppingList> updateShoppingList(Context context, String listId, Map<String, ?> params) {
        return Observable.defer(() -> api(context).updateShoppingList(listId, QueryMaps.of(context, params)));
    }

    /** POST shopping_lists/{id}/touch: makes the list the active (last used) one. */
    public static Observable<ShoppingList> touchShoppingLists(Context context, Map<String, ?> params, String listId) {
        return Observable.defer(() -> api(context).touchShoppingList(listId, QueryMaps.of(context, params)));
    }

    /** POST shopping_lists/{id}/delete: emits the deleted list. */
    public static Observable<ShoppingList> deleteShoppingLists(Context context, Map<String, ?> params, String listId) {
        return Observable.defer(() -> api(context).deleteShoppingList(listId, QueryMaps.of(context, params)));
    }

    /** GET shopping_list_items?shopping_list_id&store_id: the list's items with their products. */
    public static Observable<ShoppingListItems> getShoppingListItems(Context context, String storeId, String listId) {
        return Observable.defer(() -> {
            Params<String, String> query = QueryMaps.of(context);
            if (storeId != null) {
                query.put("store_id", storeId);
            }
            if (listId != null) {
                query.put("shopping_list_id", listId);
            }
            return api(context).getShoppingListItems(query);
        });
    }

    /**
     * POST shopping_list_items/create {product_id, quantity, store_id, shopping_list_id?}: without
     * a list id the item goes to the active list. A product already in the list gets the quantity
     * added to its row.
     */
    public static Observable<ShoppingListItem> postShoppingListItem(Context context, Map<String, ?> params) {
        return Observable.defer(() -> api(context).createShoppingListItem(QueryMaps.of(context, params)));
    }

    /** POST shopping_list_items/{id}/update {quantity, note, is_crossed, store_id}. */
    public static Observable<ShoppingListItem> putShoppingListItem(Context context, Map<String, ?> params, String itemId) {
        return Observable.defer(() -> api(context).updateShoppingListItem(itemId, QueryMaps.of(context, params)));
    }

    /** POST shopping_list_items/{id}/delete: emits the deleted item. */
    public static Observable<ShoppingListItem> deleteShoppingListItem(Context context, Map<String, ?> params, String itemId) {
        return Observable.defer(() -> api(context).deleteShoppingListItem(itemId, QueryMaps.of(context, params)));
    }

    /** POST shopping_list_items/{id}/substitution {substitution_type_id, substitution_product_id}. */
    public static Observable<ShoppingListItem> updateShoppingListItemSubstitution(Context context, Map<String, ?> params, String itemId) {
        return Observable.defer(() -> api(context).updateShoppingListItemSubstitution(itemId, QueryMaps.of(context, params)));
    }

    /** GET one_click_checkout?store_id: the user's one-click defaults for the store and the slot it would get. */
    public static Observable<OneClickCheckout> getOneClickCheckout(Context context, String storeId) {
        return Observable.defer(() -> {
            Params<String, String> query = QueryMaps.of(context);
            query.put("store_id", storeId);
            return api(context).getOneClickCheckout(query);
        });
    }

    /** POST shopping_lists/{id}/one_click_checkout {store_id, slot_id}: the order placed with the list's items. */
    public static Observable<Order> postOneClickCheckout(Context context, String listId, Map<String, ?> params) {
        return Observable.defer(() -> api(context).oneClickCheckout(listId, QueryMaps.of(context, params)));
    }
}
