package com.velrivel.android.consumer.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velrivel.android.consumer.BaseActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.user.me.Me;

import rx.Subscription;

/**
 * Shown (as a dialog) when a scanned Scan &amp; Go code belongs to another store (extra "store.id";
 * "velrivel.com.scan.go" when it comes from the store check). It names that store and offers to
 * shop there: Change makes it the user's store (and the session's selected store) and finishes
 * with RESULT_OK; Keep, or a code of no known store, finishes with RESULT_CANCELED.
 */
public class StoreUpdateDialog extends BaseActivity {

    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_update_dialog);
        setFinishOnTouchOutside(false);
        TextView message = findViewById(R.id.store_update_message);
        View progress = findViewById(R.id.store_update_progress);
        Button change = findViewById(R.id.store_update_change);
        change.setBackgroundColor(Theme.getScanGoPrimaryColor());
        findViewById(R.id.store_update_cancel).setOnClickListener(v -> close(Activity.RESULT_CANCELED));

        String storeId = getIntent().getStringExtra("store.id");
        if (storeId == null || storeId.isEmpty()) {
            progress.setVisibility(View.GONE);
            message.setText(R.string.msg_store_code_unknown);
            return;
        }
        subscription = VelrivelService.service(VelrivelServiceStores.getStore(this, storeId), store -> {
            progress.setVisibility(View.GONE);
            message.setText(getString(R.string.msg_store_update, store.getName()));
            change.setEnabled(true);
            change.setOnClickListener(v -> {
                Me me = Preferences.getUserMeSessions(this);
                if (me == null) {
                    select(store);
                    close(Activity.RESULT_OK);
                    return;
                }
                // A signed-in user's store is saved on the server too, as LocationsActivity saves it.
                Params<String, String> params = new Params<>(this);
                params.put("selected_store_id", store.getId());
                subscription = VelrivelService.service(VelrivelServiceUsers.updateUser(this, me.getId(), params), user -> {
                    select(store);
                    close(Activity.RESULT_OK);
                }, e -> AlertDialogs.showToast(this, e.getMessage()));
            });
        }, error -> {
            progress.setVisibility(View.GONE);
            message.setText(R.string.msg_store_code_unknown);
        });
    }

    /** Makes store the one the user shops at, here and in the saved session. */
    private void select(Store store) {
        Preferences.setUserStore(this, store);
        Me me = Preferences.getUserMeSessions(this);
        if (me != null) {
            me.setSelectedStoreId(store.getId());
            Preferences.setUserMeSessions(this, me);
        } else {
            Preferences.setGuestSelectedStore(this, store);
        }
    }

    private void close(int result) {
        setResult(result);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) subscription.unsubscribe();
    }
}
