package com.velrivel.android.consumer.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * One store of the stores API. Latitude and longitude are numeric strings; distance (miles) is
 * only present in answers to a search near a position. current is set by the app (the user's
 * store in a list) and travels with the parcel. Parcelled as its Gson JSON.
 */
public class Store implements Parcelable, Comparable<Store> {

    private static final Gson GSON = new Gson();

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("distance")
    private Double distance;
    @SerializedName("address_0")
    private String address0;
    @SerializedName("address_1")
    private String address1;
    @SerializedName("address_2")
    private String address2;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("postal_code")
    private String postalCode;
    @SerializedName("phone")
    private String phone;
    @SerializedName("hours")
    private String hours;
    @SerializedName("description_md")
    private String descriptionMd;
    @SerializedName("has_address")
    private boolean hasAddress;
    @SerializedName("has_delivery")
    private boolean hasDelivery;
    @SerializedName("has_pickup")
    private boolean hasPickup;
    @SerializedName("has_drop_off")
    private boolean hasDropOff;
    @SerializedName("has_drop_ship")
    private boolean hasDropShip;
    @SerializedName("has_products")
    private boolean hasProducts;
    @SerializedName("is_selectable")
    private boolean isSelectable;
    @SerializedName("price_mode")
    private String priceMode;
    @SerializedName("other_attributes")
    private JsonObject otherAttributes;
    @SerializedName("image_config")
    private ImageConfig imageConfig;
    @SerializedName("pickup_order_instructions_md")
    private String pickupOrderInstructionsMd;
    @SerializedName("delivery_order_instructions_md")
    private String deliveryOrderInstructionsMd;
    @SerializedName("drop_off_order_instructions_md")
    private String dropOffOrderInstructionsMd;
    @SerializedName("drop_ship_order_instructions_md")
    private String dropShipOrderInstructionsMd;
    @SerializedName("quick_order_order_instructions_md")
    private String quickOrderOrderInstructionsMd;
    @SerializedName("current")
    private boolean current;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddress0() {
        return address0;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    /** Phone number(s) as markdown; several numbers are on separate lines. */
    public String getPhone() {
        return phone;
    }

    /** Opening hours as markdown. */
    public String getHours() {
        return hours;
    }

    /** The description as markdown, "" when the store has none. */
    public String getDescription_md() {
        return descriptionMd == null ? "" : descriptionMd;
    }

    public boolean getHasAddress() {
        return hasAddress;
    }

    public boolean getHasDelivery() {
        return hasDelivery;
    }

    public boolean getHasPickup() {
        return hasPickup;
    }

    public boolean getHasDropOff() {
        return hasDropOff;
    }

    public boolean getHasDropShip() {
        return hasDropShip;
    }

    public boolean getHasProducts() {
        return hasProducts;
    }

    public boolean getIsSelectable() {
        return isSelectable;
    }

    /** "price_required" when prices are only shown once a store is chosen. */
    public String getPriceMode() {
        return priceMode;
    }

    /** Extra attributes, e.g. related_catering_store_id; an empty object when none. */
    public JsonObject getOther_attributes() {
        return otherAttributes == null ? new JsonObject() : otherAttributes;
    }

    /** How product image addresses are built: prefix + cover image + suffix. */
    public ImageConfig getImageConfig() {
        return imageConfig;
    }

    public String getPickupOrderInstructionsMd() {
        return pickupOrderInstructionsMd;
    }

    public String getDeliveryOrderInstructionsMd() {
        return deliveryOrderInstructionsMd;
    }

    public String getDropOffOrderInstructionsMd() {
        return dropOffOrderInstructionsMd;
    }

    public String getDropShipOrderInstructionsMd() {
        return dropShipOrderInstructionsMd;
    }

    public String getQuickOrderOrderInstructionsMd() {
        return quickOrderOrderInstructionsMd;
    }

    /** True for the user's current store in a list of stores. */
    public boolean getCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    /**
     * The current store first, then the nearest (stores without a distance after those with
     * one), then by name.
     */
    @Override
    public int compareTo(Store other) {
        if (current != other.current) {
            return current ? -1 : 1;
        }
        if (distance != null || other.distance != null) {
            if (distance == null) {
                return 1;
            }
            if (other.distance == null) {
                return -1;
            }
            int byDistance = Double.compare(distance, other.distance);
            if (byDistance != 0) {
                return byDistance;
            }
        }
        return String.valueOf(name).compareToIgnoreCase(String.valueOf(other.name));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GSON.toJson(this));
    }

    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel in) {
            return GSON.fromJson(in.readString(), Store.class);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };
}
