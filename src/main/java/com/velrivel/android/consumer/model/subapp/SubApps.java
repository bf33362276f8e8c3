package com.velrivel.android.consumer.model.subapp;

import java.util.List;

/**
 * The answer of GET sub_apps: {items:[SubApp...], total}.
 */
public class SubApps {

    private List<SubApp> items;

    public List<SubApp> getItems() {
        return items;
    }
}
