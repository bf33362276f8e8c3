/*
 * Lists selectable stores and, once the map is ready, pins them on a Google map. Stores load by
 * the device's last location when it is available, and otherwise by a name search or by distance
 * and fulfilment filters. onCreate wires the views and an empty adapter, asks for location, and
 * starts the store request and a separate site_url configuration request. Each load ends in
 * setUpRecyclerView, which redraws the pins and rebuilds the adapter from the stores it is given.
 * A row or pin tap sets the user's store through updateStore, opens directions, or opens
 * LocationDetailsActivity for a result, and finish reports store_selected back to the caller.
 */
package com.velrivel.android.consumer;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrivel.android.consumer.adapter.StoresListAdapter;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.ActivityLocationsBinding;
import com.velrivel.android.consumer.databinding.ContentLocationsBinding;
import com.velrivel.android.consumer.databinding.DialogBackgroundLocationBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.BreinifyEventManager;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.DeepLinkHandler;
import com.velrivel.android.consumer.helper.events.IntentEvent;
import com.velrivel.android.consumer.helper.events.LocationsUpdateEvent;
import com.velrivel.android.consumer.helper.events.StoresEvent;
import com.velrivel.android.consumer.helper.fragments.StoresSearchDistanceBottomFragment;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.Stores;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;

/**
 * Implements ViewTheme for theming and keyboard hiding, and the permission-result callback for the
 * location request. It also implements OnMapReadyCallback, so onMapReady can hand over the map
 * that setUpRecyclerView later draws on.
 */
