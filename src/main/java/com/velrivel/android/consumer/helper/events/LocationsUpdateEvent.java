package com.velrivel.android.consumer.helper.events;

/**
 * EventBus event posted after the user's store changed: the main screen shows the new store and
 * switches to the given tab.
 */
public class LocationsUpdateEvent {

    public final int tab;

    public LocationsUpdateEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
