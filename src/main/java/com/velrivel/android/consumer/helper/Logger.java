package com.velrivel.android.consumer.helper;

import android.content.Context;
import android.util.Log;

/**
 * App log: messages go to Logcat under the tag "Velrivel".
 */
public class Logger {

    public static Logger shared = new Logger();

    private static final String TAG = "Velrivel";

    /** Nothing needs setting up: Logcat is always there. */
    public void init(Context context) {
        i("Logger started for " + context.getPackageName());
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
