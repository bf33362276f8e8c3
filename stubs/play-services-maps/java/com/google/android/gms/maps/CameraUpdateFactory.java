// Stand-in for com.google.android.gms:play-services-maps (CameraUpdateFactory); the real map needs Google Play services.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** The camera moves the app asks for. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate();
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate();
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate();
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate();
    }
}
