package com.velrivel.android.consumer.helper.events;

/**
 * EventBus event asking the main screen to open a deep link (a URI DeepLinkHandler recognises),
 * e.g. after the user's store changed.
 */
public class IntentEvent {

    public final String uri;

    public IntentEvent(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
