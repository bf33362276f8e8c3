package com.velrivel.android.consumer.api;

import com.velrivel.android.consumer.model.coupons.Coupon;
import com.velrivel.android.consumer.model.coupons.Coupons;
import com.velrivel.android.consumer.model.favorites.Favorite;
import com.velrivel.android.consumer.model.favorites.Favorites;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.orders.OrderItems;
import com.velrivel.android.consumer.model.orders.OrderSlots;
import com.velrivel.android.consumer.model.orders.OrderStatuses;
import com.velrivel.android.consumer.model.orders.Orders;
import com.velrivel.android.consumer.model.orders.PaymentOrder;
import com.velrivel.android.consumer.model.payments.GiftCard;
import com.velrivel.android.consumer.model.payments.PaymentMethods;
import com.velrivel.android.consumer.model.payments.PaymentTypes;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.reference.SubstitutionTypes;
import com.velrivel.android.consumer.model.rewards.Rewards;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.session.Session;
import com.velrivel.android.consumer.model.shopping.OneClickCheckout;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.Stores;
import com.velrivel.android.consumer.model.subapp.SubApps;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.userproducts.UserProducts;
import com.velrivel.android.consumer.model.userstorecards.RewardsHistory;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * Retrofit interface of the RxJava 1 path. All parameters travel in the query string, also on
 * POST. A non-2xx answer reaches the subscriber as retrofit2.HttpException.
 */
public interface VelrivelApi {

    /** Raw configuration object of an asset key (ASSET base). */
    @GET("configurations/{asset_key}")
    Observable<JsonObject> getConfiguration(@Path("asset_key") String assetKey, @QueryMap Map<String, String> query);

    /** The sub-apps (store brands) the store selector offers (ASSET base). */
    @GET("sub_apps")
    Observable<SubApps> getSubApps(@QueryMap Map<String, String> query);

    @GET("service_provider_configurations")
    Observable<ServiceProviderConfigurations> getServiceProviderConfigurations(@QueryMap Map<String, String> query);

    @POST("sessions/create")
    Observable<Session> createSession(@QueryMap Map<String, String> query);

    @GET("sessions/{token}")
    Observable<Session> getSession(@Path("token") String token, @QueryMap Map<String, String> query);

    @POST("sessions/{token}/delete")
    Observable<JsonObject> destroySession(@Path("token") String token, @QueryMap Map<String, String> query);

    @GET("users/me")
    Observable<Me> userMe(@QueryMap Map<String, String> query);

    /** Creates a user, who becomes the user of the calling session (query token). */
    @POST("users/create")
    Observable<Me> createUser(@QueryMap Map<String, String> query);

    /** Signs the session in with email and password; emits the signed-in session. */
    @POST("sessions/{token}/sign_in")
    Observable<Session> signIn(@Path("token") String token, @QueryMap Map<String, String> query);

    /** Verifies the user's e-mail address with the code sent to it; emits the user. */
    @POST("users/{id}/verify_email")
    Observable<Me> verifyEmail(@Path("id") String userId, @QueryMap Map<String, String> query);

    /** Sends a new verification code; emits {"email", "sent"}. */
    @POST("users/{id}/resend_verification_email")
    Observable<JsonObject> resendVerificationEmail(@Path("id") String userId, @QueryMap Map<String, String> query);

    // ---- stores and tags (VelrivelServiceStores) ----

    /** Stores matching the query filters (name, latitude/longitude/distance, has_*, ids, limit). */
    @GET("stores")
    Observable<Stores> getStores(@QueryMap Map<String, String> query);

    @GET("stores/{id}")
    Observable<Store> getStore(@Path("id") String storeId, @QueryMap Map<String, String> query);

    /** Tags of a store (store_id) of one type (type), optionally one identifier. */
    @GET("tags")
    Observable<Tags> getTags(@QueryMap Map<String, String> query);

    // ---- shopping lists (VelrivelServiceLists) ----

    @GET("shopping_lists")
    Observable<ShoppingLists> getShoppingLists(@QueryMap Map<String, String> query);

