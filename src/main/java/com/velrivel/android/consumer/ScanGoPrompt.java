package com.velrivel.android.consumer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.velrivel.android.consumer.emdk.EMDKWrapper;
import com.velrivel.android.consumer.fragments.other.ScannerFragment;
import com.velrivel.android.consumer.fragments.scango.ScanGoFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Listeners;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

/**
 * The Scan &amp; Go screen that the lists open (the Scan &amp; Go tab's list pick). It holds
 * what they send: the list to shop with ("list"), an open in-lane order ("order", optional), the
 * in-lane fulfilment type ("order.fulfillment_type_id", optional), the checkout configuration
 * JSON ("checkout", optional; the session's "config"). The Scan &amp; Go
 * session (ScanGoFragment) goes into R.id.main. With "velrivel.com.scan.go" the store's Scan &amp;
 * Go code is checked first (ScannerFragment in store mode, on the back stack): accepted, the
 * session starts, unless the code moved the user to another store than "store.id", the one the
 * lists were loaded for; backed out, the screen closes. The scanner's cart taps reach the session through
 * changeFragment; on Zebra devices the DataWedge scanner's codes do, through onScannedData (the store check's,
 * while there is no session).
 */
public class ScanGoPrompt extends BaseActivity implements Listeners.OnFragmentInteractionListener {

    static final String TAG_SESSION = "scan_go.session";
    static final int REQUEST_CAMERA = 7;

    ShoppingList list;
    Order order;
    String fulfillmentTypeId;
    String checkoutConfig;
    /** Whether the store's Scan &amp; Go code was accepted (true) or the user backed out (false). */
    boolean storeCodeAccepted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_go_prompt);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Theme.navBarColor);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        list = intent.getParcelableExtra("list");
        order = intent.getParcelableExtra("order");
        fulfillmentTypeId = intent.getStringExtra("order.fulfillment_type_id");
        checkoutConfig = intent.getStringExtra("checkout");

        // The camera scans codes; without the permission the scanner shows nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
        if (DataHelper.isEMDKAvailable()) {
            EMDKWrapper.shared.init(this);
        }
        getSupportFragmentManager().addOnBackStackChangedListener(this::onStoreChecked);
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra("velrivel.com.scan.go", false)) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main, ScannerFragment.newInstance(true, null, checkoutConfig, list))
                        .addToBackStack("store_code")
                        .commit();
            } else {
                startSession();
            }
        }
    }

    /** The store check left the back stack: start the session, or close when it was not passed. */
    private void onStoreChecked() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0 || session() != null || isFinishing()) return;
        if (!storeCodeAccepted) {
            finish();
            return;
        }
        Store store = Preferences.getUserStore(this);
        String preparedFor = getIntent().getStringExtra("store.id");
        if (store != null && preparedFor != null && !preparedFor.equals(store.getId())) {
            AlertDialogs.showToast(this, getString(R.string.msg_scan_go_store_changed, store.getName()));
            finish();
            return;
        }
        startSession();
    }

    private void startSession() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main, ScanGoFragment.newInstance(list, order, fulfillmentTypeId, checkoutConfig, false, null, ""), TAG_SESSION)
                .commit();
    }

    private ScanGoFragment session() {
        return (ScanGoFragment) getSupportFragmentManager().findFragmentByTag(TAG_SESSION);
    }

    public void setMyFlag(boolean flag) {
        this.storeCodeAccepted = flag;
    }

    /** The scanner's cart and item-count taps, handed to the session. */
    @Override
    public void changeFragment(int index) {
        ScanGoFragment session = session();
        if (session != null) session.changeFragment(index);
    }

    /** A code the Zebra scanner read: the session's, or while there is none the store check's. */
    private void onScannedData(String barcode) {
        ScanGoFragment session = session();
        if (session != null) session.onScannedData(barcode);
        else if (getSupportFragmentManager().findFragmentById(R.id.main) instanceof ScannerFragment)
            ((ScannerFragment) getSupportFragmentManager().findFragmentById(R.id.main)).onScannedData(barcode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (DataHelper.isEMDKAvailable()) {
            EMDKWrapper.shared.registerEMDKEvents(this::onScannedData);
            EMDKWrapper.shared.performEMDKActions(EMDKWrapper.SCANNER_STATES.ENABLE);
        }
    }

    @Override
    protected void onPause() {
        if (DataHelper.isEMDKAvailable()) {
            EMDKWrapper.shared.performEMDKActions(EMDKWrapper.SCANNER_STATES.DISABLE);
            EMDKWrapper.shared.unregisterEMDKEvents();
        }
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
