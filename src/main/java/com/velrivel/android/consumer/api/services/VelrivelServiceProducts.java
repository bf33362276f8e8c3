package com.velrivel.android.consumer.api.services;

import android.content.Context;
import android.text.TextUtils;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.VelrivelApi;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.utils.Params;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Product calls of the Rx API. Every map is sent as the query on top of the base parameters (see
 * QueryMaps).
 */
public class VelrivelServiceProducts {

    private static VelrivelApi api(Context context) {
        return ApiBuilder.api(context, AppProperties.VelrivelURIType.API);
    }

    /** GET products {store_id, q}: q is a barcode (identifier) or words of the name. */
    public static Observable<Products> getProducts(Context context, Map<String, ?> params) {
        return Observable.defer(() -> api(context).getProducts(QueryMaps.of(context, params)));
    }

    /** GET products {store_id, ids}: the products of these ids, in the order of the ids. */
    public static Observable<Products> getProductsByIds(Context context, String storeId, List<String> ids) {
        return Observable.defer(() -> {
            Params<String, String> query = QueryMaps.of(context);
            if (storeId != null) {
                query.put("store_id", storeId);
            }
            query.put("ids", ids == null ? "" : TextUtils.join(",", ids));
            // All of them: the products answer is otherwise paged (20 by default).
            query.put("limit", "-1");
            return api(context).getProducts(query);
        });
    }

    /** GET products/search {store_id, q}: full-text search. */
    public static Observable<Products> searchProducts(Context context, Map<String, ?> params) {
        return Observable.defer(() -> api(context).searchProducts(QueryMaps.of(context, params)));
    }
}
