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
        @SerializedName("small")
        private String small;
        @SerializedName("medium")
        private String medium;
        @SerializedName("large")
        private String large;

        public String getSmall() {
            return small;
        }

        public String getMedium() {
            return medium;
        }

        public String getLarge() {
            return large;
        }
    }
}
