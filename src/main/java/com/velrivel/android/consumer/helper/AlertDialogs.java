package com.velrivel.android.consumer.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Error mapping and plain message helpers for the Java screens (twin of the Compose
 * ui.components.AlertDialogs).
 */
public class AlertDialogs {

    /**
     * Maps any error of the Rx path to a ResponseError. A ResponseError is returned as it is; an
     * HTTP error gives the body's error_code/error_message ("http_exception" and the HTTP status
     * line when the body is not such JSON); network failures give app_no_internet_connection;
     * anything else gives unknown_error with its message.
     */
    public static ResponseError throwableToResponseError(Throwable throwable) {
        if (throwable instanceof ResponseError) {
            return (ResponseError) throwable;
        }
        if (throwable instanceof HttpException) {
            return httpError((HttpException) throwable);
        }
        if (throwable instanceof ApiBuilder.OfflineException
                || throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException
                || throwable instanceof SSLHandshakeException
                || throwable instanceof NoRouteToHostException) {
            return new ResponseError("app_no_internet_connection", "No internet connectivity detected.");
        }
        if (throwable == null) {
            return new ResponseError("unknown_error", "Unknown error");
        }
        String message = throwable.getMessage() != null ? throwable.getMessage() : throwable.toString();
        return new ResponseError("unknown_error", message);
    }

    private static ResponseError httpError(HttpException exception) {
        try {
            Response<?> response = exception.response();
            ResponseBody body = response != null ? response.errorBody() : null;
            if (body != null) {
                // Read a copy, so the body can be mapped again by a later call.
                body.source().request(Long.MAX_VALUE);
                String text = body.source().getBuffer().clone().readUtf8();
                JsonElement element = JsonParser.parseString(text);
                if (element.isJsonObject()) {
                    JsonObject json = element.getAsJsonObject();
                    String code = stringOrNull(json, "error_code");
                    if (code != null) {
                        String message = stringOrNull(json, "error_message");
                        return new ResponseError(code, message != null ? message : exception.getMessage());
                    }
                }
            }
        } catch (Exception ignored) {
            // Not JSON, or unreadable: falls through to http_exception.
        }
        return new ResponseError("http_exception", exception.getMessage());
    }

    private static String stringOrNull(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    /** Short toast; does nothing without a context. */
    public static void showToast(Context context, String message) {
        if (context == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Long snackbar on view; a toast when the view has no place for one. */
    public static void showSnackbar(View view, String message) {
        if (view == null) return;
        try {
            Snackbar.make(view, message != null ? message : "", Snackbar.LENGTH_LONG).show();
        } catch (IllegalArgumentException e) {
            showToast(view.getContext(), message);
        }
    }

    /** An error dialog with the message and an OK button that only closes it; not yet shown. */
    public static AlertDialog simpleErrorDialog(Context context, String message) {
        return simpleErrorDialog(context, message, null);
    }

    /** An error dialog whose OK button calls onOk (then closes); not yet shown. */
    public static AlertDialog simpleErrorDialog(Context context, String message, DialogInterface.OnClickListener onOk) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, onOk)
                .create();
    }
}