    @GET("shopping_lists/{id}")
    Observable<ShoppingList> getShoppingList(@Path("id") String listId, @QueryMap Map<String, String> query);

    @POST("shopping_lists/create")
    Observable<ShoppingList> createShoppingList(@QueryMap Map<String, String> query);

    @POST("shopping_lists/{id}/update")
    Observable<ShoppingList> updateShoppingList(@Path("id") String listId, @QueryMap Map<String, String> query);

    /** Makes the list the user's active (last used) list. */
    @POST("shopping_lists/{id}/touch")
    Observable<ShoppingList> touchShoppingList(@Path("id") String listId, @QueryMap Map<String, String> query);

    @POST("shopping_lists/{id}/delete")
    Observable<ShoppingList> deleteShoppingList(@Path("id") String listId, @QueryMap Map<String, String> query);

    /** Items of one list (shopping_list_id), products embedded. */
    @GET("shopping_list_items")
    Observable<ShoppingListItems> getShoppingListItems(@QueryMap Map<String, String> query);

    @POST("shopping_list_items/create")
    Observable<ShoppingListItem> createShoppingListItem(@QueryMap Map<String, String> query);

    @POST("shopping_list_items/{id}/update")
    Observable<ShoppingListItem> updateShoppingListItem(@Path("id") String itemId, @QueryMap Map<String, String> query);

    @POST("shopping_list_items/{id}/delete")
    Observable<ShoppingListItem> deleteShoppingListItem(@Path("id") String itemId, @QueryMap Map<String, String> query);

    // ---- orders (VelrivelServiceOrders) ----

    @GET("orders")
    Observable<Orders> getOrders(@QueryMap Map<String, String> query);

    @GET("orders/{id}")
    Observable<Order> getOrder(@Path("id") String orderId, @QueryMap Map<String, String> query);

    @POST("orders/create")
    Observable<Order> createOrder(@QueryMap Map<String, String> query);

    @POST("orders/{id}/update")
    Observable<Order> updateOrder(@Path("id") String orderId, @QueryMap Map<String, String> query);

    /** The order's items merged with the items of a shopping list (shopping_list_id). */
    @GET("orders/{id}/merged_items")
    Observable<OrderItems> getOrderItemsMerged(@Path("id") String orderId, @QueryMap Map<String, String> query);

    @POST("order_items/create")
    Observable<OrderItem> createOrderItem(@QueryMap Map<String, String> query);

    @GET("order_statuses")
    Observable<OrderStatuses> getOrderStatuses(@QueryMap Map<String, String> query);

    /** Pays an order (order_id) with a payment type (payment_type, e.g. in_person). */
    @POST("order_payments/create")
    Observable<PaymentOrder> createOrderPayment(@QueryMap Map<String, String> query);

    /** An order payment as it now stands (a card payment's 3-D Secure challenge answered or not). */
    @GET("order_payments/{id}")
    Observable<PaymentOrder> getOrderPayment(@Path("id") String paymentId, @QueryMap Map<String, String> query);

    // ---- products (VelrivelServiceProducts) ----

    /** Products of a store (store_id) by barcode or name (q) or by ids (ids, comma-separated). */
    @GET("products")
    Observable<Products> getProducts(@QueryMap Map<String, String> query);

    /** Full-text product search (q) in a store (store_id). */
    @GET("products/search")
    Observable<Products> searchProducts(@QueryMap Map<String, String> query);

    /** The signed-in user's store-card balances of the reward program named by service_provider. */
    @GET("rewards")
    Observable<Rewards> getRewards(@QueryMap Map<String, String> query);

    /** The reward history of one of the signed-in user's store cards, newest first; skip/limit page it. */
    @GET("user_store_cards/{store_card_number}/rewards_history")
    Observable<RewardsHistory> getRewardsHistory(@Path("store_card_number") String storeCardNumber, @QueryMap Map<String, String> query);

    // ---- checkout (VelrivelServiceOrders, VelrivelServicePayments) ----

