/*
 * onCreateView keeps the views and colours Start, and every onResume runs load. load picks the
 * store, turns Start off and fetches the store's Scan & Go tag and its configuration together.
 * Only a success that finds a tag turns Start on, bound to that tag's id and the configuration.
 * onPause cancels the request held in subscription, so no callback arrives while the fragment is
 * paused.
 */
package com.velrivel.android.consumer.fragments.scango;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.ListsActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.JsonElement;

import java.util.Map;

import rx.Subscription;

/**
 * The main screen's Scan &amp; Go tab. For the given store (null: the user's store, else the
 * guest's) it loads the store's Scan &amp; Go fulfilment type and its mobile_shopper checkout
 * configuration; Start then opens the Scan &amp; Go list pick (ListsActivity), whose pick of a list
 * or of the open order opens ScanGoPrompt: it first checks the store's Scan &amp; Go code and then
 * runs the session. A store without Scan &amp; Go says so and keeps Start off.
 */
public class ScanGoPromptFragment extends Fragment {

    /**
     * Identifier of the fulfillment_type tag that marks Scan & Go; a store without such a tag is
     * reported as lacking Scan & Go.
     */
    public static final String SCAN_GO_IDENTIFIER = "self_in_lane_pickup";

    private TextView storeName;
    private TextView message;
    private View progress;
    private Button start;
    /**
     * The running zipped request, if any; load replaces it and onPause cancels it.
     */
    private Subscription subscription;

    public static Fragment newInstance(Store store) {
        ScanGoPromptFragment fragment = new ScanGoPromptFragment();
        Bundle args = new Bundle();
        args.putParcelable("store", store);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_scan_go_prompt, container, false);
        storeName = root.findViewById(R.id.scan_go_store);
        message = root.findViewById(R.id.scan_go_message);
        progress = root.findViewById(R.id.scan_go_progress);
        start = root.findViewById(R.id.scan_go_start);
        start.setBackgroundColor(Theme.getScanGoPrimaryColor());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume picks up a store that was changed elsewhere while this tab was
        // away.
        load(requireContext());
    }

    /**
     * Order of choice: the argument, then the user's store, then the guest's pick; null when none
     * of them is set.
     */
    private Store store(Context context) {
        Store store = getArguments() != null ? getArguments().getParcelable("store") : null;
        if (store == null) store = Preferences.getUserStore(context);
        return store != null ? store : Preferences.getGuestSelectedStore(context);
    }

    /** The store's Scan & Go type and its checkout configuration. */
    private void load(Context context) {
        Store store = store(context);
        // Start stays off until this load succeeds with a tag, so a failure or a missing tag never
        // leaves an earlier listener clickable.
        start.setEnabled(false);
        if (store == null) {
            storeName.setText("");
            message.setText(R.string.msg_scan_go_no_store);
            progress.setVisibility(View.GONE);
            return;
        }
        storeName.setText(store.getName());
        message.setText(R.string.msg_scan_go_prompt);
        progress.setVisibility(View.VISIBLE);
        Map<String, String> tagQuery = new Params<>(context);
        tagQuery.put("identifier", SCAN_GO_IDENTIFIER);
        // Cancels a request from an earlier resume, so two responses cannot both update the views.
        if (subscription != null) subscription.unsubscribe();
        // response.object1 holds the tags and object2 the configurations, in the order the two
        // calls are given.
        subscription = NetworkRequest.asyncZipTaskForTwo(
                VelrivelServiceStores.getTags(context, store.getId(), "fulfillment_type", tagQuery),
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(context, "store_setting", "mobile_shopper", null, store.getId()),
                response -> {
                    progress.setVisibility(View.GONE);
                    Tags tags = response.object1;
                    if (tags == null || tags.getItems() == null || tags.getItems().isEmpty()) {
                        message.setText(getString(R.string.msg_scan_go_unavailable, store.getName()));
                        return;
                    }
                    // Only the first matching tag counts; its id becomes the order's fulfilment
                    // type.
                    String fulfillmentTypeId = tags.getItems().get(0).getId();
                    // May be null, in which case the checkout extra carries null.
                    String config = checkoutConfig(response.object2);
                    start.setEnabled(true);
                    // The listener keeps this load's values; the next successful load sets a new
                    // one.
                    start.setOnClickListener(v -> open(context, fulfillmentTypeId, config));
                }, throwable -> {
                    progress.setVisibility(View.GONE);
                    // On failure Start stays off and the prompt text stays; the user sees only the
                    // toast.
                    AlertDialogs.showToast(context, AlertDialogs.throwableToResponseError(throwable).getMessage());
                });
    }

    /** The config object of the store's mobile_shopper configuration as JSON, null without one. */
    private static String checkoutConfig(ServiceProviderConfigurations configurations) {
        if (configurations == null || configurations.getItems() == null || configurations.getItems().isEmpty()) return null;
        JsonElement config = configurations.getItems().get(0).getJson().get("config");
        // toString gives the object as compact JSON; a config that is an array, a primitive or
        // JSON null gives null.
        return config != null && config.isJsonObject() ? config.toString() : null;
    }

    private void open(Context context, String fulfillmentTypeId, String config) {
        Intent intent = new Intent(context, ListsActivity.class);
        intent.putExtra("order.fulfillment_type_id", fulfillmentTypeId);
        intent.putExtra("checkout", config);
        intent.putExtra("velrivel.com.scan.go", true);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with load in onResume: each resume starts a request and each pause cancels it.
        if (subscription != null) subscription.unsubscribe();
    }
}
