/*
 * Holds a page of shopping lists and its total, and passes through Android parcels as a single
 * JSON string. writeToParcel serializes the whole object with Gson and CREATOR parses it back, so
 * the parcelled state is exactly what Gson writes.
 */
package com.velrivel.android.consumer.model.shopping;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * The answer of GET shopping_lists: {items:[ShoppingList...], total}, most recently used first.
 * Parcelled as its Gson JSON.
 */
public class ShoppingLists implements Parcelable {

    private static final Gson GSON = new Gson();

    private List<ShoppingList> items;
    private Integer total;

    public List<ShoppingList> getItems() {
        return items;
    }

    public Integer getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson serializes the nested ShoppingList objects reflectively as plain JSON fields, not
        // through their own writeToParcel.
        dest.writeString(GSON.toJson(this));
    }

    public static final Creator<ShoppingLists> CREATOR = new Creator<ShoppingLists>() {
        @Override
        public ShoppingLists createFromParcel(Parcel in) {
            return GSON.fromJson(in.readString(), ShoppingLists.class);
        }

        @Override
        public ShoppingLists[] newArray(int size) {
            return new ShoppingLists[size];
        }
    };
}
