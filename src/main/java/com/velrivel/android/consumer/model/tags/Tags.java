package com.velrivel.android.consumer.model.tags;

import java.util.List;

/**
 * The answer of GET tags (store_id, type): {items:[Tag...]}.
 */
public class Tags {

    private List<Tag> items;

    public List<Tag> getItems() {
        return items;
    }

    /** The tag with this identifier, null when none. */
    public Tag findByIdentifier(String identifier) {
        if (items == null || identifier == null) {
            return null;
        }
        for (Tag tag : items) {
            if (tag != null && identifier.equals(tag.getIdentifier())) {
                return tag;
            }
        }
        return null;
    }
}
