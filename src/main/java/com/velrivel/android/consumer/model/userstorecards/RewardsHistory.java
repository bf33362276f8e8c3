package com.velrivel.android.consumer.model.userstorecards;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of GET user_store_cards/{store_card_number}/rewards_history: {"items": [...], "total"},
 * newest first. The fuel-rewards screen gathers its pages in one object through appendItems.
 */
public class RewardsHistory {

    private List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items;
    }

    /** Adds the items of a further page after the ones already held. */
    public void appendItems(RewardsHistory page) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (page != null && page.getItems() != null) {
            items.addAll(page.getItems());
        }
    }

    /** One entry: points earned (positive) or redeemed (negative) on the card. */
    public static class Item {

        private String description;
        private Integer points;
        private String created_at;

        public String getDescription() {
            return description;
        }

        public Integer getPoints() {
            return points;
        }

        public String getCreatedAt() {
            return created_at;
        }
    }
}
