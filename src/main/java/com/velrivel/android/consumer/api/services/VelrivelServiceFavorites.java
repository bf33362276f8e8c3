/*
 * Wraps the favourite calls of the API as deferred Rx observables: each builds its query from
 * QueryMaps, adds the product id where needed, and calls the API made by ApiBuilder for the API
 * URI type. Pass the result to VelrivelService.service to run it on an IO thread.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.VelrivelApi;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.favorites.Favorite;
import com.velrivel.android.consumer.model.favorites.Favorites;
import com.velrivel.android.consumer.utils.Params;

import rx.Observable;

/**
 * The signed-in user's favourite products (Rx API).
 */
public class VelrivelServiceFavorites {

    private static VelrivelApi api(Context context) {
        return ApiBuilder.api(context, AppProperties.VelrivelURIType.API);
    }

    /** GET user_favorites?product_id: the user's favourite of this product (none or one). */
    public static Observable<Favorites> getFavorites(Context context, String productId) {
        // Deferring builds the query and the API at subscription time, so the base parameters are
        // read then and not when the observable is created.
        return Observable.defer(() -> {
            Params<String, String> query = QueryMaps.of(context);
            query.put("product_id", productId);
            return api(context).getFavorites(query);
        });
    }

    /** POST user_favorites/create {product_id}. */
    public static Observable<Favorite> addFavorite(Context context, String productId) {
        return Observable.defer(() -> {
            Params<String, String> query = QueryMaps.of(context);
            query.put("product_id", productId);
            return api(context).createFavorite(query);
        });
    }

    /** POST user_favorites/{id}/delete. */
    public static Observable<Favorite> deleteFavorite(Context context, String favoriteId) {
        // The favourite id goes in the path, so the query holds only the base parameters.
        return Observable.defer(() -> api(context).deleteFavorite(favoriteId, QueryMaps.of(context)));
    }
}
