package com.velrivel.android.consumer.api;

import com.velrivel.android.consumer.model.rewards.Rewards;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.session.Session;
import com.velrivel.android.consumer.model.subapp.SubApps;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.userstorecards.RewardsHistory;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * Retrofit interface of the RxJava 1 path. All parameters travel in the query string, also on
 * POST. A non-2xx answer reaches the subscriber as retrofit2.HttpException.
 */
public interface VelrivelApi {

    /** Raw configuration object of an asset key (ASSET base). */
    @GET("configurations/{asset_key}")
    Observable<JsonObject> getConfiguration(@Path("asset_key") String assetKey, @QueryMap Map<String, String> query);

    /** The sub-apps (store brands) the store selector offers (ASSET base). */
    @GET("sub_apps")
    Observable<SubApps> getSubApps(@QueryMap Map<String, String> query);

    @GET("service_provider_configurations")
    Observable<ServiceProviderConfigurations> getServiceProviderConfigurations(@QueryMap Map<String, String> query);

    @POST("sessions/create")
    Observable<Session> createSession(@QueryMap Map<String, String> query);

    @GET("sessions/{token}")
    Observable<Session> getSession(@Path("token") String token, @QueryMap Map<String, String> query);

    @POST("sessions/{token}/delete")
    Observable<JsonObject> destroySession(@Path("token") String token, @QueryMap Map<String, String> query);

    @GET("users/me")
    Observable<Me> userMe(@QueryMap Map<String, String> query);

    /** Creates a user, who becomes the user of the calling session (query token). */
    @POST("users/create")
    Observable<Me> createUser(@QueryMap Map<String, String> query);

    /** Signs the session in with email and password; emits the signed-in session. */
    @POST("sessions/{token}/sign_in")
    Observable<Session> signIn(@Path("token") String token, @QueryMap Map<String, String> query);

    /** Verifies the user's e-mail address with the code sent to it; emits the user. */
    @POST("users/{id}/verify_email")
    Observable<Me> verifyEmail(@Path("id") String userId, @QueryMap Map<String, String> query);

    /** Sends a new verification code; emits {"email", "sent"}. */
    @POST("users/{id}/resend_verification_email")
    Observable<JsonObject> resendVerificationEmail(@Path("id") String userId, @QueryMap Map<String, String> query);

    /** The signed-in user's store-card balances of the reward program named by service_provider. */
    @GET("rewards")
    Observable<Rewards> getRewards(@QueryMap Map<String, String> query);

    /** The reward history of one of the signed-in user's store cards, newest first; skip/limit page it. */
    @GET("user_store_cards/{store_card_number}/rewards_history")
    Observable<RewardsHistory> getRewardsHistory(@Path("store_card_number") String storeCardNumber, @QueryMap Map<String, String> query);
}
