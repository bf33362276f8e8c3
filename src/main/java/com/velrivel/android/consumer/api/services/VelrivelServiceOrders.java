package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.VelrivelApi;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.orders.OrderItems;
import com.velrivel.android.consumer.model.orders.OrderSlots;
import com.velrivel.android.consumer.model.orders.OrderStatuses;
import com.velrivel.android.consumer.model.orders.Orders;
import com.velrivel.android.consumer.model.orders.PaymentOrder;
import com.velrivel.android.consumer.utils.Params;

import java.util.Map;

import rx.Observable;

/**
 * Order calls of the Rx API (signed-in user of the session token). Every map is sent as the query
 * on top of the base parameters (see QueryMaps).
 */
public class VelrivelServiceOrders {

    private static VelrivelApi api(Context context) {
        return ApiBuilder.api(context, AppProperties.VelrivelURIType.API);
    }

    /** GET orders {store_id, status, fulfillment_type_id, sort ("id!" = newest first), limit, skip}. */
    public static Observable<Orders> getPastOrders(Context context, Map<String, ?> params) {
        return Observable.defer(() -> api(context).getOrders(QueryMaps.of(context, params)));
    }

    /** GET orders/{id}. */
    public static Observable<Order> getOrderById(Context context, String orderId) {
        return getOrderById(context, orderId, null);
    }

    /** GET orders/{id} with extra query, e.g. is_light=true. */
    public static Observable<Order> getOrderById(Context context, String orderId, Map<String, ?> params) {
        return Observable.defer(() -> api(context).getOrder(orderId, QueryMaps.of(context, params)));
    }

    /** POST orders/create {fulfillment_type_id, store_id, shopping_list_id?}. */
    public static Observable<Order> postOrder(Context context, Map<String, ?> params) {
        return Observable.defer(() -> api(context).createOrder(QueryMaps.of(context, params)));
    }

    /** POST orders/{id}/update, e.g. {store_id, card_number} or {status_id}. */
    public static Observable<Order> updatePostOrder(Context context, String orderId, Map<String, ?> params) {
        return Observable.defer(() -> api(context).updateOrder(orderId, QueryMaps.of(context, params)));
    }

    /** GET orders/{id}/merged_items?shopping_list_id: the order's items merged with the list's. */
    public static Observable<OrderItems> getOrderItemsMerged(Context context, String orderId, String shoppingListId) {
        return Observable.defer(() -> {
            Params<String, String> query = QueryMaps.of(context);
            if (shoppingListId != null) {
                query.put("shopping_list_id", shoppingListId);
            }
            return api(context).getOrderItemsMerged(orderId, query);
        });
    }

    /** POST order_items/create {order_id, product_id, fulfilled_quantity | fulfilled_item_total}. */
    public static Observable<OrderItem> createOrderItem(Context context, Map<String, ?> params) {
        return Observable.defer(() -> api(context).createOrderItem(QueryMaps.of(context, params)));
    }

    /** GET order_statuses. */
    public static Observable<OrderStatuses> getOrderStatuses(Context context) {
        return Observable.defer(() -> api(context).getOrderStatuses(QueryMaps.of(context)));
    }

    /** POST order_payments/create {order_id, payment_type, store_id...}: the payment with the order. */
    public static Observable<PaymentOrder> postOrderPayment(Context context, String orderId, String paymentType, Map<String, ?> params) {
        return Observable.defer(() -> {
            Params<String, String> query = QueryMaps.of(context, params);
            query.put("order_id", orderId);
            query.put("payment_type", paymentType);
            return api(context).createOrderPayment(query);
        });
    }

    /** GET order_payments/{id}: the payment (its status) and its order. */
    public static Observable<PaymentOrder> getOrderPayment(Context context, String paymentId) {
        return Observable.defer(() -> api(context).getOrderPayment(paymentId, QueryMaps.of(context)));
    }

    /** GET slots {store_id, fulfillment_type_id}: the free time slots, earliest first. */
    public static Observable<OrderSlots> getSlots(Context context, String storeId, String fulfillmentTypeId) {
        return Observable.defer(() -> {
            Params<String, String> query = QueryMaps.of(context);
            query.put("store_id", storeId);
            query.put("fulfillment_type_id", fulfillmentTypeId);
            return api(context).getSlots(query);
        });
    }

    /** POST orders/{id}/promotions/create {code}: the order with the promotion applied. */
    public static Observable<Order> applyPromotion(Context context, String orderId, String code) {
        return Observable.defer(() -> {
            Params<String, String> query = QueryMaps.of(context);
            query.put("code", code);
            return api(context).applyPromotion(orderId, query);
        });
    }

    /** POST orders/{id}/referrals/create {code}: the order with the referral credit. */
    public static Observable<Order> applyReferral(Context context, String orderId, String code) {
        return Observable.defer(() -> {
            Params<String, String> query = QueryMaps.of(context);
            query.put("code", code);
            return api(context).applyReferral(orderId, query);
        });
    }

    /** POST orders/{id}/place {payment_type, payment_token | payment_method_id, save_payment_method}. */
    public static Observable<Order> placeOrder(Context context, String orderId, Map<String, ?> params) {
        return Observable.defer(() -> api(context).placeOrder(orderId, QueryMaps.of(context, params)));
    }
}
