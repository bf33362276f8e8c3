// Stand-in for com.google.android.gms:play-services-maps (MarkerOptions); the real map needs Google Play services.
package com.google.android.gms.maps.model;

/** What a new marker looks like: its position, title and whether it can be dragged. */
public final class MarkerOptions {

    private LatLng position;
    private String title;
    private boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
