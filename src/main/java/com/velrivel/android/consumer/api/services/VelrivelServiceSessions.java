package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.session.Session;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.JsonObject;

import rx.Observable;

/**
 * Session calls of the Rx API. Errors sign_out_required / sign_in_required mean the token must be
 * replaced.
 */
public class VelrivelServiceSessions {

    /** POST sessions/create: a new guest session carrying a new token. */
    public static Observable<Session> apiCreateSession(Context context) {
        return Observable.defer(() -> ApiBuilder.api(context, AppProperties.VelrivelURIType.API)
                .createSession(new Params<>(context)));
    }

    /** GET sessions/{token}; without a token, a new session (apiCreateSession), as the splash starts one. */
    public static Observable<Session> getPreviousSession(Context context, String token) {
        if (DataHelper.isNullOrEmpty(token)) return apiCreateSession(context);
        return Observable.defer(() -> ApiBuilder.api(context, AppProperties.VelrivelURIType.API)
                .getSession(token, new Params<>(context)));
    }

    /** POST sessions/{token}/delete; emits the deleted session as raw JSON. */
    public static Observable<JsonObject> destroySession(Context context, String token) {
        return Observable.defer(() -> ApiBuilder.api(context, AppProperties.VelrivelURIType.API)
                .destroySession(token, new Params<>(context)));
    }

    /** POST sessions/{token}/sign_in: signs the saved session in; emits the signed-in session. */
    public static Observable<Session> signIn(Context context, String email, String password) {
        return Observable.defer(() -> {
            Params<String, String> query = new Params<>(context);
            query.put("email", email);
            query.put("password", password);
            return ApiBuilder.api(context, AppProperties.VelrivelURIType.API)
                    .signIn(Preferences.getToken(context), query);
        });
    }
}
