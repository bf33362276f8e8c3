package com.velrivel.android.consumer.model.shopping.listitems;

import java.util.List;

/**
 * The answer of GET shopping_lists/{id}/items: {items:[ShoppingListItem...], total}.
 */
public class ShoppingListItems {

    private List<ShoppingListItem> items;
    private Integer total;

    public List<ShoppingListItem> getItems() {
        return items;
    }

    public Integer getTotal() {
        return total;
    }

    /** The row of this product, null when the product is not in the list. */
    public ShoppingListItem findByProductId(String productId) {
        if (items == null || productId == null) {
            return null;
        }
        for (ShoppingListItem item : items) {
            if (item != null && productId.equals(item.getProductId())) {
                return item;
            }
        }
        return null;
    }
}