    /** Free time slots of a store (store_id) for a fulfillment type (fulfillment_type_id). */
    @GET("slots")
    Observable<OrderSlots> getSlots(@QueryMap Map<String, String> query);

    @POST("orders/{id}/promotions/create")
    Observable<Order> applyPromotion(@Path("id") String orderId, @QueryMap Map<String, String> query);

    @POST("orders/{id}/referrals/create")
    Observable<Order> applyReferral(@Path("id") String orderId, @QueryMap Map<String, String> query);

    /** Places the order with its payment (payment_type, payment_token or payment_method_id). */
    @POST("orders/{id}/place")
    Observable<Order> placeOrder(@Path("id") String orderId, @QueryMap Map<String, String> query);

    /** Ways to pay of a store (store_id) for a fulfillment type (fulfillment_type_id). */
    @GET("payment_types")
    Observable<PaymentTypes> getPaymentTypes(@QueryMap Map<String, String> query);

    /** The signed-in user's saved cards. */
    @GET("payment_methods")
    Observable<PaymentMethods> getPaymentMethods(@QueryMap Map<String, String> query);

    /** Balance of a gift or EBT card (provider, card_number, scv, ean). */
    @GET("gift_cards/balance")
    Observable<GiftCard> getGiftCardBalance(@QueryMap Map<String, String> query);

    // ---- past buys, upsell, favourites, coupons, substitutions ----

    /** The user's past buys at a store (store_id), most often bought first; limit, skip. */
    @GET("user_products/buys")
    Observable<UserProducts> getUserProductBuys(@QueryMap Map<String, String> query);

    /** Suggestions at a store (store_id) for a list (for_shopping_list_id) and fulfilment type (for_fulfillment_type_id). */
    @GET("user_products/upsell")
    Observable<UserProducts> getUserProductUpsell(@QueryMap Map<String, String> query);

    @GET("reference/substitution_types")
    Observable<SubstitutionTypes> getSubstitutionTypes(@QueryMap Map<String, String> query);

    /** Sets a list item's substitution_type_id and substitution_product_id ("" clears the product). */
    @POST("shopping_list_items/{id}/substitution")
    Observable<ShoppingListItem> updateShoppingListItemSubstitution(@Path("id") String itemId, @QueryMap Map<String, String> query);

    @GET("user_favorites")
    Observable<Favorites> getFavorites(@QueryMap Map<String, String> query);

    @POST("user_favorites/create")
    Observable<Favorite> createFavorite(@QueryMap Map<String, String> query);

    @POST("user_favorites/{id}/delete")
    Observable<Favorite> deleteFavorite(@Path("id") String favoriteId, @QueryMap Map<String, String> query);

    /** Valid coupons of a product (product_id), with the user's clip state. */
    @GET("coupons")
    Observable<Coupons> getCoupons(@QueryMap Map<String, String> query);

    @POST("coupons/{id}/clip")
    Observable<Coupon> clipCoupon(@Path("id") String couponId, @QueryMap Map<String, String> query);

    // ---- one-click orders of a list (ListDetailsActivity) ----

    /** The user's saved one-click defaults for a store (store_id) and the slot an order placed now gets. */
    @GET("one_click_checkout")
    Observable<OneClickCheckout> getOneClickCheckout(@QueryMap Map<String, String> query);

    /** Places an order of the list with the saved defaults in the slot shown (store_id, slot_id). */
    @POST("shopping_lists/{id}/one_click_checkout")
    Observable<Order> oneClickCheckout(@Path("id") String listId, @QueryMap Map<String, String> query);

    // ---- store locator ----

    /** Changes the signed-in user's settings, e.g. selected_store_id; emits the user. */
    @POST("users/{id}/update")
    Observable<Me> updateUser(@Path("id") String userId, @QueryMap Map<String, String> query);

    // ---- Scan & Go ----

    /** The store card of a shopper found by e-mail (email) or phone (phone) at a store (store_id). */
    @GET("store_cards/lookup")
    Observable<JsonObject> lookUpStoreCard(@QueryMap Map<String, String> query);
}
