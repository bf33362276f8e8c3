package com.velrivel.android.consumer.api.services;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.model.error.ResponseError;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Runs one Rx call of the API on an IO thread and delivers the outcome on the main thread.
 */
public class VelrivelService {

    /**
     * Any error, including one thrown by onSuccess, reaches onError as a ResponseError made by
     * AlertDialogs.throwableToResponseError. Unsubscribe the result to drop a pending call.
     */
    public static <T> Subscription service(Observable<T> call, Action1<T> onSuccess, Action1<ResponseError> onError) {
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, throwable -> onError.call(AlertDialogs.throwableToResponseError(throwable)));
    }

    /** True when fine or coarse location permission is granted. */
    public static boolean checkPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
