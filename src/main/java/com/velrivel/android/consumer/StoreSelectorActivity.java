/*
 * Calls the stores service once in onCreate for the sub-app list and shows each name in a plain
 * ListView row. The name list is built in the same order as the item list, so a tapped row's
 * position indexes the matching SubApp. A failed call goes to handleAlertDialog, and onDestroy
 * cancels the call if it is still running.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.model.subapp.SubApp;
import com.velrivel.android.consumer.model.subapp.SubApps;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Lists the stores (sub-apps) this app serves; the chosen one is saved and the splash starts
 * again with its asset key.
 */
public class StoreSelectorActivity extends BaseActivity {

    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_selector);
        ListView list = findViewById(R.id.sub_apps);
        subscription = VelrivelService.service(VelrivelServiceStores.getSubApps(this),
                (SubApps subApps) -> {
                    // A null response or a null item list gives an empty list, so the screen shows
                    // no rows instead of failing.
                    List<SubApp> items = subApps != null && subApps.getItems() != null ? subApps.getItems() : new ArrayList<>();
                    List<String> names = new ArrayList<>();
                    for (SubApp subApp : items) names.add(subApp.getName());
                    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
                    list.setOnItemClickListener((parent, view, position, id) -> {
                        // The chosen SubApp is stored before SplashActivity starts, so the splash
                        // sees the new selection.
                        Preferences.setSelectedSubApp(this, items.get(position));
                        finish();
                        startActivity(new Intent(this, SplashActivity.class));
                    });
                }, this::handleAlertDialog);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a late response from setting an adapter on a destroyed activity.
        if (subscription != null) subscription.unsubscribe();
        super.onDestroy();
    }
}
