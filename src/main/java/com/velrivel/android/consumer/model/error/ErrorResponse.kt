package com.velrivel.android.consumer.model.error

/**
 * Error of the coroutine API path, filled by velrivelService. resolution.url is the page to open
 * for invalid_version.
 */
data class ErrorResponse(
    var error_code: String = "",
    var error_message: String = "",
    var message: String = "",
    var code: Int = 0,
    var resolution: Resolution? = null,
) {
    data class Resolution(var url: String? = null)
}
