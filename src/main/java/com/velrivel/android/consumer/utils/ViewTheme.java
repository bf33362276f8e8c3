package com.velrivel.android.consumer.utils;

/**
 * A screen that applies the configuration's colours and texts to its views once its data is in.
 */
public interface ViewTheme {

    void prepareViewTheme();
}
