// Stand-in for com.google.android.gms:play-services-location (LocationServices); fused location needs Google Play services.
package com.google.android.gms.location;

import android.app.Activity;

/** Entry point of the location APIs. */
public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
