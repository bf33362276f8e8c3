/*
 * Holds the signed-in user's profile as Gson fills it; most fields are read-only, and callers can
 * change only the selected store and the last used shopping list on the held object.
 */
package com.velrivel.android.consumer.model.user.me;

/**
 * Gson model of the signed-in user (users/me).
 */
public class Me {

    private String id;
    /**
     * The snake_case field names are the JSON keys themselves, since no SerializedName annotation
     * renames them.
     */
    private String first_name;
    private String last_name;
    private String email;
    private String phone;
    private String selected_store_id;
    private String last_used_shopping_list_id;
    private String store_card_number;
    private String created_at;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return first_name;
    }

    public String getLastName() {
        return last_name;
    }

    public String getEmail() {
        return email;
    }

    public String getSelectedStoreId() {
        return selected_store_id;
    }

    /**
     * The change stays on this object; no method here sends it anywhere.
     */
    public void setSelectedStoreId(String selectedStoreId) {
        this.selected_store_id = selectedStoreId;
    }

    public String getLastUsedShoppingListId() {
        return last_used_shopping_list_id;
    }

    public void setLastUsedShoppingListId(String lastUsedShoppingListId) {
        this.last_used_shopping_list_id = lastUsedShoppingListId;
    }

    public String getStoreCardNumber() {
        return store_card_number;
    }
}
