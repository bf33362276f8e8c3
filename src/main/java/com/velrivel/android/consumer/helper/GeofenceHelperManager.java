package com.velrivel.android.consumer.helper;

import android.content.Context;
import android.util.Log;

/**
 * Geofencing set-up. Geofencing needs Google Play services, which this build does not have, so
 * init only logs that it is off.
 */
public class GeofenceHelperManager {

    public static GeofenceHelperManager shared = new GeofenceHelperManager();

    public void init(Context context) {
        Log.i("GeofenceHelperManager", "Geofencing is not available here (no Play services).");
    }
}
