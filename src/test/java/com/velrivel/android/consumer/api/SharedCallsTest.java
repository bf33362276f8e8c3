/*
 * Calls the app's store, shopping list and order service methods against the server that
 * ServerRule runs, with the signed-in token stored before each test. call subscribes through
 * VelrivelService.service and blocks until the success or the error callback has put something in
 * an AtomicReference, so each test reads the decoded model or the ResponseError as a plain return
 * value and casts it. The tests then check radius filtering, store ordering, where an item without
 * a list lands, list totals and order filters.
 */
package com.velrivel.android.consumer.api;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.velrivel.android.consumer.ServerRule;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.Orders;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.Stores;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shared store, list and order calls through the app's services against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SharedCallsTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void signedIn() {
        Preferences.setToken(app, "signed-in-token");
    }

    /** The answer of one call, or the ResponseError it failed with. */
    private Object call(Observable<?> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        // A successful null is stored as the string null, because a null in the reference is what
        // waitUntil treats as no answer yet.
        VelrivelService.service(observable, value -> result.set(value == null ? "null" : value), result::set);
        ServerRule.waitUntil(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void aDistanceSearchKeepsStoresInTheRadiusNearestFirst() {
        Params<String, String> params = new Params<>(app);
        // With distance 2 around this point only store 1 comes back; raising it to 5 adds store 2.
        params.put("latitude", "44.97");
        params.put("longitude", "-93.26");
        params.put("distance", "2");
        params.put("is_selectable", "true");
        Stores stores = (Stores) call(VelrivelServiceStores.getStoresList(app, params));
        assertEquals(1, stores.getItems().size());
        assertEquals("1", stores.getItems().get(0).getId());

        params.put("distance", "5");
        stores = (Stores) call(VelrivelServiceStores.getStoresList(app, params));
        List<Store> sorted = new ArrayList<>(stores.getItems());
        // Marking the second returned store current and sorting puts store 2 ahead of store 1, so
        // Store's ordering ranks the current store before a nearer one.
        sorted.get(1).setCurrent(true);
        Collections.sort(sorted);
        assertEquals("2", sorted.get(0).getId());
        assertEquals("1", sorted.get(1).getId());
    }

    @Test
    public void aDistanceWithoutAPositionIsRefused() {
        Params<String, String> params = new Params<>(app);
        params.put("distance", "5");
        // A distance without latitude and longitude fails with the missing_location code, which
        // call hands back as the ResponseError.
        assertEquals("missing_location", ((ResponseError) call(VelrivelServiceStores.getStores(app, params))).getErrorCode());
    }

    @Test
    public void anItemWithoutAListGoesToTheActiveListAndAddsToItsRow() {
        Params<String, String> params = new Params<>(app);
        // No shopping_list_id is sent, so the item lands on active list 201; the product already
        // had row 301, which ends at 3.0 after adding 1.0.
        params.put("product_id", "p-101");
        params.put("quantity", "1.0");
        ShoppingListItem item = (ShoppingListItem) call(VelrivelServiceLists.postShoppingListItem(app, params));
        assertEquals("201", item.getShoppingListId());
        assertEquals("301", item.getId());
        assertEquals(3.0, item.getQuantity(), 0.001);

        // 3 x 3.49 = 10.47 and 1.5 x 0.69 = 1.035 give 11.505, which the order total shows as
        // $11.51.
        ShoppingList list = (ShoppingList) call(VelrivelServiceLists.getShoppingListWithId(app, new Params<>(app), "201"));
        // milk 3 x 3.49 + bananas 1.5 x 0.69; the crossed-off bread only counts in item_total.
        assertEquals("$11.51", list.getOrderTotal());
        assertEquals("$16.50", list.getItemTotal());
        assertEquals(Integer.valueOf(5), list.getTotalItemQuantity());
        assertEquals(Integer.valueOf(1), list.getTotalCrossedItemQuantity());
    }

    @Test
    public void pastOrdersAreFilteredByStatusAndFulfillmentType() {
        Params<String, String> params = new Params<>(app);
        // Store 1, fulfillment type t-sil and status user_placed leave exactly one order.
        params.put("store_id", "1");
        params.put("fulfillment_type_id", "t-sil");
        params.put("status", "user_placed");
        params.put("sort", "id!");
        Orders orders = (Orders) call(VelrivelServiceOrders.getPastOrders(app, params));
        assertEquals(1, orders.getItems().size());
        Order open = orders.getItems().get(0);
        // That order is still open, while order 401, fetched by id, is a closed Scan & Go order.
        assertFalse(open.isClosedScanGo());
        // milk 3.49 + weighed bananas 1.38, plus the 0.10 bag fee.
        assertEquals("$4.97", open.getEstimatedTotal());
        assertEquals(2, open.getTotalNoOfItems());
        assertTrue(((Order) call(VelrivelServiceOrders.getOrderById(app, "401"))).isClosedScanGo());
    }
}
