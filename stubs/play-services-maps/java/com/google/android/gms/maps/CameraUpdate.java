// Stand-in for com.google.android.gms:play-services-maps (CameraUpdate); the real map needs Google Play services.
package com.google.android.gms.maps;

/** A camera move (the stand-in map has no camera to move). */
public final class CameraUpdate {

    CameraUpdate() {
    }
}
