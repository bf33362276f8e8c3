package com.velrivel.android.consumer.model.favorites;

import java.util.List;

/**
 * The answer of GET user_favorites: {items:[Favorite...], total}.
 */
public class Favorites {

    private List<Favorite> items;

    public List<Favorite> getItems() {
        return items;
    }
}
