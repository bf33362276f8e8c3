package com.velrivel.android.consumer.utils;

import com.velrivel.android.consumer.VelrivelApplication;

import java.util.HashMap;

/**
 * The base request parameters (app_key, token) for the coroutine API path. A Java class, so Kotlin
 * can call both {@code ParamsKt().getParams()} and {@code ParamsKt().params}.
 */
public class ParamsKt {

    /** A fresh map on each call; callers add their own keys to it. */
    public HashMap<String, String> getParams() {
        return new Params<String, String>(VelrivelApplication.getAppContext());
    }
}