public class LocationsActivity extends BaseActivity
        implements ViewTheme, ActivityCompat.OnRequestPermissionsResultCallback, OnMapReadyCallback {
    /**
     * Root binding for the activity layout, inflated in onCreate; the toolbar is taken from it.
     */
    private ActivityLocationsBinding binding;
    /**
     * Bound in onCreate to the scroll view inside the activity layout. It therefore needs binding
     * to exist first, and bindViews reads the list, search, range and map views from it.
     */
    private ContentLocationsBinding contentLocationsBinding;
    /**
     * Hidden by setUpRecyclerView when no result has an address, and shown again by onMapReady or
     * when pins are drawn.
     */
    RelativeLayout map_layout;
    Toolbar toolbar;
    EditText search;
    ScrollView scrollview;
    TextView range, selectStoreTitle;
    ImageView transparentImage;
    Unbinder unbinder;
    /**
     * Holds the latest request from loadSearchStoresList, loadStoresList, updateStore or
     * breinifyEventModifiedCart. Each of these reassigns it, and onDestroy cancels whatever it
     * holds at the end.
     */
    private Subscription subscriptionCall;
    /**
     * The site_url configuration request of getSPCMakeThisMyStore, cancelled in onDestroy.
     */
    private Subscription subscriptionSiteUrl;
    /**
     * Last loaded result. updateStore, onActivityResult and the sticky StoresEvent reuse it, and
     * the permission grant passes it back into loadStoresList.
     */
    private Stores stores;
    /**
     * store is overwritten with the saved user store by getSPCMakeThisMyStore and
     * breinifyEventModifiedCart. currentStore is the saved store that setUpRecyclerView centres
     * the map on and marks in the list.
     */
    private Store store, currentStore;
    private RecyclerView mRecyclerView;
    private StoresListAdapter adapter;
    /**
     * Request and result codes for the permission request, the details screen and the filter
     * screen. The filter extras are read only when that screen returns RESULT_SAVE.
     */
    private static final int PERMISSION_LOCATION_REQUEST_CODE = 1;
    private static final int REQUEST_CODE = 3;
    private static final int STORES_FILTER_CODE = 5;
    private static final int RESULT_SAVE = 11;
    /**
     * Both values stay 0.0 until a last location arrives, and loadStoresList(true, …) and the
     * distance search send whatever they hold at the time.
     */
    private double currentLatitude, currentLongitude;
    /**
     * isMapReady is set only in onMapReady. isSelectStore is true when a saved store has a
     * non-empty price mode other than price_required, and in that mode the list uses the simple
     * adapter.
     */
    private boolean isMapReady = false, isSelectStore ;
    private GoogleMap map;
    /**
     * filter_distance holds an integer as text, where "0" means any distance and adds no distance
     * params. distance_unit stays null until the currency configuration supplies one, and until
     * then the labels fall back to the mile and miles strings.
     */
    private String filter_distance = "0", distance_unit = null;
    /**
     * Each flag that is true adds its has_pickup, has_delivery or has_drop_off param to a store
     * request.
     */
    private boolean filter_pick_up = false, filter_delivery = false, filter_drop_off = false;
    /**
     * Camera target chosen by setUpRecyclerView: the chosen store, or the first addressed result
     * when search text is given.
     */
    LatLng firstPinPosition;
    /**
     * Sent to the caller as the store_selected extra by finish.
     */
    private boolean storeSelected;
    /**
     * Written by getSPCMakeThisMyStore, breinifyEventModifiedCart and the info window adapter, and
     * read at call time by the configuration requests in loadStoresList. A pin click acts on the
     * value left by the last info window drawn.
     */
    private String storeId = "";
    /**
     * Last submitted search text; saveDistance runs the search again with it.
     */
    private String query = "";
    /**
     * Set from the shopping list items response in breinifyEventModifiedCart.
     */
    private ShoppingListItems shoppingListItems;
    /**
     * Taken from the list extra; the cart event needs it to be non-null with at least one item.
     */
    private ShoppingLists shoppingLists;
    /**
     * isShopperIntent presets the fulfilment filters from the intent and sends them with the first
     * load. isShopperIntentSearch makes loadStoresList take its stores from the places.stores.list
     * extra instead of making a request.
     */
    private boolean isShopperIntent = false, isShopperIntentSearch = false;
    /**
     * The cart event in breinifyEventModifiedCart fires only when this equals the literal compared
     * there; it is taken from the identifierbreinify extra.
     */
    private String identifierBreinify = "";
    /**
     * Stays empty unless the site_url configuration gives a non-empty make_this_my_store_url. It
     * is passed to the details screen and decides what deepLinkHandler posts.
     */
    private String makeThisMyStoreUrl = "";

    @Override
    protected void onStart() {
        super.onStart();
        // onStoresEvent listens only while another screen (the details) is on top: the details
        // post their StoresEvent when they close, while this screen is stopped, and this screen's
        // own sticky StoresEvent for the details must not reach it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Registration is skipped when the screen is finishing, because no later onStart would
        // undo it; onDestroy still unregisters if this is registered.
        if (!isFinishing()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLocationsBinding.inflate(getLayoutInflater());
        CoordinatorLayout main = binding.getRoot();
        // The content binding wraps the scroll view of the already inflated layout, so both
        // bindings exist before bindViews reads them.
        contentLocationsBinding = ContentLocationsBinding.bind(binding.contentLocations.scrollview);
        setContentView(main);

        bindViews();


        Intent intent = getIntent();

        // The adapter is held here as well as by the RecyclerView, so it stays until it is replaced.
        adapter = new StoresListAdapter();
        mRecyclerView = contentLocationsBinding.storesList;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(LocationsActivity.this,RecyclerView.VERTICAL,false));
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Turning change animations off makes a changed row redraw in place instead of
        // cross-fading.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // An empty adapter is attached so the list has one before any stores arrive;
        // setUpRecyclerView later replaces both the field and the attached adapter.
        mRecyclerView.setAdapter(adapter);

        if (getIntent() != null && intent.getStringExtra("identifierbreinify") != null) {
            identifierBreinify = intent.getStringExtra("identifierbreinify");
        }

        // Shopping lists passed by the caller, null when the extra is absent.
        shoppingLists = getIntent().getParcelableExtra("list") != null ? getIntent().getParcelableExtra("list") : null;

        // The unbinder is released in onDestroy after super.onDestroy.
        unbinder = ButterKnife.bind(this);
        // Each flag is true only when its extra is present and true; a missing extra gives false.
        isShopperIntent = (getIntent() != null && getIntent().hasExtra("is.shopper.intent") && getIntent().getBooleanExtra("is.shopper.intent", false));
        isShopperIntentSearch = (getIntent() != null && getIntent().hasExtra("is.shopper.intent.search") && getIntent().getBooleanExtra("is.shopper.intent.search", false));

        // The fulfilment type extra is compared with each identifier resource, and a match turns
        // on that filter. An unknown type, or no extra, leaves all three filters off.
        if (isShopperIntent) {
            if (getIntent().hasExtra("store.fulfillment_type") && getIntent().getStringExtra("store.fulfillment_type").equals(getResources().getString(R.string.actual_pickup_identifier)))
                filter_pick_up = true;
            if (getIntent().hasExtra("store.fulfillment_type") && getIntent().getStringExtra("store.fulfillment_type").equals(getResources().getString(R.string.actual_delivery_identifier)))
                filter_delivery = true;
            if (getIntent().hasExtra("store.fulfillment_type") && getIntent().getStringExtra("store.fulfillment_type").equals(getResources().getString(R.string.actual_drop_off_identifier)))
                filter_drop_off = true;
        }

        // Shopper launches skip this, so currentStore stays null and isSelectStore stays false for
        // them. Example: a saved store with price mode price_required gives isSelectStore false,
        // and so does a null store.
        if (!isShopperIntent) {
            currentStore = Preferences.getUserStore(LocationsActivity.this);
            isSelectStore = !(Preferences.getUserStore(LocationsActivity.this) == null || DataHelper.isNullOrEmpty(Preferences.getUserStore(LocationsActivity.this).getPriceMode()) || Preferences.getUserStore(LocationsActivity.this).getPriceMode().equals("price_required"));
        }

        // The map arrives asynchronously in onMapReady, so only loads that finish after it can
        // draw pins.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        // When DataHelper.isEMDKAvailable() is false, the permission is checked and the dialog is
        // offered if it is missing. Otherwise getLatLong runs, which checks the permission itself
        // and falls back to a load without location.
        if (!DataHelper.isEMDKAvailable()) {
            if (VelrivelService.checkPermission(this)) {
                getLatLong();
            } else {
                showPermissionDialog();
            }
        } else {
            getLatLong();
        }

        // Colours are refreshed from the stored configuration before prepareViewTheme reads
        // Theme.navBarColor.
        Theme.updateApplicationColors(Preferences.getStoreConfiguration(LocationsActivity.this));
        prepareViewTheme();
        initToolbar();
        // Runs alongside the store load. Both use the same hud, so whichever finishes first
        // dismisses it.
        getSPCMakeThisMyStore();


        // The bottom sheet is given the current unit so its labels match the range text.
        range.setOnClickListener(view -> {
            StoresSearchDistanceBottomFragment storesSearchDistanceBottomFragment = StoresSearchDistanceBottomFragment.newInstance(LocationsActivity.this);
            storesSearchDistanceBottomFragment.setDistanceUnit(distance_unit);
            storesSearchDistanceBottomFragment.show(getSupportFragmentManager(), storesSearchDistanceBottomFragment.getTag());
        });

        // A search action saves the text so a later distance change repeats it, and returns true
        // to consume the action; any other action returns false and is left to the system.
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String query = v.getText().toString();
                this.query = query;
                loadSearchStoresList(query);
                return true;
            }
            return false;
        });

        // Keep the scroll view from stealing touches while the map is dragged
        transparentImage.setOnTouchListener((view, ev) -> {
            // The transparent image sits over the map. Returning false on DOWN and MOVE lets the
            // touch reach the map while the scroll view is barred from taking it, and UP lifts
            // that bar.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    scrollview.requestDisallowInterceptTouchEvent(true);
                    return false;
                case MotionEvent.ACTION_UP:
                    scrollview.requestDisallowInterceptTouchEvent(false);
                    return true;
                default:
                    return true;
            }
        });
    }

    /**
     * Copies views out of both bindings into the fields used by listeners and loaders, so it must
     * run before any of them.
     */
    private void bindViews() {
        toolbar = binding.toolbar;
        selectStoreTitle = contentLocationsBinding.selectStoreTitle;
        map_layout = contentLocationsBinding.mapLayout;
        search = contentLocationsBinding.searchStores;
        range = contentLocationsBinding.range;
        transparentImage = contentLocationsBinding.transparentImage;
        scrollview = contentLocationsBinding.scrollview;
    }

    /**
     * Every path ends in exactly one loadStoresList call. Only a non-null last location gives a
     * load by location, and a null location, a failure or a missing permission gives a load
     * without one.
     */
    private void getLatLong() {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(LocationsActivity.this);
        if (VelrivelService.checkPermission(this)) {
            fusedLocationProviderClient.getLastLocation()
                    .addOnSuccessListener(location -> {
                        if (location != null) {
                            currentLongitude = location.getLongitude();
                            currentLatitude = location.getLatitude();
                            loadStoresList(true, null);

                        } else {
                            loadStoresList(false, null);
                        }
                    })
                    .addOnFailureListener(e -> {
                        loadStoresList(false, null);
                        Log.d("Location Error", e.getLocalizedMessage());
                    });
        } else {
            loadStoresList(false, null);
        }
    }

    /**
     * Stores the chosen distance, updates the label and searches again. Example: value 5 with
     * distance_unit null gives lbl_within, "5" and lbl_miles; 0 gives lbl_any_distance; 1 uses the
     * singular lbl_mile. A non-empty query is searched by name and sends no distance.
     */
    public void saveDistance(Integer value) {
        filter_distance = String.valueOf(value);
        if (Integer.parseInt(filter_distance) == 0) {
            range.setText(getResources().getString(R.string.lbl_any_distance));
        } else if (Integer.parseInt(filter_distance) == 1) {
            range.setText(String.format("%s %s %s", getResources().getString(R.string.lbl_within), filter_distance, distance_unit != null ? distance_unit : getResources().getString(R.string.lbl_mile)));
        } else {
            range.setText(String.format("%s %s %s", getResources().getString(R.string.lbl_within), filter_distance, distance_unit != null ? distance_unit : getResources().getString(R.string.lbl_miles)));
        }

        loadSearchStoresList(query);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // A guest's choice has already closed this screen through onStoresEvent.
            if (isFinishing()) {
                return;
            }
            // A guest selection restarts MainActivity and closes this screen.
            if (data.hasExtra("guest_store_selected") && data.getBooleanExtra("guest_store_selected", false)) {
                Intent i = new Intent(LocationsActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            } else {
                // Re-reads the saved store so the list marks it, sends the cart event, and redraws
                // from the stores already held without a new request.
                storeSelected = data.getBooleanExtra("store_selected", false);
                currentStore = Preferences.getUserStore(LocationsActivity.this);
                breinifyEventModifiedCart(currentStore);
                setUpRecyclerView(stores, "");
                // Scrolls back to the top of the scroll view, where the map sits.
                if (storeSelected) {
                    scrollview.smoothScrollTo(0, 0);
                }
            }
        } else if (requestCode == STORES_FILTER_CODE && resultCode == RESULT_SAVE) {
            // The label follows the same 0, 1 and plural rules as saveDistance, and the fulfilment
            // flags are replaced by the filter screen's values.
            filter_distance = data.getStringExtra("store.filter.distance");
            if (Integer.parseInt(filter_distance) == 0) {
                range.setText(getResources().getString(R.string.lbl_any_distance));
            } else if (Integer.parseInt(filter_distance) == 1) {
                range.setText(String.format("%s %s %s", getResources().getString(R.string.lbl_within), filter_distance, distance_unit != null ? distance_unit : getResources().getString(R.string.lbl_mile)));
            } else {
                range.setText(String.format("%s %s %s", getResources().getString(R.string.lbl_within), filter_distance, distance_unit != null ? distance_unit : getResources().getString(R.string.lbl_miles)));
            }
            filter_pick_up = data.getBooleanExtra("store.filter.pick_up", false);
            filter_delivery = data.getBooleanExtra("store.filter.delivery", false);
            filter_drop_off = data.getBooleanExtra("store.filter.drop_off", false);
            // Passing null leaves out the name, so the filters apply to all stores; this.query
            // keeps the earlier text for a later saveDistance.
            loadSearchStoresList(null);
        }
    }

    /**
     * Delivered on the main thread. The event's stores replace the held list before either branch
     * runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoresEvent(StoresEvent storesEvent) {
        this.stores = storesEvent.stores;
        // A guest choice finishes with store_selected true, which is why onActivityResult checks
        // isFinishing first.
        if (storesEvent.guest_store_selected) {
            storeSelected = true;
            finish();
        } else {
            // Recomputes isSelectStore with the same rule as onCreate, using the saved store as it
            // is now.
            currentStore = Preferences.getUserStore(LocationsActivity.this);
            isSelectStore = !(currentStore == null || DataHelper.isNullOrEmpty(currentStore.getPriceMode()) || currentStore.getPriceMode().equals("price_required"));
            if(!isSelectStore){
                selectStoreTitle.setVisibility(View.GONE);
                adapter.updateDataSet();
            }
            // Loads by location with the coordinates held now, which are 0.0 each if no location
            // ever arrived.
            loadStoresList(true, null);
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("store_selected", storeSelected);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels the tracked requests so their callbacks do not touch views after destruction.
        Theme.hudDismiss(hud);
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        if (subscriptionSiteUrl != null) {
            subscriptionSiteUrl.unsubscribe();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The home arrow acts as back, which ends in finish and so reports store_selected.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.filter) {
            searchFilter();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Sends the current filters and unit to the filter screen; onActivityResult applies its answer
     * only when it returns RESULT_SAVE.
     */
    public void searchFilter() {
        Intent i = new Intent(LocationsActivity.this, StoreSearchFilterDialogActivity.class);
        i.putExtra("store.filter.distance", filter_distance);
        i.putExtra("store.filter.pick_up", filter_pick_up);
        i.putExtra("store.filter.delivery", filter_delivery);
        i.putExtra("store.filter.drop_off", filter_drop_off);
        i.putExtra("distance_unit", distance_unit);
        startActivityForResult(i, STORES_FILTER_CODE);
    }

    /**
     * The dialog appears only when getFpPrefLocationDialog is true; otherwise the list loads at
     * once without location.
     */
    private void showPermissionDialog() {
        if (Preferences.getFpPrefLocationDialog(LocationsActivity.this)) {
            DialogBackgroundLocationBinding locBinding = DialogBackgroundLocationBinding.inflate(LayoutInflater.from(this));
            Dialog dialog = new Dialog(LocationsActivity.this);
            dialog.setContentView(locBinding.getRoot());
            dialog.setCanceledOnTouchOutside(false);
            // The |storeName| placeholder in both strings is replaced by the app name.
            locBinding.title.setText(getResources().getString(R.string.lbl_scan_go_location_dialog_title).replace("|storeName|", getResources().getString(R.string.app_name)));
            locBinding.subTitle.setText(getResources().getString(R.string.lbl_scan_go_location_dialog_subtitle).replace("|storeName|", getResources().getString(R.string.app_name)));
            locBinding.save.setBackgroundColor(Theme.getPrimaryColor());
            dialog.show();
            // The window is sized after show, filling the screen with its content centred.
            Window w = dialog.getWindow();
            w.setGravity(Gravity.CENTER);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Dismiss loads without location.
            locBinding.dismiss.setOnClickListener(v -> {
                dialog.dismiss();
                Preferences.setFpPrefLocationDialog(LocationsActivity.this, true);
                loadStoresList(false,null);
            });
            // Save asks for coarse and fine location, and the answer comes back in
            // onRequestPermissionsResult.
            locBinding.save.setOnClickListener(v -> {
                dialog.dismiss();
                Preferences.setFpPrefLocationDialog(LocationsActivity.this, true);
                ActivityCompat.requestPermissions(LocationsActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_LOCATION_REQUEST_CODE);
            });
        } else {
            loadStoresList(false,null);
        }
    }

    /**
     * Handles the answer to the location request from showPermissionDialog; other request codes
     * are passed to super only.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_LOCATION_REQUEST_CODE) {
            // Only the first result, which belongs to coarse location, is checked. An empty array,
            // as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (VelrivelService.checkPermission(LocationsActivity.this)) {

                    FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(LocationsActivity.this);
                    // Listeners tied to the activity are removed when it stops, so a late location
                    // does not reach a stopped screen.
                    fusedLocationClient.getLastLocation()
                            .addOnSuccessListener(LocationsActivity.this, location -> {
                                if (location != null) {
                                    currentLatitude = location.getLatitude();
                                    currentLongitude = location.getLongitude();
                                    // The held list goes in with the location. If a list is
                                    // already loaded, loadStoresList redraws it without a new
                                    // request, and only a null field leads to a request by
                                    // location.
                                    loadStoresList(true, stores);
                                } else {
                                    loadStoresList(false, null);
                                }
                            })
                            .addOnFailureListener(LocationsActivity.this, e -> {
                                loadStoresList(false, null);
                                Log.d("Location Error", e.getLocalizedMessage());
                            });
                }
            } else {
                loadStoresList(false, null);
            }
        }
    }

    /**
     * Searches stores by name or by distance plus filters, and redraws with the text so the map
     * centres on the first matching result.
     */
    public void loadSearchStoresList(String text) {
        Theme.hudDismiss(hud);
        hud.setLabel(getResources().getString(R.string.hud_load_locations));
        hud.show();
        Params<String, String> params = new Params<>(LocationsActivity.this);
        // With no text the distance is sent only when filter_distance parses to more than 0, along
        // with the held coordinates. Example: "10" adds distance=10 with latitude and longitude,
        // while "0" adds neither. A value that is not a number is ignored by the empty catch.
        if (DataHelper.isNullOrEmpty(text) ){
            try {
                if (Integer.parseInt(filter_distance) > 0) {
                    params.put("distance", filter_distance);
                    params.put("latitude", String.valueOf(currentLatitude));
                    params.put("longitude", String.valueOf(currentLongitude));
                }
            } catch (NumberFormatException nmbrExp) { }
        }else{
            params.put("name", text); //text is searchtext
        }

        if (filter_pick_up)
            params.put("has_pickup", String.valueOf(true));
        if (filter_delivery)
            params.put("has_delivery", String.valueOf(true));
        if (filter_drop_off)
            params.put("has_drop_off", String.valueOf(true));

        // These three params go with every search, whatever the text or filters.
        params.put("has_address", String.valueOf(true));
        params.put("is_selectable", String.valueOf(true));
        params.put("no_limit", String.valueOf(true));

        // subscriptionCall is shared by the store requests (the site_url one has its own). Starting
        // a new one cancels the pending one, whose success and error callbacks then never run.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        subscriptionCall = VelrivelService.service(VelrivelServiceStores.getStoresList(LocationsActivity.this, params), stores -> {
            Theme.hudDismiss(hud);
            // The result becomes the held list, so later redraws and the details screen use it.
            this.stores = stores;
            hideSoftKeyboard();
            setUpRecyclerView(stores, text);
        }, responseError -> {
            Theme.hudDismiss(hud);
            hideSoftKeyboard();
            handleAlertDialog(responseError);
        });
    }

    /**
     * Fetches stores when none are given and this is not a shopper search, then redraws them.
     * Otherwise it redraws the given list, or for a shopper search the list from the intent,
     * without any request.
     */
    public void loadStoresList(Boolean isLocation, Stores stores) {

        if (stores == null && !isShopperIntentSearch) {
            Params<String, String> params = new Params<>(LocationsActivity.this);
            // Fulfilment filters are sent here only for shopper launches; the filter screen's
            // choices reach the server through loadSearchStoresList.
            if (isShopperIntent) {
                if (filter_pick_up)
                    params.put("has_pickup", String.valueOf(true));
                if (filter_delivery)
                    params.put("has_delivery", String.valueOf(true));
                if (filter_drop_off)
                    params.put("has_drop_off", String.valueOf(true));
            }

            Theme.hudDismiss(hud);
            hud.setLabel(getResources().getString(R.string.hud_load_locations));
            hud.show();

            if (subscriptionCall != null) {
                subscriptionCall.unsubscribe();
            }
            // A load by location uses the location endpoint with limit -1 and the held
            // coordinates; otherwise the plain store list is requested.
            if (isLocation) {
                params.put("latitude", String.valueOf(currentLatitude));
                params.put("longitude", String.valueOf(currentLongitude));
                params.put("limit", "-1");

                // The store list and the currency configuration are fetched together, so one
                // callback gets both. storeId is read at call time and may still be empty.
                subscriptionCall = NetworkRequest.asyncZipTaskForTwo(VelrivelServiceStores.getStoresListByLoc(LocationsActivity.this, params), VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this, "store_setting", "currency", null, storeId), response -> {
                    Theme.hudDismiss(hud);
                    this.stores = response.object1;
                    setUpRecyclerView(response.object1, "");
                    if (response.object2 != null) {
                        ServiceProviderConfigurations serviceProviderConfigurations = response.object2;
                        // Only the first configuration item is read, and distance_unit is set only
                        // when config.distance_unit exists; otherwise the previous unit stays.
                        if (serviceProviderConfigurations.getItems() != null && serviceProviderConfigurations.getTotal().intValue() > 0) {
                            JsonObject jsonObject = serviceProviderConfigurations.getItems().get(0).getJson();
                            if (jsonObject != null && jsonObject.has("config") && jsonObject.getAsJsonObject("config").has("distance_unit")) {

                                distance_unit = jsonObject.getAsJsonObject("config").get("distance_unit").getAsString();
                            }
                        }
                    }
                }, responseError -> {
                    Theme.hudDismiss(hud);
                    handleAlertDialog(AlertDialogs.throwableToResponseError(responseError));
                });
            } else {
                // Same pairing as the location branch, differing only in the store endpoint and in
                // the missing coordinates and limit.
                subscriptionCall = NetworkRequest.asyncZipTaskForTwo(VelrivelServiceStores.getStores(LocationsActivity.this, params), VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this, "store_setting", "currency", null, storeId), response -> {
                    Theme.hudDismiss(hud);
                    this.stores = response.object1;

                    setUpRecyclerView(response.object1, "");

                    if (response.object2 != null) {
                        ServiceProviderConfigurations serviceProviderConfigurations = response.object2;
                        if (serviceProviderConfigurations.getItems() != null && serviceProviderConfigurations.getTotal().intValue() > 0) {
                            JsonObject jsonObject = serviceProviderConfigurations.getItems().get(0).getJson();
                            if (jsonObject != null && jsonObject.has("config") && jsonObject.getAsJsonObject("config").has("distance_unit")) {

                                distance_unit = jsonObject.getAsJsonObject("config").get("distance_unit").getAsString();
                            }
                        }
                    }
                }, responseError -> {
                    Theme.hudDismiss(hud);
                    handleAlertDialog(AlertDialogs.throwableToResponseError(responseError));
                });
            }
        } else {

            // The intent list may be null, and setUpRecyclerView then shows the no-store dialog.
            if (isShopperIntentSearch) {
                this.stores = (getIntent() != null && getIntent().hasExtra("places.stores.list")) ? getIntent().getParcelableExtra("places.stores.list") : null;
            } else {
                this.stores = stores;
            }
            setUpRecyclerView(this.stores, "");
        }
    }

    @SuppressWarnings({"Convert2Lambda", "deprecation"})
    private void setUpRecyclerView(Stores storesResult, String text) {
        if (storesResult != null && storesResult.getItems() != null && storesResult.getItems().size() > 0) {

            // isAddress is true when any item has an address, and the map is hidden when none
            // does.
            boolean isAddress = false;
            if (storesResult.getItems() != null) {
                for (int i = 0; i < storesResult.getItems().size(); i++) {
                    if (storesResult.getItems().get(i).getHasAddress()) {
                        isAddress = true;
                        break;
                    }
                }
            }

            if (!isAddress && map_layout != null)
                map_layout.setVisibility(View.GONE);


            // Guards the single assignment of firstPinPosition inside the loop.
            boolean firstPinPending = true;
            // The chosen store is the saved current store, or item 0 when there is none. Example:
            // no current store and an item 0 without an address means no pins are drawn, even when
            // a later item has one.
            Store storeCheck = storesResult.getItems() != null ? storesResult.getItems().get(0) : null;
            Store store = currentStore != null ? currentStore : storeCheck;
            // Pins need the map to be ready and the chosen store to have an address; without both,
            // the map layout keeps its earlier state.
            if (isAddress && map != null && isMapReady && store != null && store.getHasAddress()) {

                if (map_layout != null) {
                    map_layout.setVisibility(View.VISIBLE);
                }

                // The chosen store must have both coordinate strings, which are parsed as doubles
                // for the first pin.
                if (!DataHelper.isNullOrEmpty(store.getLatitude()) && !DataHelper.isNullOrEmpty(store.getLongitude())) {
                    if (storesResult.getItems() != null) {
                        for (int i = 0; i < storesResult.getItems().size(); i++) {
                            if (storesResult.getItems().get(i).getHasAddress()) {

                                // The loop breaks at the first item that has an address, so
                                // firstPinPosition is assigned once. With no search text the
                                // camera centres on the chosen store. With search text it centres
                                // on the first addressed result.
                                if (firstPinPending) {
                                    if (DataHelper.isNullOrEmpty(text)) {
                                        firstPinPosition = new LatLng(Double.parseDouble(store.getLatitude())
                                                , Double.parseDouble(store.getLongitude()));
                                        firstPinPending = false;
                                    } else {
                                        firstPinPosition = new LatLng(Double.parseDouble(storesResult.getItems().get(i).getLatitude())
                                                , Double.parseDouble(storesResult.getItems().get(i).getLongitude()));
                                        // The first pin stands at this result, so it carries it.
                                        store = storesResult.getItems().get(i);
                                        firstPinPending = false;
                                    }
                                }

                                break;
                            }
                        }
                    }

                    // The first marker is for the chosen store: the saved current store if there
                    // is one, otherwise item 0 (with search text, the first addressed result).
                    // The loop below pins every other result once. With a current store X and
                    // items [A, B, C], the markers are X, A, B and C. Only the pins of this result
                    // stay on the map.
                    map.clear();
                    // addMarker returns a nullable marker, hence the check. The tag carries the
                    // store for the info window and the click handler.
                    Objects.requireNonNull(map.addMarker(new MarkerOptions()
                            .position(firstPinPosition)
                            .title(store.getName())
                            .draggable(false))).setTag(store);
                    // The camera jumps to the first pin at once; the zoom 10 animation further
                    // down then runs from there.
                    map.moveCamera(CameraUpdateFactory.newLatLng(firstPinPosition));

                    // The loop is skipped only when the result is a single item that is the chosen
                    // store itself. Example: the chosen store is A and the items are [A]: one pin.
                    // Items [A, B]: pins A and B.
                    if (storesResult.getItems().size() > 1 || !storesResult.getItems().get(0).getId().equals(store.getId())) {
                        // Every other result gets its own pin, item 0 included unless it is the
                        // first pin's store.
                        for (int i = 0; i < storesResult.getItems().size(); i++) {
                            // Items without coordinates get no pin; the first check is already
                            // true on this path.
                            if (store.getHasAddress() && !storesResult.getItems().get(i).getId().equals(store.getId()) && !DataHelper.isNullOrEmpty(storesResult.getItems().get(i).getLatitude()) && !DataHelper.isNullOrEmpty(storesResult.getItems().get(i).getLongitude())) {
                                double lat = Double.parseDouble(storesResult.getItems().get(i).getLatitude());
                                double lng = Double.parseDouble(storesResult.getItems().get(i).getLongitude());
                                LatLng latLng = new LatLng(lat, lng);
                                Objects.requireNonNull(map.addMarker(new MarkerOptions()
                                        .position(latLng)
                                        .title(storesResult.getItems().get(i).getName())
                                        .draggable(false))).setTag(storesResult.getItems().get(i));
                            }
                        }
                    }
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(firstPinPosition, 10));

                    // The adapter and the click listener are set again on every redraw, so they
                    // always see the latest result.
                    map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                        @Override
                        public View getInfoWindow(Marker marker) {
                            return null;
                        }


                        @Override
                        public View getInfoContents(Marker marker) {

                            View myContentView = getLayoutInflater().inflate(
                                    R.layout.info_window_layout, null);
                            TextView tvTitle = myContentView.findViewById(R.id.store_name);
                            TextView tvSnippet = myContentView.findViewById(R.id.address);
                            Store data = (Store) marker.getTag();
                            tvTitle.setText(data != null ? data.getName() : "");
                            if (data != null && data.getHasAddress()) {
                                tvSnippet.setText((!DataHelper.isNullOrEmpty(data.getAddress0()) ? data.getAddress0() + "\n" : "") +
                                        (!DataHelper.isNullOrEmpty(data.getAddress1()) ? data.getAddress1() + "\n" : "") +
                                        (!DataHelper.isNullOrEmpty(data.getAddress2()) ? data.getAddress2() + "\n" : ""));
                            } else tvSnippet.setVisibility(View.GONE);
                            // Drawing the info window stores the marker's id in storeId, and the
                            // click listener reads it.
                            storeId = (data != null ? data.getId() : "");

                            // A click does nothing unless the shown marker had an id. Otherwise it
                            // posts the held stores as a sticky event for the details screen and
                            // opens that screen for REQUEST_CODE.
                            map.setOnInfoWindowClickListener(clickedMarker -> {
                                if (!DataHelper.isNullOrEmpty(storeId)) {
                                    EventBus.getDefault().postSticky(new StoresEvent(LocationsActivity.this.stores));
                                    Intent i = new Intent(LocationsActivity.this, LocationDetailsActivity.class);
                                    // A pin of a store outside the result (the saved store)
                                    // carries that store itself.
                                    Store pinned = storesResult.findById(storeId);
                                    // The result's own copy is preferred, and the marker tag is
                                    // used when the id is not found in the result.
                                    i.putExtra("store", pinned != null ? pinned : (Store) clickedMarker.getTag());
                                    i.putExtra("make_this_my_store_url",makeThisMyStoreUrl);
                                    startActivityForResult(i, REQUEST_CODE);
                                }
                            });

                            return myContentView;
                        }
                    });
                }
            }

            // The store configuration only decides the compact row style passed to the full
            // adapter.
            Configuration config = Preferences.getStoreConfiguration(LocationsActivity.this);
            JsonObject jsonObject = config != null ? config.getJson() : null;
            // True only when the store configuration holds mobileModules.locations.displayIntent
            // equal to "alwaysCompact"; any missing level gives false.
            boolean displayIntentAlwaysCompact = (jsonObject != null
                    && jsonObject.has("mobileModules")
                    && jsonObject.get("mobileModules").isJsonObject()
                    && jsonObject.getAsJsonObject("mobileModules") != null
                    && jsonObject.getAsJsonObject("mobileModules").has("locations")
                    && jsonObject.getAsJsonObject("mobileModules").getAsJsonObject("locations") != null
                    && jsonObject.getAsJsonObject("mobileModules").getAsJsonObject("locations").has("displayIntent")
                    && jsonObject.getAsJsonObject("mobileModules").getAsJsonObject("locations").get("displayIntent").getAsString().equals("alwaysCompact"));

            // In select-store mode rows only set the tapped store, without catering and without
            // confirmation.
            if (isSelectStore) {
                // No current id is passed here, and the list is sorted by Store's own ordering.
                List<Store> storeList = DataHelper.setCurrentStore(storesResult, null);
                Collections.sort(storeList);

                adapter = new StoresListAdapter(storeList, (tappedStore, position, action) -> updateStore(tappedStore,false));
            } else {
                // The current store's id, or an empty string, is passed along with the result.
                List<Store> storeList = DataHelper.setCurrentStore(storesResult, currentStore != null ? currentStore.getId() : "");
                Collections.sort(storeList);
                adapter = new StoresListAdapter(storeList, isShopperIntent, displayIntentAlwaysCompact, (tappedStore, position, action) -> {
                    // The store.set action sets the store at once for shopper launches and guests,
                    // and asks for confirmation first for signed-in users.
                    if (!DataHelper.isNullOrEmpty(action) && action.equals("store.set")) {
                        if (isShopperIntent || Preferences.getGuestLogin(LocationsActivity.this)) {
                            updateStore(tappedStore,false);
                        } else {
                            // The message is three strings run together, the first formatted with
                            // the tapped store's name, and it is rendered as HTML.
                            String setStoreMessageStr = String.format("%s%s%s", String.format(getResources().getString(R.string.dialog_update_store_continuing), tappedStore.getName()),
                                    getResources().getString(R.string.dialog_update_store_content),
                                    getResources().getString(R.string.dialog_update_store_confirmation));
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getResources().getString(R.string.dialog_update_store_title))
                                    .setMessage(Html.fromHtml(setStoreMessageStr))
                                    .setCancelable(false)
                                    .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> updateStore(tappedStore,false))
                                    .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                                    });

                            AlertDialog alert = builder.create();
                            // Dialog buttons exist only once it is shown, so their colour is set
                            // in the show listener.
                            alert.setOnShowListener(dialog -> {
                                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Theme.primaryColor);
                                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Theme.primaryColor);
                            });
                            alert.show();
                        }

                    } else if (!DataHelper.isNullOrEmpty(action) && action.equals("store.directions")) {
                        // Directions open an external map and leave this screen unchanged.
                        showMap(tappedStore);
                    } else if (!DataHelper.isNullOrEmpty(action) && action.equals("store.set.catering")) {
                        // Catering is set only when the store has other_attributes, since
                        // updateStore reads its related catering id from them.
                        if (tappedStore.getOther_attributes() != null) {
                            updateStore(tappedStore, true);
                        }
                    } else {
                        // Any other action is a row tap: with EMDK the store is saved and the
                        // screen closes; without it the details screen opens with the row's
                        // position and the site URL.
                        if (DataHelper.isEMDKAvailable()) {
                            storeSelected = true;
                            Preferences.setUserStore(LocationsActivity.this, tappedStore);
                            Preferences.setGuestSelectedStore(LocationsActivity.this, tappedStore);
                            finish();
                        } else {
                            EventBus.getDefault().postSticky(new StoresEvent(stores));
                            Intent intent = new Intent(LocationsActivity.this, LocationDetailsActivity.class);
                            intent.putExtra("store", tappedStore);
                            intent.putExtra("position", position);
                            intent.putExtra("make_this_my_store_url",makeThisMyStoreUrl);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }
                });
            }

            // The new adapter replaces the old one on the list, so every redraw rebuilds the rows
            // from this result.
            mRecyclerView.setAdapter(adapter);

        } else {
            // An empty or missing result shows an error and keeps the previous adapter.
            AlertDialog alertDialog;
            alertDialog = AlertDialogs.simpleErrorDialog(LocationsActivity.this, getResources().getString(R.string.err_no_store_found));
            alertDialog.show();
        }
    }

    /**
     * Opens the store's coordinates in a maps app, labelled with its name; a null store or one
     * without an address does nothing.
     */
    public void showMap(Store store) {
        if (store != null && store.getHasAddress()) {
            String placeName = store.getName();
            String latitude = store.getLatitude();
            String longitude = store.getLongitude();
            // The query has the form loc:lat,lng (name); example: 40.1, -75.2 and Main give
            // loc:40.1,-75.2 (Main).
            String uri = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude
                    + " (" + placeName + ")";
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(uri));
            startActivity(intent);
        }

    }

    /**
     * Saves newStore as the user's store on the server and on the device, then redraws the list
     * and runs the deep-link step. It cancels any pending store request first.
     */
    public void updateStore(Store newStore, boolean isCatering) {
        hud.setLabel(getResources().getString(R.string.hud_updating_store));
        hud.show();

        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }

        // For catering, the related_catering_store_id replaces the store's own id when present,
        // and that id is used in all three requests.
        String store_id = newStore.getId();
        if (isCatering && newStore.getOther_attributes().has("related_catering_store_id"))
            store_id = newStore.getOther_attributes().get("related_catering_store_id").getAsString();

        // params update the user's selected store, and listParams move the last used shopping list
        // to the same store.
        Params<String, String> params = new Params<>(LocationsActivity.this);
        params.put("selected_store_id", store_id);

        Params<String, String> listParams = new Params<>(LocationsActivity.this);
        listParams.put("store_id", store_id);

        // Stays null for a user without a saved session, and then no list update is sent.
        String shoppingListId = null;

        if (Preferences.getUserMeSessions(LocationsActivity.this) != null) {
            shoppingListId = Preferences.getUserMeSessions(LocationsActivity.this).getLastUsedShoppingListId();
        }

        // Guests, and users without a last used list, get Observable.just(null) in place of the
        // skipped requests, so the zip still emits once with null in those slots.
        subscriptionCall = NetworkRequest.asyncZipTaskForThree(!Preferences.getGuestLogin(LocationsActivity.this) ? VelrivelServiceUsers.updateUser(LocationsActivity.this, Preferences.getUserMeSessions(LocationsActivity.this).getId(), params) : Observable.just(null),
                VelrivelServiceStores.getStore(LocationsActivity.this, store_id),
                !Preferences.getGuestLogin(LocationsActivity.this) && shoppingListId != null ? VelrivelServiceLists.updateShoppingList(LocationsActivity.this, shoppingListId, listParams) : Observable.just(null),

                response -> {
                    // On success the new store counts as selected even when the fetched store is
                    // missing, since newStore is saved instead.
                    Theme.hudDismiss(hud);
                    storeSelected = true;

                    // Any order being edited is cleared, since it belongs to the earlier store.
                    Preferences.setEditOrder(LocationsActivity.this, null);
                    // The fetched store is preferred over the tapped one when both exist.
                    Preferences.setUserStore(
                            LocationsActivity.this, response.object2 != null ? response.object2 : newStore);
                    // Guests also keep the store as their selected store, while signed-in users
                    // get their updated session saved.
                    if (Preferences.getGuestLogin(LocationsActivity.this)) {
                        Preferences.setGuestSelectedStore(LocationsActivity.this,
                                response.object2 != null ? response.object2 : newStore);
                    } else {
                        if (response.object1 != null)
                            Preferences.setUserMeSessions(LocationsActivity.this, response.object1);
                    }
                    // The rows are drawn again, marking the new store as the user's.
                    currentStore = Preferences.getUserStore(LocationsActivity.this);
                    setUpRecyclerView(stores, "");

                    // A list response with warning_message shows it, and the deep-link step waits
                    // for the dialog button. Without a warning, the deep link runs at once and the
                    // cart event is sent.
                    if (response.object3 != null) {
                        ShoppingList shoppingList = response.object3;
                        if (shoppingList.getJson() != null && shoppingList.getJson().has("warning_message") && shoppingList.getJson().get("warning_message") != null) {
                            AlertDialog alertDialog = AlertDialogs.simpleErrorDialog(LocationsActivity.this, shoppingList.getJson().get("warning_message").getAsString(), (dialog, which) -> {
                                deepLinkHandler();
                            });
                            alertDialog.show();
                        } else {
                            deepLinkHandler();
                            breinifyEventModifiedCart(newStore);
                        }
                    } else {
                        // With no list response, only the deep-link step runs and no cart event is
                        // sent.
                        deepLinkHandler();
                    }
                }, throwable -> {
                    Theme.hudDismiss(hud);
                    handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                });
    }

    /**
     * Posts what should follow a store change: an IntentEvent for a make-this-my-store link of a
     * known type, otherwise a LocationsUpdateEvent(0).
     */
    private void deepLinkHandler() {
        if (!makeThisMyStoreUrl.equals("")) {
            Uri uri = Uri.parse(makeThisMyStoreUrl);
            if (uri != null && !uri.toString().isEmpty()) {
                // A link whose type DeepLinkHandler.uriTypeName does not name posts nothing at
                // all.
                if (!DataHelper.isNullOrEmpty(DeepLinkHandler.uriTypeName(uri.toString()))) {
                    EventBus.getDefault().post(new IntentEvent(uri.toString()));
                }
            } else {
                EventBus.getDefault().post(new LocationsUpdateEvent(0));
            }
        } else {
            EventBus.getDefault().post(new LocationsUpdateEvent(0));
        }
    }

    /**
     * Sends the modified-cart event for the first passed shopping list, using the saved store's
     * items. It does nothing when no lists were passed or the first has no items.
     */
    private void breinifyEventModifiedCart(Store userStore) {
        if (shoppingLists != null) {
            if (shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0) {

                // Overwrites store and storeId with the saved store, so later configuration
                // requests use its id.
                store = Preferences.getUserStore(LocationsActivity.this);
                storeId = store != null ? store.getId() : "";

                // Assigning subscriptionCall means a store request started after this one cancels
                // it.
                subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingListItems(LocationsActivity.this, storeId, shoppingLists.getItems().get(0).getId()), shoppingListItems -> {
                    this.shoppingListItems = shoppingListItems;

                    // The event needs items in the response and the matching identifier; it sends
                    // the first item's product, the list's item total and every item.
                    if (this.shoppingListItems != null && this.shoppingListItems.getItems() != null && this.shoppingListItems.getItems().size() > 0 && identifierBreinify != null && identifierBreinify.equals("breinify"))
                        BreinifyEventManager.userEventTrackingModifiedCart(LocationsActivity.this, userStore, this.shoppingListItems.getItems().get(0).getProduct(), shoppingLists.getItems().get(0).getItemTotal(), "", this.shoppingListItems.getItems());

                }, throwable -> {
                    handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                });
            }
        }
    }

    /**
     * Enables pins but draws none itself; stores loaded before this stay unpinned until the next
     * setUpRecyclerView.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        isMapReady = true;
        this.map = map;
        // Shows the map even when a loaded result had no addresses; the next redraw hides it again
        // in that case.
        map_layout.setVisibility(View.VISIBLE);

    }

    /**
     * Sets the toolbar as the action bar with a white back arrow and no title.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();

        if (ab != null) {

            // The mipmap arrow is tinted white when it resolves; a null drawable leaves the up
            // indicator unset.
            final BitmapDrawable backArrow = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.fp_icon_arrow_left, null);
            if (backArrow != null)
                backArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(backArrow);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void prepareViewTheme() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setBackgroundDrawable(new ColorDrawable(Theme.navBarColor));

        // Sets the task's colour in the recents screen to white, with no label or icon.
        setTaskDescription(new ActivityManager.TaskDescription(null, null, Color.WHITE));
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Theme.navBarColor);
        // isSelectStore was already computed in onCreate, so the select-store title matches the
        // saved store's price mode.
        if(isSelectStore){
            selectStoreTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the site_url configuration for the saved store and keeps its make_this_my_store_url.
     * It uses its own subscription so that store requests do not cancel it.
     */
    private void getSPCMakeThisMyStore() {
        store = Preferences.getUserStore(LocationsActivity.this);
        storeId = store != null ? store.getId() : "";

        hud.setLabel(getResources().getString(R.string.hud_load_locations));
        hud.show();
        // The "true" argument and the saved store id go with the site_url key; storeId is also
        // left set for later configuration requests.
        subscriptionSiteUrl = VelrivelService.service(VelrivelServiceProviderConfigurations.getServiceProviderConfigurationsSiteURL(this, "store_setting", "site_url", "true", storeId), configurations -> {
            Theme.hudDismiss(hud);
            // Only the first item is read. A missing config object, or an empty URL, leaves
            // makeThisMyStoreUrl empty.
            if (configurations != null && configurations.getItems() != null && configurations.getItems().size() > 0) {
                JsonObject jsonObject = configurations.getItems().get(0).getJson();
                if (jsonObject.has("config")) {
                    JsonObject configObject = jsonObject.getAsJsonObject("config");
                    if (configObject.has("make_this_my_store_url") && !DataHelper.isNullOrEmpty(configObject.get("make_this_my_store_url").getAsString())) {
                        makeThisMyStoreUrl = configObject.get("make_this_my_store_url").getAsString();
                    }
                }
            }
        }, throwable -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
        });
    }
}
