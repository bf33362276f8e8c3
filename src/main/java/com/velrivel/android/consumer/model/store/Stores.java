/*
 * Carries the stores list answer between Android components as one JSON string: writeToParcel
 * serialises the whole object with the shared Gson and CREATOR parses it back, so the parcel
 * follows the Gson field names.
 */
package com.velrivel.android.consumer.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * The answer of the stores calls: {items:[Store...], total}. Parcelled as its Gson JSON.
 */
public class Stores implements Parcelable {

    private static final Gson GSON = new Gson();

    private List<Store> items;
    private Integer total;

    public List<Store> getItems() {
        return items;
    }

    public Integer getTotal() {
        return total;
    }

    /** The store with this id, null when the list has none. */
    public Store findById(String id) {
        if (items == null || id == null) {
            return null;
        }
        for (Store store : items) {
            // Null entries are skipped, and with repeated ids the first match wins.
            if (store != null && id.equals(store.getId())) {
                return store;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The static GSON field is left out of the JSON, so only items and total are written.
        dest.writeString(GSON.toJson(this));
    }

    public static final Creator<Stores> CREATOR = new Creator<Stores>() {
        @Override
        public Stores createFromParcel(Parcel in) {
            return GSON.fromJson(in.readString(), Stores.class);
        }

        @Override
        public Stores[] newArray(int size) {
            return new Stores[size];
        }
    };
}
