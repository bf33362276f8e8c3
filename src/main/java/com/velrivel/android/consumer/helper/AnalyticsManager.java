package com.velrivel.android.consumer.helper;

import android.content.Context;
import android.util.Log;

import com.bugsnag.android.Bugsnag;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Preferences;

/**
 * Analytics and crash-report user set-up. Analytics is a stand-in here: the settings are read and
 * logged, and no events are sent.
 */
public class AnalyticsManager {

    public static AnalyticsManager shared = new AnalyticsManager();

    private static final String TAG = "AnalyticsManager";

    private Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
        String trackerId = AppProperties.trackerId(context);
        boolean useFirebase = AppProperties.useFirebase(context);
        Log.i(TAG, "Analytics is not available here (tracker id '" + trackerId + "', firebase "
                + useFirebase + "); no events are sent.");
    }

    /** Names the user in crash reports; the id is the saved user's id, or null when none is saved. */
    public void setBugsnagUser(String firstName, String lastName, String email) {
        Me me = context == null ? null : Preferences.getUserMeSessions(context);
        String id = me == null ? null : me.getId();
        String name = ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        try {
            Bugsnag.setUser(id, email, name);
        } catch (IllegalStateException e) {
            // Bugsnag.init has not run in this process.
            Log.w(TAG, "Bugsnag is not started: " + e.getMessage());
        }
    }
}
