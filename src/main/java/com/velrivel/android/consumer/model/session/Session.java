package com.velrivel.android.consumer.model.session;

/**
 * Gson model of a session: {"token", "is_user_logged_in", ...}.
 */
public class Session {

    private String token;
    private Boolean is_user_logged_in;

    public String getToken() {
        return token;
    }

    /** False when the field is missing. */
    public boolean getIsUserLoggedIn() {
        return is_user_logged_in != null && is_user_logged_in;
    }
}
