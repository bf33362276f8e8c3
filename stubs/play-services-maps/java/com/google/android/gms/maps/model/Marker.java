// Stand-in for com.google.android.gms:play-services-maps (Marker); the real map needs Google Play services.
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.function.Function;

/** A pin on the map, with the object the app tags it with. */
public final class Marker {

    private final String title;
    private final Function<Marker, View> infoWindow;
    private Object tag;

    /** infoWindow makes the marker's info window (the map's adapter). */
    public Marker(MarkerOptions options, Function<Marker, View> infoWindow) {
        this.title = options.getTitle();
        this.infoWindow = infoWindow;
    }

    public String getTitle() {
        return title;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Opens the marker's info window, as a tap on the pin does. Returns the window's view (the
     * real method returns nothing; the stand-in hands it to tests).
     */
    public View showInfoWindow() {
        return infoWindow.apply(this);
    }
}
