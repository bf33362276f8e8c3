package com.velrivel.android.consumer.model.store;

import com.google.gson.annotations.SerializedName;

/**
 * A store's product-image addresses: prefix + product cover image + one of the size suffixes.
 */
public class ImageConfig {

    @SerializedName("prefix")
    private String prefix;
    @SerializedName("suffixes")
    private Suffixes suffixes;

    public String getPrefix() {
        return prefix;
    }

    public Suffixes getSuffixes() {
        return suffixes;
    }

    /** The size suffixes, e.g. "_small.jpg", "_medium.jpg", "_large.jpg". */
    public static class Suffixes {
        @SerializedName("medium")
        private String medium;

        public String getMedium() {
            return medium;
        }
    }
}
