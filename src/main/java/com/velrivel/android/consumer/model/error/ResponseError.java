package com.velrivel.android.consumer.model.error;

/**
 * Error of the Rx API path: the server's {"error_code", "error_message"} or a code made on the
 * device (app_no_internet_connection, http_exception, unknown_error). getMessage() is the error
 * message.
 */
public class ResponseError extends Exception {

    private static final long serialVersionUID = 1L;

    private String errorCode;
    private String errorMessage;

    public ResponseError() {
    }

    public ResponseError(String errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }
}
