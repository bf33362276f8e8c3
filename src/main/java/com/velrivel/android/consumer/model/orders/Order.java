package com.velrivel.android.consumer.model.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * An order of the signed-in user. Money values (item_total, estimated_total, fee) are formatted
 * strings; status is the identifier of an order status (user_placed, audit_in_progress, ...).
 * Parcelled as its Gson JSON.
 */
public class Order implements Parcelable {

    private static final Gson GSON = new Gson();

    /** Statuses after which a Scan & Go order takes no more items. */
    private static final List<String> CLOSED_SCAN_GO = Arrays.asList("audit_in_progress", "audit_complete",
            "fulfilled", "ready_for_pickup", "closed", "user_picked_up", "cancelled");

    @SerializedName("id")
    private String id;
    @SerializedName("store_id")
    private String storeId;
    @SerializedName("shopping_list_id")
    private String shoppingListId;
    @SerializedName("status")
    private String status;
    @SerializedName("fulfillment")
    private String fulfillment;
    @SerializedName("fulfillment_type_id")
    private String fulfillmentTypeId;
    @SerializedName("fulfillment_type_identifier")
    private String fulfillmentTypeIdentifier;
    @SerializedName("fulfillment_type_name")
    private String fulfillmentTypeName;
    @SerializedName("fulfillment_name")
    private String fulfillmentName;
    @SerializedName("fulfillment_email")
    private String fulfillmentEmail;
    @SerializedName("fulfillment_phone")
    private String fulfillmentPhone;
    @SerializedName("fulfillment_note")
    private String fulfillmentNote;
    @SerializedName("order_slot")
    private OrderSlot orderSlot;
    @SerializedName("delivery_address_1")
    private String deliveryAddress1;
    @SerializedName("delivery_address_2")
    private String deliveryAddress2;
    @SerializedName("delivery_city")
    private String deliveryCity;
    @SerializedName("delivery_state")
    private String deliveryState;
    @SerializedName("delivery_postal_code")
    private String deliveryPostalCode;
    @SerializedName("item_total")
    private String itemTotal;
    @SerializedName("estimated_total")
    private String estimatedTotal;
    @SerializedName("total_no_of_items")
    private int totalNoOfItems;
    @SerializedName("fees")
    private Fee[] fees;
    @SerializedName("other_attributes")
    private JsonObject otherAttributes;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("discounts")
    private Fee[] discounts;
    @SerializedName("taxes")
    private Fee[] taxes;
    @SerializedName("promotions")
    private Fee[] promotions;
    @SerializedName("rewards")
    private Fee[] rewards;
    @SerializedName("payments")
    private Fee[] payments;
    @SerializedName("remaining_balance")
    private String remainingBalance;

    public String getId() {
        return id;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getShoppingListId() {
        return shoppingListId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** True once a Scan & Go order has left the shopping phase (audit, paid, closed, ...). */
    public boolean isClosedScanGo() {
        return status != null && CLOSED_SCAN_GO.contains(status);
    }

    public String getFulfillment() {
        return fulfillment;
    }

    /** The fulfillment type's id, "" when none. */
    public String getFulfillmentTypeId() {
        return fulfillmentTypeId == null ? "" : fulfillmentTypeId;
    }

    /** The fulfillment type's identifier (pickup, delivery, ...), "" when none. */
    public String getFulfillmentTypeIdentifier() {
        return fulfillmentTypeIdentifier == null ? "" : fulfillmentTypeIdentifier;
    }

    public String getFulfillmentTypeName() {
        return fulfillmentTypeName;
    }

    public String getFulfillmentName() {
        return fulfillmentName;
    }

    public String getFulfillmentEmail() {
        return fulfillmentEmail;
    }

    public String getFulfillmentPhone() {
        return fulfillmentPhone;
    }

    public String getFulfillmentNote() {
        return fulfillmentNote;
    }

    public OrderSlot getOrderSlot() {
        return orderSlot;
    }

    public String getDelivery_address_1() {
        return deliveryAddress1;
    }

    public String getDelivery_address_2() {
        return deliveryAddress2;
    }

    public String getDelivery_city() {
        return deliveryCity;
    }

    public String getDelivery_state() {
        return deliveryState;
    }

    public String getDelivery_postal_code() {
        return deliveryPostalCode;
    }

    /** Formatted sum of the item prices, e.g. "$12.40". */
    public String getItemTotal() {
        return itemTotal;
    }

    /** Formatted estimated total (items, fees and tax). */
    public String getEstimatedTotal() {
        return estimatedTotal;
    }

    /** Number of items (sum of the quantities of counted items). */
    public int getTotalNoOfItems() {
        return totalNoOfItems;
    }

    public Fee[] getFees() {
        return fees;
    }

    /** Extra attributes, e.g. ncr_order_id; null when none. */
    public JsonObject getOther_attributes() {
        return otherAttributes;
    }

    public void setOther_attributes(JsonObject otherAttributes) {
        this.otherAttributes = otherAttributes;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /** Checkout rows (label and formatted amount): discounts (negative), taxes, applied promotions, redeemed rewards and authorized payments. */
    public Fee[] getDiscounts() {
        return discounts;
    }

    public Fee[] getTaxes() {
        return taxes;
    }

    public Fee[] getPromotions() {
        return promotions;
    }

    public Fee[] getRewards() {
        return rewards;
    }

    public Fee[] getPayments() {
        return payments;
    }

    /** What is left to pay after the authorized payments, formatted. */
    public String getRemainingBalance() {
        return remainingBalance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GSON.toJson(this));
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return GSON.fromJson(in.readString(), Order.class);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
