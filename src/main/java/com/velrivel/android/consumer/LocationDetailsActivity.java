/*
 * Shows one store's details and lets the user make it their selected store. The store comes from
 * the "store" extra or, without one, the saved user store. onCreate fetches the store's
 * fulfillment tags, and only on success fills the views through prepareViewTheme; the map fragment
 * separately calls onMapReady to place a marker. Setting a store runs through setStore, which may
 * check the active shopping list and ask for confirmation, then through updateStore, which zips
 * the user, store and list requests, saves the results to Preferences and opens the deep link or
 * finishes. The store list arrives as a sticky StoresEvent between onStart and onStop, and finish
 * posts it back with the selection flags as the activity result.
 */
package com.velrivel.android.consumer;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.DeepLinkHandler;
import com.velrivel.android.consumer.helper.events.IntentEvent;
import com.velrivel.android.consumer.helper.events.StoresEvent;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.Stores;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;

/**
 * Implements ViewTheme through prepareViewTheme, which runs only after the tags response. It
 * implements OnMapReadyCallback through onMapReady, which the map fragment calls after
 * getMapAsync, independently of that response.
 */
public class LocationDetailsActivity extends BaseActivity implements ViewTheme,
        OnMapReadyCallback {

    /**
     * Store being displayed; null when there is neither a "store" extra nor a saved store, in
     * which case onCreate stops before any request.
     */
    private Store store;
    /**
     * Becomes true only in the success callback of updateStore and is returned as the
     * "store_selected" result extra.
     */
    private boolean storeSelected = false;
    /**
     * Saved store at launch, replaced by the updated store after a successful update;
     * prepareViewTheme compares ids with it to hide the set-store row.
     */
    private Store currentStore;
    /**
     * True only after a guest's store update succeeds; it goes out both in the posted StoresEvent
     * and in the "guest_store_selected" result extra.
     */
    private boolean guestsStoreSelected = false;
    /**
     * Empty string means no deep link, so deepLinkHandler finishes the activity instead of posting
     * an IntentEvent.
     */
    private String makeThisMyStoreUrl = "";
    /**
     * Filled from the sticky StoresEvent and reposted unchanged or updated by finish; stays null
     * if no such event was ever posted.
     */
    private Stores stores;
    /**
     * Launching intent, kept so setStore and onMapReady can read the "store" extra again.
     */
    private Intent intent;
    /**
     * Read once in onCreate; setStore looks in its JSON for
     * mobileModules.locations.onChangeMessageType to choose the dialog wording.
     */
    private Configuration storeConfiguration;
    /**
     * Tags request started in onCreate, unsubscribed in onDestroy.
     */
    private Subscription subscriptionCall;
    /**
     * Holds the set-store requests (the list check, then the zipped store update) so onDestroy can
     * cancel them.
     */
    private Subscription subscriptionTwoCalls;
    /**
     * Fulfillment-type tags for the store; null until the tags response, and while null or empty
     * the drop-off and drop-ship labels keep their layout text.
     */
    private Tags fulfillmentTypes;
    private GoogleMap map;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;

    /**
     * All views below are bound by ButterKnife.bind in onCreate, so they are usable only after
     * that call and until unbinder.unbind in onDestroy.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    /**
     * Row holding the set-store button; hidden when the store is already current, not selectable,
     * or after a successful update.
     */
    @BindView(R.id.l_set_store)
    LinearLayout l_set_store;

    @BindView(R.id.favorite)
    ImageView favorite;

    /**
     * Visible only when the store is selectable and its other_attributes hold
     * related_catering_store_id; tapping it selects that related store.
     */
    @BindView(R.id.catering)
    TextView catering;

    @BindView(R.id.l_store_description)
    LinearLayout l_store_description;

    @BindView(R.id.store_description)
    TextView store_description;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.address)
    TextView address;

    /**
     * Shown only when the store offers drop-off; its label text may be replaced from the matching
     * tag config.
     */
    @BindView(R.id.l_dropoff)
    RelativeLayout l_dropoff;

    @BindView(R.id.lbl_drop_off)
    TextView lbl_drop_off;

    @BindView(R.id.l_drop_ship)
    RelativeLayout l_drop_ship;

    @BindView(R.id.lbl_drop_ship)
    TextView lbl_drop_ship;

    @BindView(R.id.l_delivery)
    RelativeLayout l_delivery;

    @BindView(R.id.l_pickup)
    RelativeLayout l_pickup;

    @BindView(R.id.l_services)
    RelativeLayout l_services;

    @BindView(R.id.hours)
    TextView hours;

    /**
     * Filled from the store's phone markdown; callStore later reads this rendered text to find
     * numbers to dial.
     */
    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.directions)
    TextView directions;

    @BindView(R.id.set_store)
    Button setStore;

    /**
     * Shown only when onMapReady finds non-empty coordinates, hidden otherwise.
     */
    @BindView(R.id.map_layout)
    LinearLayout map_layout;

    /**
     * standard overrides
     */

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Only delegates, so no field is saved; a recreated activity rebuilds everything from the
        // intent and Preferences, with storeSelected back to false.
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks the annotated views up
        // in it.
        setContentView(R.layout.activity_location_details);
        unbinder = ButterKnife.bind(this);
        // get the map of the Activity
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later on its own and reads the store extra itself, so the map does not
        // wait for the tags request.
        mapFragment.getMapAsync(this);
        // grab the config so we have it
        storeConfiguration = Preferences.getStoreConfiguration(LocationDetailsActivity.this);
        // lets grab the intent data
        intent = getIntent();
        // get the user data store
        currentStore = Preferences.getUserStore(LocationDetailsActivity.this);
        // get user store selected
        store = intent != null && intent.hasExtra("store") ? intent.getParcelableExtra("store")
                : currentStore;
        // get the deep link to open once the store is set
        makeThisMyStoreUrl = intent != null && intent.hasExtra("make_this_my_store_url") ? intent
                .getStringExtra("make_this_my_store_url") : "";
        // initialize the toolbar
        initToolbar();
        // build the hud
        hud.setLabel(getResources().getString(R.string.lbl_loading));
        // Shown while the tags load; each outcome below dismisses it, and so does the early return
        // for a null store.
        hud.show();

        // Empty map, so the tags request carries no extra parameters beyond the store id and tag
        // type.
        HashMap<String, Object> params = new HashMap<>();

        // With no store nothing is fetched and prepareViewTheme is never called, so the layout
        // stays in its default state.
        if (store == null) {
            Theme.hudDismiss(hud);
            return;
        } else {
            // On success the tags must be stored before prepareViewTheme, which reads
            // fulfillmentTypes for the service labels; on failure only an error dialog appears and
            // the details stay unfilled.
            subscriptionCall = VelrivelService.service(
                    VelrivelServiceStores.getTags(this, store.getId(), "fulfillment_type", params),
                    tags -> {
                        Theme.hudDismiss(hud);
                        fulfillmentTypes = tags;
                        prepareViewTheme();
                    },
                    throwable -> {
                        Theme.hudDismiss(hud);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                    });
        }

    }

    /**
     * Sticky delivery means the last posted StoresEvent is handed over as soon as onStart
     * registers, on the main thread, even if it was posted before this activity existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StoresEvent event) {
        stores = event.stores;
    }

    @Override
    public void onStart() {
        // Registration is paired with the unregister in onStop, so the stores list is received
        // only while the activity is started.
        super.onStart();
        // register this activity to receive the stores event
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Every exit path in this class goes through here, including the home button and
     * deepLinkHandler, so the stores list and flags are always posted back.
     */
    @Override
    public void finish() {

        // pass the stores and guest selection back
        EventBus.getDefault().post(new StoresEvent(stores, guestsStoreSelected));
        // now finish the activity the right way
        Intent returnIntent = new Intent();
        returnIntent.putExtra("guest_store_selected", guestsStoreSelected);
        returnIntent.putExtra("store_selected", storeSelected);
        // The result code is RESULT_OK even when nothing was selected; callers tell the cases
        // apart by the "store_selected" and "guest_store_selected" extras.
        setResult(RESULT_OK, returnIntent);
        super.finish();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ph, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // handle toolbar item presses
        if (id == android.R.id.home) {
            // Using finish rather than the default up navigation keeps the StoresEvent post and
            // result extras on this path too.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * toolbar and ViewTheme overrides
     */

    private void initToolbar() {
        // now we need to setup the toolbar
        setSupportActionBar(toolbar);
        // get a reference to the action bar so we can make changes
        ActionBar actionBar = getSupportActionBar();
        // in case we get null actionbar
        if (actionBar == null) {
            // Without an action bar the method returns before any theming, so the toolbar title
            // text is not set either.
            return;
        }
        // set the background color of the action bar
        actionBar.setBackgroundDrawable(new ColorDrawable(Theme.navBarColor));

        // create the back arrow and tint it white
        int homeImage = R.mipmap.fp_icon_arrow_left;
        // The cast assumes the arrow mipmap decodes to a bitmap drawable.
        BitmapDrawable navigationIcon = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), homeImage, null);
        // SRC_ATOP paints white only where the icon is opaque, keeping its arrow shape.
        navigationIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        // now set it as the home button
        actionBar.setHomeAsUpIndicator(navigationIcon);
        // enable home button
        actionBar.setDisplayHomeAsUpEnabled(true);
        // remove the default title
        actionBar.setDisplayShowTitleEnabled(false);
        // set toolbar title
        toolbar_title.setText(getResources().getString(R.string.store_details));
        // enable status bar color
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Null label and icon keep the defaults in the recent-apps entry while its color is
            // set to white.
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(null,
                    null, Color.WHITE);
            this.setTaskDescription(taskDesc);
            // if the device is still running this activity, change the status
            // bar color
            if (findViewById(android.R.id.content) != null) {
                Window window = getWindow();
                // The translucent flag must be cleared and system bar backgrounds enabled, or
                // setStatusBarColor has no visible effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Theme.navBarColor);
            }
        }
    }

    @Override
    public void prepareViewTheme() {
        // The details are filled for the store of the "store" extra or, without one, the saved
        // store.
        if (store != null) {
            // name
            name.setText(store.getName());
            // now format the selected items
            directions.setTextColor(Theme.primaryColor);
            // The address block appears only for stores with an address, delivery or pickup. Each
            // empty part is skipped together with its separator, so address0 "12 Main St", city
            // "Springfield", state "IL" and postal code "62701" give "12 Main St\nSpringfield, IL
            // 62701".
            if (store.getHasAddress()
                    || store.getHasDelivery()
                    || store.getHasPickup()) {
                // address
                String addressString = "";
                addressString += DataHelper.isNullOrEmpty(store.getAddress0()) ? ""
                        : store.getAddress0() + "\n";
                addressString += DataHelper.isNullOrEmpty(store.getAddress1()) ? ""
                        : store.getAddress1() + "\n";
                addressString += DataHelper.isNullOrEmpty(store.getAddress2()) ? ""
                        : store.getAddress2() + "\n";
                addressString += DataHelper.isNullOrEmpty(store.getCity()) ? ""
                        : store.getCity() + ", ";
                addressString += DataHelper.isNullOrEmpty(store.getState()) ? ""
                        : store.getState() + " ";
                addressString += DataHelper.isNullOrEmpty(store.getPostalCode()) ? ""
                        : store.getPostalCode();
                address.setText(addressString);
                address.setVisibility(View.VISIBLE);
            }
            // set the store favorite and its color
            if (store.getCurrent()) {
                favorite.setColorFilter(Theme.favoriteColor);
                favorite.setVisibility(View.VISIBLE);
            }
            // check if store has description
            if ((!store.getDescription_md().isEmpty())) {
                l_store_description.setVisibility(View.VISIBLE);
                store_description.setText(DataHelper
                        .markdownToHtml(store.getDescription_md()));
            }
            // now format the selected items
            hours.setText(DataHelper.markdownToHtml(store.getHours()));
            // don't set section visibility until here we know we have something
            // to make visible
            if (store.getHasPickup() || store.getHasDelivery() || store.getHasDropOff()
                    || store.getHasDropShip()) {
                l_services.setVisibility(View.VISIBLE);
                if (store.getHasDelivery()) {
                    l_delivery.setVisibility(View.VISIBLE);
                }
                if (store.getHasPickup()) {
                    l_pickup.setVisibility(View.VISIBLE);
                }
                if (store.getHasDropOff()) {
                    // The drop-off row label is taken from the config "label" of the tag whose
                    // identifier matches the string resource; if there are no tags, no such tag,
                    // or no label, the layout text stays.
                    if (fulfillmentTypes != null && fulfillmentTypes.getItems() != null && fulfillmentTypes.getItems().size() > 0) {
                        final Tag tag = fulfillmentTypes.findByIdentifier(getResources().getString(R.string.actual_drop_off_identifier));
                        if (tag != null && tag.getConfig() != null && tag.getConfig().has("label")) {
                            lbl_drop_off.setText(tag.getConfig().get("label").getAsString());
                        }
                    }
                    l_dropoff.setVisibility(View.VISIBLE);
                }
                if (store.getHasDropShip()) {
                    // Same label lookup as drop-off, using the drop-ship identifier resource.
                    if (fulfillmentTypes != null && fulfillmentTypes.getItems() != null && fulfillmentTypes.getItems().size() > 0) {
                        final Tag tag = fulfillmentTypes.findByIdentifier(getResources().getString(R.string.actual_drop_ship_identifier));
                        if (tag != null && tag.getConfig() != null && tag.getConfig().has("label")) {
                            lbl_drop_ship.setText(tag.getConfig().get("label").getAsString());
                        }
                    }
                    l_drop_ship.setVisibility(View.VISIBLE);
                }
            }
            phone.setText(DataHelper.markdownToHtml(store.getPhone()));
            // set the set store button color for theme
            setStore.setBackgroundColor(Theme.primaryColor);

            // Selecting the store the user already has makes no sense, so the row is hidden when
            // the ids match.
            if (currentStore != null) {
                if (store.getId().equals(currentStore.getId())) {
                    l_set_store.setVisibility(View.GONE);
                }
            }

            // A non-selectable store also hides the row, even when it is not the current one.
            if (!store.getIsSelectable()) {
                l_set_store.setVisibility(View.GONE);
            }

            // Catering is visible only when all three hold: other_attributes is non-null, it has
            // related_catering_store_id, and the store is selectable; any failing check gives
            // GONE.
            catering.setVisibility((store.getOther_attributes() == null ? View.GONE : (!store.getOther_attributes().has("related_catering_store_id"))
                    ? View.GONE : (!store.getIsSelectable() ? View.GONE : View.VISIBLE)));
            catering.setTextColor(Theme.primaryColor);
            // Passing true makes updateStore switch to the related catering store id instead of
            // this store's id.
            catering.setOnClickListener(view -> updateStore(store, true));

        }
    }

    /**
     * Checks if user has content within cart. If they do, an
     * {@link AlertDialog} is displayed that prompt the user of changing stores
     * or cancel within the {@link LocationDetailsActivity}. Otherwise, the
     * selected store is set and the user is able to begin shopping.
     *
     * @param view {@link LocationDetailsActivity#setStore} - referenced by
     *             {@link Button#setOnClickListener(View.OnClickListener)}
     */
    @OnClick(R.id.set_store)
    public void setStore(View view) {
        // Acts only when the activity was opened with a "store" extra; when the displayed store
        // came from Preferences the button does nothing. The local store read here shadows the
        // field.
        if (intent != null && intent.hasExtra("store")) {
            // check if store if null
            Store store = intent.getParcelableExtra("store");
            if (store == null) {
                return;
            }
            // set guest
            if (Preferences.getGuestLogin(this)) {
                Preferences.setGuestSelectedStore(this, store);
                // now set the store selected
                updateStore(store, false);
            } else {

                // get id
                Observable<ShoppingList> shoppingListObservable = Observable.just(null);
                String shoppingListId = Preferences.getActiveListId(this);
                if (!DataHelper.isNullOrEmpty(shoppingListId)) {
                    shoppingListObservable = VelrivelServiceLists.getShoppingListWithId(this, new Params<>(this), shoppingListId);
                }
                // show the loading hud
                hud.setLabel(getResources().getString(R.string.hud_loading_list));
                // Shown while the active list loads; both callbacks dismiss it.
                hud.show();

                subscriptionTwoCalls = VelrivelService.service(
                        shoppingListObservable,
                        shoppingList -> {
                            Theme.hudDismiss(hud);

                            // Only a known list with zero items switches silently. A list with 3
                            // items, or no list at all, leads to the confirmation dialog.
                            if (shoppingList != null && shoppingList.getItemQuantityTotal() == 0) {
                                updateStore(store, false);
                            } else {
                                // changing stores
                                String message = String.format(getResources().getString(R.string.dialog_update_store_continuing), store.getName());
                                // read the message type from the store configuration
                                String onChangeMessageType = "default";
                                if (storeConfiguration != null) {
                                    JsonObject rootAttributes = storeConfiguration.getJson();
                                    if (rootAttributes != null && rootAttributes.has("mobileModules")) {
                                        JsonObject mobileModules = rootAttributes.getAsJsonObject("mobileModules");
                                        if (mobileModules != null && mobileModules.has("locations")) {
                                            JsonObject locations = mobileModules.getAsJsonObject("locations");
                                            if (locations != null && locations.has("onChangeMessageType")) {
                                                onChangeMessageType = locations.get("onChangeMessageType").getAsString();
                                            }
                                        }
                                    }
                                }
                                String content = getResources().getString(R.string.dialog_update_store_content);
                                String confirm = getResources().getString(R.string.dialog_update_store_confirmation);
                                // For "short", a store with products gets message, short content
                                // and confirmation, and one without gets message and confirmation
                                // only. Any other value falls to default, giving message, full
                                // content and confirmation; the parts are plain concatenation
                                // rendered as HTML.
                                switch (onChangeMessageType) {
                                    case "short":
                                        message = store.getHasProducts()
                                                ? String.format("%s%s%s", message, getResources().getString(R.string.dialog_update_store_content_short), confirm)
                                                : String.format("%s%s", message, confirm);
                                        break;
                                    default:
                                        message = String.format("%s%s%s", message, content, confirm);
                                        break;
                                }
                                // get top name bold
                                AlertDialog.Builder builder = new AlertDialog.Builder(LocationDetailsActivity.this);
                                // Not cancelable, so back or an outside tap cannot dismiss it. Yes
                                // runs updateStore with the regular store id, and No just closes
                                // the dialog.
                                builder.setTitle(Html.fromHtml("<b>" +
                                        getResources().getString(R.string.dialog_update_store_title) +
                                        "</b>"))
                                        .setMessage(Html.fromHtml(message))
                                        .setCancelable(false)
                                        .setPositiveButton(
                                                getResources().getString(R.string.yes),
                                                (dialogInterface, i) -> updateStore(store, false))
                                        .setNegativeButton(getResources().getString(R.string.no), null);
                                final AlertDialog dialog = builder.create();
                                // The buttons exist only once the dialog is shown, which is why
                                // their colors are set in the show listener.
                                dialog.setOnShowListener(dialogInterface -> {
                                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Theme.primaryColor);
                                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Theme.primaryColor);
                                });
                                dialog.show();
                            }
                        },
                        throwable -> {
                            Theme.hudDismiss(hud);
                            handleAlertDialog(throwable);
                        });
            }
        }
    }

    /**
     * Saves the store as the user's selection on the server and in Preferences, then continues to
     * the deep link or finishes. Both the set-store button and the catering text call it.
     */
    public void updateStore(Store store, boolean cateringSelected) {
        hud.setLabel(getResources().getString(R.string.hud_updating_store));
        hud.show();
        // use the related catering store id when catering was selected
        String sel_store_id;
        // With catering chosen and a related id present, that id is used for all three requests;
        // for store id "A" with related id "B", the user, store and list all get "B".
        if (cateringSelected && store.getOther_attributes().has("related_catering_store_id")) {
            sel_store_id = store.getOther_attributes().get("related_catering_store_id").getAsString();
        } else {
            sel_store_id = store.getId();
        }

        Params updateUserParams = new Params<>(this);
        // add parameters to update user
        if (!sel_store_id.equals("")) {
            updateUserParams.put("selected_store_id", sel_store_id);
        }
        Params updateListParams = new Params<>(this);
        // add parameters to update list
        if (!sel_store_id.equals("")) {
            // Same rule for the list update parameter.
            updateListParams.put("store_id", sel_store_id);
        }
        // executes three requests asynchronously and joins their responses
        subscriptionTwoCalls = NetworkRequest.asyncZipTaskForThree(
                !Preferences.getGuestLogin(this) ?
                        VelrivelServiceUsers.updateUser(this, Preferences.getUserMeSessions(this).getId(), updateUserParams) : Observable.just(null),
                VelrivelServiceStores.getStore(this, sel_store_id),
                !Preferences.getGuestLogin(this) && Preferences.getUserMeSessions(this).getLastUsedShoppingListId() != null ?
                        VelrivelServiceLists.updateShoppingList(this, Preferences.getUserMeSessions(this).getLastUsedShoppingListId(), updateListParams) : Observable.just(null)
                ,
                response -> {
                    Theme.hudDismiss(hud);
                    // user selected store

                    Store updatedStore = response.object2;
                    // set user store to session
                    Preferences.setUserStore(this, updatedStore);
                    // set to null
                    Preferences.setEditOrder(this, null);
                    // mark the store as current in the store list
                    if (stores != null && stores.getItems() != null && stores.getItems().size() > 0 && updatedStore != null) {
                        // the matching entry becomes current in the list finish posts back
                        DataHelper.setCurrentStore(stores, updatedStore.getId());
                    }
                    // finally set this store as current store
                    currentStore = updatedStore;

                    // Reported to the caller through the result extras in finish.
                    storeSelected = true;
                    // change the favorites icon
                    favorite.setColorFilter(Theme.favoriteColor);
                    favorite.setVisibility(View.VISIBLE);
                    // hide the set store button and hide view
                    l_set_store.setVisibility(View.GONE);

                    // update the session user's selected store
                    if (Preferences.getUserMeSessions(this) != null) {
                        // The session user's selected store id is updated and written back so
                        // later reads of the session see the new store.
                        Me user = Preferences.getUserMeSessions(this);
                        // set this store as a preference
                        user.setSelectedStoreId(updatedStore.getId());
                        // save the user data
                        Preferences.setUserMeSessions(this, user);
                    }
                    // check guest login
                    if (Preferences.getGuestLogin(this)) {
                        // Guests are tracked separately: the flag goes into the result and the
                        // updated store replaces the guest store saved in setStore.
                        guestsStoreSelected = true;
                        Preferences.setGuestSelectedStore(this, updatedStore);
                    }

                    // object3 is non-null only when the list update ran, meaning a logged-in user
                    // with a last used list.
                    if (response.object3 != null) {
                        ShoppingList shoppingList = (ShoppingList) response.object3;
                        // show the list's warning message if there is one
                        if (shoppingList.getJson() != null && shoppingList.getJson().has("warning_message") && shoppingList.getJson().get("warning_message") != null) {
                            // A warning from the updated list is shown first, and the deep link or
                            // finish happens only when its button is pressed.
                            Dialog dialog = AlertDialogs.simpleErrorDialog(this,
                                    shoppingList.getJson().get("warning_message").getAsString(),
                                    (dialogInterface, i) -> deepLinkHandler());
                            dialog.show();
                        } else {
                            deepLinkHandler();
                        }
                    } else {
                        deepLinkHandler();
                    }

                },
                throwable -> {
                    Theme.hudDismiss(hud);
                    handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                });
    }

    /**
     * Runs after a successful store update to leave the screen or open a deep link.
     */
    private void deepLinkHandler() {
        // An empty url finishes at once, returning "store_selected" true to the caller.
        if (!makeThisMyStoreUrl.equals("")) {
            Uri uri = Uri.parse(makeThisMyStoreUrl);
            if (uri != null && !uri.toString().isEmpty()) {
                // A link whose type resolves to a non-empty name is posted as an IntentEvent and
                // the activity stays open; a link with no resolvable type does nothing, and the
                // screen stays as it is.
                if (!DataHelper.isNullOrEmpty(DeepLinkHandler.uriTypeName(uri.toString()))) {
                    EventBus.getDefault().post(new IntentEvent(
                            uri.toString()));
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Bound to both the name row and the directions text.
     */
    @OnClick({R.id.l_name, R.id.directions})
    public void showMap() {
        if (store != null) {
            // The map query puts the coordinates first and the name in parentheses; latitude
            // "41.88", longitude "-87.63" and name "Downtown" give the query "loc:41.88,-87.63
            // (Downtown)".
            try {
                // search for specific place on google maps
                String uri = "http://maps.google.com/maps?q=loc:"
                        + store.getLatitude() + ","
                        + store.getLongitude() + " (" + store.getName()
                        + ")";
                Intent mapsIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(uri));
                // ACTION_VIEW lets any installed app that handles the link open it; with none,
                // ActivityNotFoundException leads to the dialog below.
                startActivity(mapsIntent);
            } catch (ActivityNotFoundException anfe) {
                Dialog dialog = AlertDialogs
                        .simpleErrorDialog(
                                this,
                                getResources().getString(R.string.dialog_mapnotfound));
                // The dialog is skipped while the activity is finishing, since a dialog cannot be
                // shown on a window that is going away.
                if (!isFinishing()) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * Makes an outgoing call. If more than one number, user prompted with
     * alertdialog to decide which number
     *
     * @param l_store_phone_box - the store phone information to get the phone
     *                          number.
     */
    @OnClick(R.id.l_phone)
    public void callStore(View l_store_phone_box) {
        // get the phone textview
        TextView store_phone_textview = l_store_phone_box
                .findViewById(R.id.phone);
        // Uses the rendered phone text, so markdown has already been converted by
        // prepareViewTheme.
        String store_number = store_phone_textview.getText().toString();
        // Splitting on runs of line breaks drops blank lines; an empty text still yields one empty
        // element, which then matches nothing.
        String[] phoneLines = store_number.split("[\\r\\n]+");
        // save matchedPhoneNumbers to arraylist
        ArrayList<String> matchedNumbers = new ArrayList<>();
        // create matching pattern for entire number ex: 123-456-7890
        Pattern p = Pattern.compile("(\\+\\d{1,2}\\s)?\\(?\\d{3}\\)?[\\s.-]?\\d{3}[\\s.-]?\\d{4}$");
        // With several lines, each matching line contributes its number and lines without one are
        // dropped.
        if (phoneLines.length > 1) {
            // add all phone numbers to one list then user prompt
            Matcher rx;
            for (int j = 0; j < phoneLines.length; j++) {
                try {
                    rx = p.matcher(phoneLines[j]);
                    if (rx.find()) {
                        matchedNumbers.add(rx.group(0));
                    }
                } catch (PatternSyntaxException patternSyntaxException) {
                    // regex exception
                    Log.e("com.velrivel.android", "phone number matching exception - "
                            + patternSyntaxException.getMessage());
                }
            }
            // execute the first item
            if (matchedNumbers.size() == 1) {
                // intent to dial phone
                try {
                    // ACTION_DIAL opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:"
                            + matchedNumbers.get(0)));
                    startActivity(dialIntent);
                } catch (PatternSyntaxException e) {
                    Log.e("com.velrivel.android", "phone number matching exception - "
                            + e.getMessage());
                } catch (Exception e) {
                    // Any failure to start the dialer, such as having no dialer app, ends in a
                    // toast instead of a crash.
                    AlertDialogs.showToast(this, "Unable to launch phone application.");
                }
            } else if (matchedNumbers.size() > 1) {
                // user prompt for which number to dial
                final String[] phoneNumbersAsItems = matchedNumbers
                        .toArray(new String[0]);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.which_num_to_call));
                // The tapped index selects the number in the same order the lines appeared.
                builder.setItems(phoneNumbersAsItems,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // intent to dial phone
                                try {
                                    Intent dialIntent = new Intent(
                                            Intent.ACTION_DIAL);
                                    dialIntent
                                            .setData(Uri.parse("tel:"
                                                    + phoneNumbersAsItems[which]));
                                    startActivity(dialIntent);
                                } catch (Exception e) {
                                    AlertDialogs.showToast(
                                            LocationDetailsActivity.this,
                                            getResources().getString(R.string.err_unable_to_launch_phone));
                                }
                            }
                        });
                // Cancel only closes the chooser, and the dialog stays cancelable by back or an
                // outside tap.
                builder.setNegativeButton(getResources().getString(R.string.cancel), null);
                AlertDialog dialog = builder.create();
                dialog.setCancelable(true);
                // The negative button exists only once shown, so its color is set in the show
                // listener.
                dialog.setOnShowListener(dialogInterface -> {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Theme.primaryColor);
                });
                dialog.show();
            }
        } else if (phoneLines.length == 1) {
            // check if number contains any chars
            try {
                // A single line dials its match; a line without a number does nothing.
                Matcher rx = p.matcher(phoneLines[0]);
                if (rx.find()) {
                    Intent dialIntent = new Intent(
                            Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:"
                            + rx.group(0)));
                    startActivity(dialIntent);
                }
            } catch (PatternSyntaxException patternSyntaxException) {
                // regex exception
                Log.e("com.velrivel.android", "phone number matching exception - "
                        + patternSyntaxException.getMessage());
            } catch (Exception e) {
                // Any failure to start the dialer ends in a toast.
                AlertDialogs.showToast(this, getResources().getString(R.string.err_unable_to_launch_phone));
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Prefers the extra and falls back to the field, which holds the saved store when no extra
        // was given.
        Store selectedStore = store;
        if (intent != null && intent.hasExtra("store")) {
            selectedStore = intent.getParcelableExtra("store");
        }
        // just to ensure we have the store and not null
        if (selectedStore != null
                && !DataHelper.isNullOrEmpty(selectedStore.getLatitude())
                && !DataHelper.isNullOrEmpty(selectedStore.getLongitude())) {
            // make the map visible
            map_layout.setVisibility(View.VISIBLE);
            // create the location object
            LatLng storeLocation = new LatLng(
                    Double.parseDouble(selectedStore.getLatitude()),
                    Double.parseDouble(selectedStore.getLongitude()));
            // size of zoom
            float zoom_size = 15f;
            // animation duration in milliseconds
            int time_interval = 2000;
            // add marker to the map
            googleMap.addMarker(new MarkerOptions().position(storeLocation)
                    .title(selectedStore.getName()));
            // move to location
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    storeLocation, zoom_size));
            // animate to location
            googleMap.animateCamera(CameraUpdateFactory.zoomIn());
            // animate the zoom to 15f over 2 seconds
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(zoom_size),
                    time_interval, null);
        } else {
            // Without coordinates the whole map section is hidden instead of showing an empty map.
            map_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        // we have to unregister this activity
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Handles final clean up operations.
     */
    @Override
    public void onDestroy() {
        // Cancelling both subscriptions stops callbacks that would touch views or show dialogs
        // after the activity is gone.
        super.onDestroy();
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        if (subscriptionTwoCalls != null) {
            subscriptionTwoCalls.unsubscribe();
        }
        Theme.hudDismiss(hud);
        // Unbinding comes after the subscriptions are cancelled, so no callback can run against
        // released views.
        unbinder.unbind();
    }
}
