package com.velrivel.android.consumer.model.shopping.listitems;

import com.velrivel.android.consumer.model.products.Product;
import com.google.gson.annotations.SerializedName;

/**
 * One row of a shopping list: a product (embedded in list answers) and its quantity.
 */
public class ShoppingListItem {

    @SerializedName("id")
    private String id;
    @SerializedName("shopping_list_id")
    private String shoppingListId;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("product")
    private Product product;
    @SerializedName("quantity")
    private double quantity;
    @SerializedName("is_crossed")
    private boolean isCrossed;
    @SerializedName("note")
    private String note;
    @SerializedName("item_total")
    private String itemTotal;
    @SerializedName("substitution_type_id")
    private String substitutionTypeId;
    @SerializedName("substitution_product")
    private Product substitutionProduct;

    public String getId() {
        return id;
    }

    public String getShoppingListId() {
        return shoppingListId;
    }

    public String getProductId() {
        return productId;
    }

    public Product getProduct() {
        return product;
    }

    public double getQuantity() {
        return quantity;
    }

    /** True when the item is crossed off the list. */
    public boolean getIsCrossed() {
        return isCrossed;
    }

    public String getNote() {
        return note;
    }

    /** Formatted price of this row (quantity x price), e.g. "$6.98". */
    public String getItemTotal() {
        return itemTotal;
    }

    /** The substitution preference (reference/substitution_types id), null when none is chosen. */
    public String getSubstitutionTypeId() {
        return substitutionTypeId;
    }

    /** The product to substitute with (specific_product preference), null when none. */
    public Product getSubstitutionProduct() {
        return substitutionProduct;
    }
}
