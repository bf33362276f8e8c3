package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.rewards.Rewards;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.userstorecards.RewardsHistory;
import com.velrivel.android.consumer.model.userproducts.UserProducts;
import com.velrivel.android.consumer.utils.Params;
import com.google.gson.JsonObject;

import java.util.Map;

import rx.Observable;

/**
 * User calls of the Rx API.
 */
public class VelrivelServiceUsers {

    /** GET users/me for the given token (it replaces the stored one in the query). */
    public static Observable<Me> userMe(Context context, String token) {
        return Observable.defer(() -> {
            Params<String, String> query = new Params<>(context);
            query.put("token", token);
            return ApiBuilder.api(context, AppProperties.VelrivelURIType.API).userMe(query);
        });
    }

    /**
     * POST users/create with the caller's parameters (made with new Params, so app_key and the
     * session token are in): the new user becomes the session's user.
     */
    public static Observable<Me> createUser(Context context, Map<String, String> params) {
        return Observable.defer(() -> ApiBuilder.api(context, AppProperties.VelrivelURIType.API).createUser(params));
    }

    /** POST users/{id}/verify_email with the code the user typed. */
    public static Observable<Me> verifyEmail(Context context, String userId, String code) {
        return Observable.defer(() -> {
            Params<String, String> query = new Params<>(context);
            query.put("code", code);
            return ApiBuilder.api(context, AppProperties.VelrivelURIType.API).verifyEmail(userId, query);
        });
    }

    /** POST users/{id}/resend_verification_email: a new code goes to the user's e-mail address. */
    public static Observable<JsonObject> resendVerificationEmail(Context context, String userId) {
        return Observable.defer(() -> ApiBuilder.api(context, AppProperties.VelrivelURIType.API)
                .resendVerificationEmail(userId, new Params<>(context)));
    }

    /**
     * GET rewards with the caller's query (made with new Params; service_provider names the reward
     * program): the signed-in user's store-card balances.
     */
    public static Observable<Rewards> getRewards(Context context, Map<String, String> query) {
        return Observable.defer(() -> ApiBuilder.api(context, AppProperties.VelrivelURIType.API).getRewards(query));
    }

    /** GET user_store_cards/{store_card_number}/rewards_history; skip and limit in the query page it. */
    public static Observable<RewardsHistory> getRewardsHistory(Context context, String storeCardNumber, Map<String, String> query) {
        return Observable.defer(() -> ApiBuilder.api(context, AppProperties.VelrivelURIType.API)
                .getRewardsHistory(storeCardNumber, query));
    }

    /** GET user_products/buys {store_id, limit, skip}: what the user bought at the store. */
    public static Observable<UserProducts> getUserProductBuys(Context context, String storeId, Map<String, ?> params) {
        return Observable.defer(() -> {
            Params<String, String> query = QueryMaps.of(context, params);
            query.put("store_id", storeId);
            return ApiBuilder.api(context, AppProperties.VelrivelURIType.API).getUserProductBuys(query);
        });
    }

    /** GET user_products/upsell {store_id, for_fulfillment_type_id, for_shopping_list_id}: suggestions. */
    public static Observable<UserProducts> getUserProductUpsell(Context context, String storeId, Map<String, ?> params) {
        return Observable.defer(() -> {
            Params<String, String> query = QueryMaps.of(context, params);
            query.put("store_id", storeId);
            return ApiBuilder.api(context, AppProperties.VelrivelURIType.API).getUserProductUpsell(query);
        });
    }

    /**
     * POST users/{id}/update with the caller's parameters (e.g. selected_store_id), on top of the
     * base params; emits the updated user. A raw map is accepted.
     */
    public static Observable<Me> updateUser(Context context, String userId, Map<String, ?> params) {
        return Observable.defer(() -> ApiBuilder.api(context, AppProperties.VelrivelURIType.API)
                .updateUser(userId, QueryMaps.of(context, params)));
    }

    /**
     * GET store_cards/lookup {store_id, email | phone}: the shopper's store card; card_number is
     * missing when none is found.
     */
    public static Observable<JsonObject> lookUpUserStoreCard(Context context, Map<String, String> params) {
        return Observable.defer(() -> ApiBuilder.api(context, AppProperties.VelrivelURIType.API).lookUpStoreCard(params));
    }
}
