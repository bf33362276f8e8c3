package com.velrivel.android.consumer.model.reference;

import com.google.gson.annotations.SerializedName;

/**
 * A substitution preference for a list item, e.g. "Do not substitute"; the identifier
 * specific_product asks for a chosen substitute product.
 */
public class SubstitutionType {

    public static final String SPECIFIC_PRODUCT = "specific_product";

    @SerializedName("id")
    private String id;
    @SerializedName("identifier")
    private String identifier;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }
}
