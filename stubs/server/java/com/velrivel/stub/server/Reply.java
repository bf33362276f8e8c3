// Part of the REST server stand-in: one JSON answer (status + body) or redirect, and the API error that makes one.
package com.velrivel.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** An HTTP status with its JSON body. */
record Reply(int status, JsonElement body) {

    static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    static Reply error(int status, String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error_code", code);
        body.addProperty("error_message", message);
        return new Reply(status, body);
    }

    /** A 303 See Other to the address (the body), which the server sends as the Location. */
    static Reply redirect(String address) {
        return new Reply(303, new JsonPrimitive(address));
    }

    /** Thrown by handlers and the store; the server turns it into an error reply. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        Reply toReply() {
            return error(status, code, getMessage());
        }
    }
}
