package com.velrivel.android.consumer.model.shopping;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * One shopping list of the signed-in user, with the totals the server computes from its items:
 * total_item_quantity (sum of quantities), total_crossed_item_quantity (of crossed-off items),
 * item_quantity_total (number of item rows), item_total and order_total (formatted money).
 * json carries server messages such as warning_message. Parcelled as its Gson JSON.
 */
public class ShoppingList implements Parcelable {

    private static final Gson GSON = new Gson();

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("store_id")
    private String storeId;
    @SerializedName("is_active")
    private boolean isActive;
    @SerializedName("note")
    private String note;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("total_item_quantity")
    private Integer totalItemQuantity;
    @SerializedName("total_crossed_item_quantity")
    private Integer totalCrossedItemQuantity;
    @SerializedName("item_quantity_total")
    private int itemQuantityTotal;
    @SerializedName("item_total")
    private String itemTotal;
    @SerializedName("order_total")
    private String orderTotal;
    @SerializedName("json")
    private JsonObject json;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStoreId() {
        return storeId;
    }

    /** True for the user's active list (the one items are added to). */
    public boolean getIsActive() {
        return isActive;
    }

    public String getNote() {
        return note;
    }

    /** Server time, e.g. "2024-03-01T09:30:00Z". */
    public String getCreatedAt() {
        return createdAt;
    }

    /** Sum of the item quantities, null when the server did not count them. */
    public Integer getTotalItemQuantity() {
        return totalItemQuantity;
    }

    /** Sum of the quantities of crossed-off items, null when not counted. */
    public Integer getTotalCrossedItemQuantity() {
        return totalCrossedItemQuantity;
    }

    /** Number of item rows in the list. */
    public int getItemQuantityTotal() {
        return itemQuantityTotal;
    }

    /** Formatted sum of the item prices, e.g. "$12.40". */
    public String getItemTotal() {
        return itemTotal == null ? "" : itemTotal;
    }

    /** Formatted estimated order total, "" when unknown. */
    public String getOrderTotal() {
        return orderTotal == null ? "" : orderTotal;
    }

    /** Messages the server adds to an answer, e.g. warning_message; null when none. */
    public JsonObject getJson() {
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GSON.toJson(this));
    }

    public static final Creator<ShoppingList> CREATOR = new Creator<ShoppingList>() {
        @Override
        public ShoppingList createFromParcel(Parcel in) {
            return GSON.fromJson(in.readString(), ShoppingList.class);
        }

        @Override
        public ShoppingList[] newArray(int size) {
            return new ShoppingList[size];
        }
    };
}
