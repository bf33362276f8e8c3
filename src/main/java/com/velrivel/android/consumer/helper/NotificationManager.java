package com.velrivel.android.consumer.helper;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

/**
 * Notification set-up: the app's notification channel.
 */
public class NotificationManager {

    public static NotificationManager shared = new NotificationManager();

    private static final String CHANNEL_ID = "velrivel_default";

    /** Creates the app's default notification channel, named after the app (Android 8 and up). */
    public void init(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
        if (manager == null) {
            return;
        }
        CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name,
                android.app.NotificationManager.IMPORTANCE_DEFAULT));
    }
}
