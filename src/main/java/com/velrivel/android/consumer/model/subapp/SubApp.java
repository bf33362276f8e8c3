package com.velrivel.android.consumer.model.subapp;

import com.google.gson.annotations.SerializedName;

/**
 * One sub-app (store brand) the store selector offers; its asset key selects the configuration.
 */
public class SubApp {

    @SerializedName("name")
    private String name;

    @SerializedName("asset_key")
    private String assetKey;

    public String getName() {
        return name;
    }

    public String getAssetKey() {
        return assetKey;
    }
}
