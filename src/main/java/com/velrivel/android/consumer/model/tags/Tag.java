package com.velrivel.android.consumer.model.tags;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * A store tag of one type, e.g. a fulfillment type (identifier "pickup", "self_in_lane_pickup",
 * config.label) or a product tag ("age_restricted_item").
 */
public class Tag {

    @SerializedName("id")
    private String id;
    @SerializedName("identifier")
    private String identifier;
    @SerializedName("name")
    private String name;
    @SerializedName("config")
    private JsonObject config;

    public String getId() {
        return id;
    }

    /** Never null ("" when the server sends none), as callers compare it directly. */
    public String getIdentifier() {
        return identifier == null ? "" : identifier;
    }

    public String getName() {
        return name;
    }

    /** The tag's settings, e.g. label; an empty object when none. */
    public JsonObject getConfig() {
        return config == null ? new JsonObject() : config;
    }
}
