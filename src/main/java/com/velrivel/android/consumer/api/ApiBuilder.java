package com.velrivel.android.consumer.api;

import android.content.Context;

import com.velrivel.android.consumer.VelrivelApplication;
import com.velrivel.android.consumer.api.utils.AppProperties;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit builder of the RxJava 1 API. It uses the same client set-up as ApiBuilderNew: the
 * shared client, BASIC logging, the offline guard, the User-Agent header, a 60 s read timeout
 * and HTTP/1.1 only. No HTTP cache is added.
 */
public class ApiBuilder {

    /**
     * Thrown by the offline guard before a request is sent. It must stay an IOException, because
     * OkHttp only hands IOExceptions from interceptors back to the caller.
     */
    public static class OfflineException extends IOException {
        private static final long serialVersionUID = 1L;

        public OfflineException(String message) {
            super(message);
        }
    }

    /**
     * The base address is read on every call, so a changed API environment takes effect at the
     * next request.
     */
    public static VelrivelApi api(Context context, AppProperties.VelrivelURIType type) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return retrofit(appContext, type).create(VelrivelApi.class);
    }

    private static Retrofit retrofit(Context context, AppProperties.VelrivelURIType type) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient base = VelrivelApplication.httpClient != null ? VelrivelApplication.httpClient : new OkHttpClient();
        OkHttpClient client = base.newBuilder()
                .addInterceptor(logging)
                .addInterceptor(new ApiBuilderNew.RequestInterceptor(context))
                .addInterceptor(new ApiBuilderNew.UserAgentInterceptor(ApiBuilderNew.INSTANCE.getUserAgent()))
                .readTimeout(60, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();

        return new Retrofit.Builder()
                .baseUrl(AppProperties.apiUri(context, type))
                .client(client)
                .addConverterFactory(new ApiBuilderNew.NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
