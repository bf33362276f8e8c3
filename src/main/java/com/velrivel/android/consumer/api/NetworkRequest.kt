/*
 * Runs one API call on the given dispatcher and folds its outcome into a Resource. A returned
 * value becomes Success. Any thrown error becomes an Error carrying an ErrorResponse, classified
 * in four ways. HTTP status failures are read from the JSON error body. Connection failures and
 * OfflineException become the fixed no-internet error. Other I/O failures become unknown_error,
 * and everything else becomes api_error.
 */
package com.velrivel.android.consumer.api

import com.velrivel.android.consumer.model.error.ErrorResponse
import com.velrivel.android.consumer.utils.Resource
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

suspend fun <T> velrivelService(
    dispatcher: CoroutineDispatcher,
    apiCall: suspend () -> T,
): Resource<out T> {
    return withContext(dispatcher) {
        try {
            Resource.Success(apiCall.invoke())
        } catch (throwable: Throwable) {
            val errorResponse = ErrorResponse()
            // The first matching branch wins. The five network exceptions are all IOException
            // subclasses, so they must come before the IOException branch or they would be
            // reported as unknown_error.
            when (throwable) {
                is HttpException -> {
                    setErrorResponse(errorResponse, throwable)
                    Resource.Error(errorResponse)
                }

                is ConnectException,
                is SocketTimeoutException,
                is UnknownHostException,
                is SSLHandshakeException,
                is NoRouteToHostException,
                is ApiBuilder.OfflineException,
                -> {
                    setErrorResponseNoInternet(errorResponse)
                    Resource.Error(errorResponse)
                }

                is IOException -> {
                    // A null message becomes the text "null" through Kotlin's nullable toString.
                    errorResponse.error_message = throwable.message
                        .toString()
                    errorResponse.error_code = "unknown_error"
                    Resource.Error(errorResponse)
                }

                else -> {
                    errorResponse.error_message = throwable.message
                        .toString()

                    errorResponse.error_code = "api_error"
                    Resource.Error(errorResponse)
                }
            }
        }
    }
}

/**
 * Fills errorResponse from an HTTP failure. errorBody().string() consumes the body, so it can be
 * read only once. For example, a 404 with {"error_code":"not_found","error_message":"Missing"}
 * gives error_code not_found, error_message Missing and code 404.
 */
private fun setErrorResponse(errorResponse: ErrorResponse, throwable: HttpException?) {
    // Getting ErrorBody from response
    var jsonObject: JSONObject? = null
    try {
        jsonObject = if (throwable?.response() != null) {
            val errorBody: String? =
                throwable.response()?.errorBody()?.string()
            if (errorBody != null) {
                JSONObject(errorBody)
            } else {
                null
            }
        } else {
            null
        }
    } catch (ex: Exception) {
        errorResponse.error_message = throwable?.message
            .toString()
        errorResponse.error_code = "http_exception"
    }
    // When the body parsed as JSON but lacks a key, optString returns an empty string rather than
    // null. The http_exception fallback therefore applies only when no JSON object was obtained.
    errorResponse.error_code = jsonObject?.optString("error_code") ?: "http_exception"
    errorResponse.error_message = jsonObject?.optString("error_message") ?: throwable?.message.toString()
    // resolution is set only when the body has a "resolution" object, and an empty url there
    // becomes null.
    errorResponse.resolution = jsonObject?.optJSONObject("resolution")?.let { ErrorResponse.Resolution(it.optString("url").ifEmpty { null }) }
    errorResponse.message = throwable?.message
        .toString()
    errorResponse.code = throwable?.code() ?: 0
}

/**
 * Writes the same fixed code and message for every connectivity-type failure.
 */
private fun setErrorResponseNoInternet(errorResponse: ErrorResponse) {
    errorResponse.error_message = "No internet connectivity detected."
    errorResponse.error_code = "app_no_internet_connection"
}
