package com.velrivel.android.consumer.api;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.velrivel.android.consumer.ServerRule;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServicePayments;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderSlots;
import com.velrivel.android.consumer.model.orders.PaymentOrder;
import com.velrivel.android.consumer.utils.Preferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import static org.junit.Assert.assertEquals;

/** The checkout's rules on the server stand-in, through the app's order and payment calls. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutRulesTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void signedIn() {
        Preferences.setToken(app, "signed-in-token");
    }

    @Test
    public void promotionsKeepToTheirMinimumDatesAndCombinations() {
        Order order = order("201", "t-delivery");
        assertEquals("promotion_minimum_not_met", error(VelrivelServiceOrders.applyPromotion(app, order.getId(), "FIVEOFF")));
        assertEquals("promotion_expired", error(VelrivelServiceOrders.applyPromotion(app, order.getId(), "SPRING2020")));
        order = (Order) call(VelrivelServiceOrders.applyPromotion(app, order.getId(), "FREEDELIVERY"));
        assertEquals("-$5.95", order.getPromotions()[0].getFee());
        assertEquals("$0.56", order.getTaxes()[0].getFee());
        assertEquals("promotion_not_combinable", error(VelrivelServiceOrders.applyPromotion(app, order.getId(), "SAVE10")));
        assertEquals("promotion_already_applied", error(VelrivelServiceOrders.applyPromotion(app, order.getId(), "freedelivery")));
    }

    @Test
    public void aReferralIsSomeoneElsesCodeUsedOnce() {
        Order order = order("201", "t-pickup");
        assertEquals("referral_own_code", error(VelrivelServiceOrders.applyReferral(app, order.getId(), "ADA-FRIENDS")));
        order = (Order) call(VelrivelServiceOrders.applyReferral(app, order.getId(), "GRACE-5"));
        assertEquals("Referral GRACE-5", order.getDiscounts()[0].getLabel());
        // $8.02 of items less $5.00: tax on $3.02, plus the $2.95 pickup fee
        assertEquals("$6.18", order.getEstimatedTotal());
        assertEquals("referral_already_applied", error(VelrivelServiceOrders.applyReferral(app, order.getId(), "GRACE-5")));
    }

    @Test
    public void tipsTaxExemptionAndPointsFollowTheStoresConfiguration() {
        Order order = order("201", "t-pickup");
        assertEquals("gratuity_not_allowed", error(VelrivelServiceOrders.updatePostOrder(app, order.getId(), one("gratuity", "2"))));
        assertEquals("invalid_tax_exempt_id", error(VelrivelServiceOrders.updatePostOrder(app, order.getId(), one("tax_exempt_id", "123"))));
        order = (Order) call(VelrivelServiceOrders.updatePostOrder(app, order.getId(), one("tax_exempt_id", "12-3456789")));
        assertEquals("$10.97", order.getEstimatedTotal());
        assertEquals("insufficient_points", error(VelrivelServiceOrders.updatePostOrder(app, order.getId(), one("reward_points", "800"))));
        assertEquals("invalid_reward_points", error(VelrivelServiceOrders.updatePostOrder(app, order.getId(), one("reward_points", "150"))));
        order = (Order) call(VelrivelServiceOrders.updatePostOrder(app, order.getId(), one("reward_points", "300")));
        assertEquals("-$3.00", order.getRewards()[0].getFee());
        assertEquals("$7.97", order.getEstimatedTotal());
    }

    @Test
    public void aGiftCardPaysNoMoreThanItsBalanceAndWhatIsDue() {
        Order order = order("201", "t-pickup");
        Map<String, String> card = new HashMap<>();
        card.put("card_number", "6006491234567890");
        card.put("scv", "9999");
        assertEquals("gift_card_invalid_scv", error(VelrivelServicePayments.getGiftCardBalance(app, card)));
        card.put("scv", "1234");
        card.put("amount", "30");
        assertEquals("insufficient_balance", error(VelrivelServiceOrders.postOrderPayment(app, order.getId(), "gift_card", card)));
        card.put("card_number", "6006490000000001");
        card.put("scv", "5678");
        card.put("amount", "1");
        assertEquals("insufficient_balance", error(VelrivelServiceOrders.postOrderPayment(app, order.getId(), "gift_card", card)));
        card.put("card_number", "6006491234567890");
        card.put("scv", "1234");
        card.put("amount", "20");
        assertEquals("amount_exceeds_balance_due", error(VelrivelServiceOrders.postOrderPayment(app, order.getId(), "gift_card", card)));
        card.put("amount", "11.53");
        PaymentOrder paid = (PaymentOrder) call(VelrivelServiceOrders.postOrderPayment(app, order.getId(), "gift_card", card));
        assertEquals("$0.00", paid.getOrder().getRemainingBalance());
        assertEquals("$13.47", ((com.velrivel.android.consumer.model.payments.GiftCard) call(VelrivelServicePayments.getGiftCardBalance(app, card))).getBalance());
    }

    @Test
    public void placingNeedsTheInformationAFreeSlotAndAPaymentTheStoreTakes() {
        Order first = order("202", "t-delivery");
        assertEquals("order_incomplete", error(VelrivelServiceOrders.placeOrder(app, first.getId(), one("payment_type", "pay_in_store"))));
        OrderSlots slots = (OrderSlots) call(VelrivelServiceOrders.getSlots(app, "1", "t-delivery"));
        String slot = slots.getItems().get(0).getId();
        Map<String, String> info = information();
        info.put("slot_id", slot);
        call(VelrivelServiceOrders.updatePostOrder(app, first.getId(), info));
        assertEquals("payment_type_not_offered", error(VelrivelServiceOrders.placeOrder(app, first.getId(), one("payment_type", "pay_in_store"))));
        Map<String, String> saved = one("payment_type", "credit_card");
        saved.put("payment_method_id", "pm-101-1");
        assertEquals("user_placed", ((Order) call(VelrivelServiceOrders.placeOrder(app, first.getId(), saved))).getStatus());

        OrderSlots left = (OrderSlots) call(VelrivelServiceOrders.getSlots(app, "1", "t-delivery"));
        assertEquals(slots.getItems().size() - 1, left.getItems().size());
        Order second = order("201", "t-delivery");
        assertEquals("slot_not_available", error(VelrivelServiceOrders.updatePostOrder(app, second.getId(), info)));
        assertEquals("order_not_editable", error(VelrivelServiceOrders.applyPromotion(app, first.getId(), "SAVE10")));
    }

    // ---- helpers ----

    private Order order(String listId, String fulfillmentTypeId) {
        Map<String, String> params = new HashMap<>();
        params.put("store_id", "1");
        params.put("shopping_list_id", listId);
        params.put("fulfillment_type_id", fulfillmentTypeId);
        return (Order) call(VelrivelServiceOrders.postOrder(app, params));
    }

    private static Map<String, String> information() {
        Map<String, String> info = new HashMap<>();
        info.put("fulfillment_name", "Ada Lovelace");
        info.put("fulfillment_email", "ada@example.com");
        info.put("fulfillment_phone", "+1 6125550100");
        info.put("delivery_address_1", "12 Elm Street");
        info.put("delivery_city", "Minneapolis");
        info.put("delivery_state", "MN");
        info.put("delivery_postal_code", "55401");
        info.put("other_attributes", "{\"vehicle\":\"Blue hatchback\",\"substitutions\":\"allow\"}");
        return info;
    }

    private static Map<String, String> one(String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    private Object call(Observable<?> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        VelrivelService.service(observable, value -> result.set(value == null ? "null" : value), result::set);
        ServerRule.waitUntil(() -> result.get() != null);
        if (result.get() instanceof ResponseError) {
            throw new AssertionError(((ResponseError) result.get()).getErrorCode() + ": " + ((ResponseError) result.get()).getErrorMessage());
        }
        return result.get();
    }

    private String error(Observable<?> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        VelrivelService.service(observable, value -> result.set("answered"), result::set);
        ServerRule.waitUntil(() -> result.get() != null);
        return result.get() instanceof ResponseError ? ((ResponseError) result.get()).getErrorCode() : "answered";
    }
}
