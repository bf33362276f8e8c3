package com.velrivel.android.consumer.model.tags;

import java.util.List;

/**
 * The answer of GET stores/{id}/tags: {items:[Tag...], total}.
 */
public class Tags {

    private List<Tag> items;
    private Integer total;

    public List<Tag> getItems() {
        return items;
    }

    public Integer getTotal() {
        return total;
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
