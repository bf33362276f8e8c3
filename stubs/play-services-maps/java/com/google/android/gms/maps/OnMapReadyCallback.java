// Stand-in for com.google.android.gms:play-services-maps (OnMapReadyCallback); the real map needs Google Play services.
package com.google.android.gms.maps;

/** Called on the main thread once the map of a SupportMapFragment can be used. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
