package com.velrivel.android.consumer.helper.events;

/**
 * EventBus event without content: a screen that subscribes to it (the in-app web page) closes.
 */
public class GenericEvent {
}
