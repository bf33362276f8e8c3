package com.velrivel.android.consumer.model.reference;

import java.util.List;

/**
 * The answer of GET reference/substitution_types: {items:[SubstitutionType...], total}.
 */
public class SubstitutionTypes {

    private List<SubstitutionType> items;

    public List<SubstitutionType> getItems() {
        return items;
    }

    /** The type of this id, null when unknown. */
    public SubstitutionType findById(String id) {
        if (items != null && id != null) {
            for (SubstitutionType type : items) {
                if (id.equals(type.getId())) {
                    return type;
                }
            }
        }
        return null;
    }
}
