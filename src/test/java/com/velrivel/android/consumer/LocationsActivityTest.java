/*
 * Robolectric tests for LocationsActivity (its store list, map pins, name search, distance sheet
 * and filter screen) and for LocationDetailsActivity, run against ServerRule's JSON state. setUp
 * places the device near Uptown with a simulated GPS fix and grants location, then registers the
 * test on the default EventBus so the events posted for the main screen build up in events;
 * tearDown unregisters it. The static helpers read stores from the server state, sign a user in
 * through Preferences, lay out the store RecyclerView to read its rows, and find the newest alert
 * or explainer dialog. The tests click views, wait with ServerRule.waitUntil, and then check rows,
 * pins, saved preferences and fields written back to the server.
 */
package com.velrivel.android.consumer;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.velrivel.android.consumer.databinding.ActivityLocationDetailsBinding;
import com.velrivel.android.consumer.databinding.ContentLocationDetailBinding;
import com.velrivel.android.consumer.helper.events.IntentEvent;
import com.velrivel.android.consumer.helper.events.LocationsUpdateEvent;
import com.velrivel.android.consumer.helper.events.StoresEvent;
import com.velrivel.android.consumer.helper.fragments.StoresSearchDistanceBottomFragment;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.Stores;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store locator and the store details, through their own screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LocationsActivityTest {

    /**
     * Store names as they appear in the server's seed data; list rows and pin titles are compared
     * against these.
     */
    static final String DOWNTOWN = "Velrivel Market Downtown", UPTOWN = "Velrivel Market Uptown",
            DULUTH = "Velrivel Market Duluth", CATERING = "Velrivel Catering Kitchen", ONLINE = "Velrivel Online Warehouse";
    /**
     * Both location permissions are always granted or denied together.
     */
    static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Rule
    public final ServerRule server = new ServerRule();

    final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Filled in order of arrival: a LocationsUpdateEvent is stored as it is, an IntentEvent as its
     * uri.
     */
    final List<Object> events = new ArrayList<>();

    /** Records the events the main screen would get. */
    @Subscribe
    public void on(LocationsUpdateEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(IntentEvent e) {
        events.add(e.uri);
    }

    /** The device is at Uptown with location allowed; nobody is signed in. */
    @Before
    public void setUp() {
        // Sticky events live in the EventBus singleton across tests, and registering delivers any
        // that match a subscriber, so they are cleared before registration.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().register(this);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(44.9490);
        here.setLongitude(-93.2980);
        here.setTime(System.currentTimeMillis());
        // simulateLocation on the shadow LocationManager makes this fix the one the screen reads
        // for the GPS provider.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(app).grantPermissions(LOCATION);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    static JsonObject find(ServerRule server, String collection, String id) {
        return server.server.state().with(d -> {
            for (JsonElement e : d.getAsJsonArray(collection)) {
                // The match is deep-copied so the caller holds an object detached from the live
                // state. When no id matches the result is null, and serverField or store then
                // fails on it.
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject().deepCopy();
            }
            return null;
        });
    }

    static String serverField(ServerRule server, String collection, String id, String field) {
        return find(server, collection, id).get(field).getAsString();
    }

    static Store store(ServerRule server, String id) {
        return new Gson().fromJson(find(server, "stores", id), Store.class);
    }

    /** Signs user 101 in (active and last used list 201) with the given saved store. */
    static void signIn(ServerRule server, String storeId) {
        Context app = ApplicationProvider.getApplicationContext();
        Preferences.setToken(app, "signed-in-token");
        // Only the id and the last used list are set; every other Me field keeps its Gson default.
        Preferences.setUserMeSessions(app, new Gson().fromJson("{\"id\":\"101\",\"last_used_shopping_list_id\":\"201\"}", Me.class));
        Preferences.setActiveListId(app, "201");
        Preferences.setUserStore(app, store(server, storeId));
    }

    LocationsActivity open() {
        return Robolectric.buildActivity(LocationsActivity.class, new Intent(app, LocationsActivity.class)).setup().get();
    }

    static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.stores_list);
        // A fixed 1000 px width with unbounded height makes the RecyclerView lay out every row, so
        // its children cover all stores and not only those that would fit on a screen.
        rv.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(0, UNSPECIFIED));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        return rv;
    }

    static List<String> rows(Activity a) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = list(a);
        // With every row laid out, child order matches adapter order.
        for (int i = 0; i < rv.getChildCount(); i++) names.add(text(rv.getChildAt(i), R.id.store_name));
        return names;
    }

    static View row(Activity a, String name) {
        // A name not in the list gives indexOf -1 and so a null view.
        return list(a).getChildAt(rows(a).indexOf(name));
    }

    static List<String> loaded(Activity a) {
        // Returns the first non-empty list it sees, not a settled final one; later changes need
        // their own waits.
        ServerRule.waitUntil(() -> !rows(a).isEmpty());
        return rows(a);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static GoogleMap map(Activity a) {
        // A one-element array lets the callback lambda hand the map out.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((LocationsActivity) a).getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        ServerRule.waitUntil(() -> map[0] != null);
        return map[0];
    }

    static List<String> pins(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker m : map.getMarkers()) titles.add(m.getTitle());
        return titles;
    }

    static AlertDialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest and skips dismissed dialogs and non-alert ones such as
        // progress spinners or explainers.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) return (AlertDialog) shown.get(i);
        }
        throw new AssertionError("no alert dialog");
    }

    static String message(AlertDialog dialog) {
        return text(dialog.getWindow().getDecorView(), android.R.id.message);
    }

    /** A button of the latest alert; its listener runs on the next main-loop turn. */
    static void press(int button) {
        alert().getButton(button).performClick();
        // The always-true wait is there only to give the main loop the turn the listener needs.
        ServerRule.waitUntil(() -> true);
    }

    static View explainer(int id) {
        // The explainer is a dialog with its own layout, so it is found by looking for the view id
        // in every shown dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(id) != null) return d.findViewById(id);
        throw new AssertionError("no explainer");
    }

    static void search(Activity a, String text) {
        EditText search = a.findViewById(R.id.search_stores);
        search.setText(text);
        // Firing the editor action goes through the same path as the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void firstLoadListsTheNearestStoresInOrderOfDistanceWithTheirPins() {
        LocationsActivity a = open();
        // Rows are sorted by distance from the simulated fix, with Uptown first. ONLINE is listed
        // last and gets no pin.
        assertEquals(asList(UPTOWN, CATERING, DOWNTOWN, DULUTH, ONLINE), loaded(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.map_layout).getVisibility());
        assertEquals(asList(UPTOWN, CATERING, DOWNTOWN, DULUTH), pins(map(a)));
    }

    @Test
    public void explainerComesFirstAndGrantingLoadsTheNearestStores() {
        shadowOf(app).denyPermissions(LOCATION);
        LocationsActivity a = open();
        // The explainer's title is a sibling of its save button.
        assertEquals("Let Velrivel use your location", text((View) explainer(R.id.save).getParent(), R.id.title));
        explainer(R.id.save).performClick();
        // Robolectric records the permission request, and the test delivers the result by hand
        // with the same request code 1.
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(LOCATION);
        a.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(asList(UPTOWN, CATERING, DOWNTOWN, DULUTH, ONLINE), loaded(a));
    }

    @Test
    public void withoutLocationTheStoresComeByName() {
        shadowOf(app).denyPermissions(LOCATION);
        LocationsActivity a = open();
        explainer(R.id.dismiss).performClick();
        // With location refused, the physical stores come alphabetically and ONLINE stays last.
        assertEquals(asList(CATERING, DOWNTOWN, DULUTH, UPTOWN, ONLINE), loaded(a));
    }

    @Test
    public void nameSearchShowsOnlyMatchingStoresAndPinsThemOrTheEmptyState() {
        // User 101 signs in with store 3 saved.
        signIn(server, "3");
        LocationsActivity a = open();
        loaded(a);
        search(a, "uptown");
        ServerRule.waitUntil(() -> rows(a).equals(asList(UPTOWN)));
        assertEquals(1, map(a).getMarkers().size());
        // Each marker's tag holds its Store; Uptown's id is 2.
        assertEquals("2", ((Store) map(a).getMarkers().get(0).getTag()).getId());
        // no match: the empty state
        search(a, "nowhere");
        // A search with no match shows an alert instead of rows.
        ServerRule.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("No store found", message(alert()));
    }

    @Test
    public void distancePickerNarrowsTheList() {
        LocationsActivity a = open();
        loaded(a);
        a.findViewById(R.id.range).performClick();
        // The bottom sheet is added asynchronously, so the test waits for a fragment before
        // looking it up.
        ServerRule.waitUntil(() -> !a.getSupportFragmentManager().getFragments().isEmpty());
        StoresSearchDistanceBottomFragment sheet = (StoresSearchDistanceBottomFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StoresSearchDistanceBottomFragment).findFirst().get();
        ((LinearLayout) sheet.getView().findViewById(R.id.distance_options)).getChildAt(1).performClick();
        assertEquals("Within 1 mi", text(a.getWindow().getDecorView(), R.id.range));
        ServerRule.waitUntil(() -> rows(a).equals(asList(UPTOWN)));
    }

    @Test
    public void filterScreenNarrowsTheList() {
        signIn(server, "3");
        LocationsActivity a = open();
        loaded(a);
        shadowOf(a).clickMenuItem(R.id.filter);
        // The filter screen is started for a result, and the distance extra goes as the string
        // "0".
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("0", request.getStringExtra("store.filter.distance"));
        // The filter activity is built from that very intent, and its result is handed back
        // through receiveResult as if it had returned.
        StoreSearchFilterDialogActivity filter = Robolectric.buildActivity(StoreSearchFilterDialogActivity.class, request).setup().get();
        filter.findViewById(R.id.filter_delivery).performClick();
        filter.findViewById(R.id.filter_save).performClick();
        shadowOf(a).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // the saved store first, then the other delivering store
        ServerRule.waitUntil(() -> rows(a).equals(asList(DULUTH, DOWNTOWN)));
    }

    @Test
    public void pinInfoWindowOpensTheDetails() {
        LocationsActivity a = open();
        loaded(a);
        GoogleMap map = map(a);
        Marker downtown = map.getMarkers().get(pins(map).indexOf(DOWNTOWN));
        // The info window shows the store name and its address lines, the last followed by a
        // newline.
        View window = downtown.showInfoWindow();
        assertEquals(DOWNTOWN, text(window, R.id.store_name));
        assertEquals("100 Main Street\nSuite 1\n", text(window, R.id.address));
        map.clickInfoWindow(downtown);
        Intent details = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(LocationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", ((Store) details.getParcelableExtra("store")).getId());
        // Opening the details also leaves a sticky StoresEvent on the bus.
        assertNotNull(EventBus.getDefault().getStickyEvent(StoresEvent.class));
    }

    @Test
    public void theSavedStoresPinOutsideTheResultOpensItsDetails() {
        signIn(server, "3");
        LocationsActivity a = open();
        loaded(a);
        // Narrowing to distance option 1 leaves only Uptown in the list, yet the saved store 3
        // (Duluth) keeps a pin that can still be tapped.
        a.saveDistance(1);
        ServerRule.waitUntil(() -> rows(a).equals(asList(UPTOWN)));
        GoogleMap map = map(a);
        Marker duluth = map.getMarkers().get(pins(map).indexOf(DULUTH));
        duluth.showInfoWindow();
        map.clickInfoWindow(duluth);
        assertEquals("3", ((Store) shadowOf(a).getNextStartedActivityForResult().intent.getParcelableExtra("store")).getId());
    }

    @Test
    public void aListPassedInReportsTheModifiedCartOnReturnFromTheDetails() {
        signIn(server, "3");
        // Seed list 201 is wrapped as the single item of a ShoppingLists and passed in with a
        // second string extra.
        ShoppingLists lists = new Gson().fromJson("{\"items\":[" + find(server, "shopping_lists", "201") + "]}", ShoppingLists.class);
        LocationsActivity a = Robolectric.buildActivity(LocationsActivity.class, new Intent(app, LocationsActivity.class)
                .putExtra("list", lists).putExtra("identifierbreinify", "breinify")).setup().get();
        loaded(a);
        row(a, UPTOWN).performClick();
        // The details screen reports RESULT_OK, and that return is what makes the list screen log
        // the event below.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        ServerRule.waitUntil(() -> !ShadowLog.getLogsForTag("BreinifyEventManager").isEmpty());
        // The logged message names the saved store 3 and the list's item count.
        assertTrue(ShadowLog.getLogsForTag("BreinifyEventManager").get(0).msg.contains("store 3, 3 items"));
    }

    @Test
    public void settingAStoreUpdatesUserStoreAndListThenRedrawsAndBackReturnsSelected() {
        signIn(server, "3");
        LocationsActivity a = open();
        loaded(a);
        row(a, UPTOWN).findViewById(R.id.store_set).performClick();
        // The confirm dialog's positive button starts the change. The same store id must then
        // appear in Preferences, in the server's user and in list 201.
        press(AlertDialog.BUTTON_POSITIVE);
        ServerRule.waitUntil(() -> "2".equals(Preferences.getUserStore(app).getId()));
        assertEquals("2", serverField(server, "users", "101", "selected_store_id"));
        assertEquals("2", serverField(server, "shopping_lists", "201", "store_id"));
        assertEquals(View.VISIBLE, row(a, UPTOWN).findViewById(R.id.store_current).getVisibility());
        // the list's bananas are not sold there: the warning comes before the main screen is told
        assertTrue(message(alert()).contains("not available at " + UPTOWN));
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(events.get(0) instanceof LocationsUpdateEvent);
        a.finish(); // where back ends (Robolectric's back press skips the activity's own finish)
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("store_selected", false));
    }

    @Test
    public void rowDirectionsOpenMapsAndCateringSwitchesToTheCateringStore() {
        signIn(server, "3");
        LocationsActivity a = open();
        loaded(a);
        row(a, DOWNTOWN).findViewById(R.id.store_directions).performClick();
        Intent maps = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The maps URI is built from the store's latitude and longitude followed by its name in
        // parentheses.
        assertEquals("http://maps.google.com/maps?q=loc:44.9778,-93.2650 (" + DOWNTOWN + ")", maps.getDataString());
        // The catering button moves the saved store to the catering store 4, with no confirmation
        // in between.
        row(a, DOWNTOWN).findViewById(R.id.store_catering).performClick();
        ServerRule.waitUntil(() -> "4".equals(Preferences.getUserStore(app).getId()));
        assertEquals("4", serverField(server, "users", "101", "selected_store_id"));
    }

    @Test
    public void selectModePicksOnTapAndOpensTheConfiguredAddress() {
        // With store 2 saved, the screen opens in select mode. Tapping a row sets the store at
        // once and posts an IntentEvent whose uri is the configured address.
        signIn(server, "2");
        LocationsActivity a = open();
        loaded(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.select_store_title).getVisibility());
        row(a, DOWNTOWN).performClick();
        ServerRule.waitUntil(() -> events.contains("velrivel://lists"));
        assertEquals("1", serverField(server, "users", "101", "selected_store_id"));
    }

    @Test
    public void shopperIntentPresetsTheFulfilmentAndSetsWithoutAsking() {
        // The shopper extras preset drop_off fulfilment, which leaves only Uptown. Rows then hide
        // their address, and setting a store saves it as the guest store without asking.
        LocationsActivity a = Robolectric.buildActivity(LocationsActivity.class, new Intent(app, LocationsActivity.class)
                .putExtra("is.shopper.intent", true).putExtra("store.fulfillment_type", "drop_off")).setup().get();
        assertEquals(asList(UPTOWN), loaded(a));
        assertEquals(View.GONE, row(a, UPTOWN).findViewById(R.id.store_address).getVisibility());
        row(a, UPTOWN).findViewById(R.id.store_set).performClick();
        ServerRule.waitUntil(() -> Preferences.getGuestSelectedStore(app) != null);
        assertEquals("2", Preferences.getGuestSelectedStore(app).getId());
    }

    @Test
    public void shopperSearchShowsTheStoresItWasGiven() {
        // The stores to show come in the intent and are listed as given.
        Stores given = new Gson().fromJson("{\"items\":[" + find(server, "stores", "3") + "]}", Stores.class);
        LocationsActivity a = Robolectric.buildActivity(LocationsActivity.class, new Intent(app, LocationsActivity.class)
                .putExtra("is.shopper.intent.search", true).putExtra("places.stores.list", given)).setup().get();
        assertEquals(asList(DULUTH), loaded(a));
    }

    @Test
    public void appliesTheSavedConfigurationColours() {
        // The nav-bar colour from the saved configuration ends up as the status-bar colour.
        // Theme.navBarColor is static, so the old value is put back afterwards for the other
        // tests.
        Preferences.setStoreConfiguration(app, new Configuration(JsonParser.parseString(
                "{\"colors\":{\"mobile-color-nav-bar\":\"#123456\"}}").getAsJsonObject()));
        int navBar = Theme.navBarColor;
        assertEquals(0xFF123456, open().getWindow().getStatusBarColor());
        Theme.setNavBarColor(navBar);
    }

    @Test
    public void aRefusedSessionKeepsTheSavedStore() {
        signIn(server, "3");
        // Replacing the token makes the server refuse the session after confirmation; the second
        // alert's title is the error code.
        Preferences.setToken(app, "expired-token");
        LocationsActivity a = open();
        loaded(a);
        row(a, DOWNTOWN).findViewById(R.id.store_set).performClick();
        AlertDialog confirm = alert();
        press(AlertDialog.BUTTON_POSITIVE);
        ServerRule.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != confirm);
        assertEquals("sign_out_required", text(alert().getWindow().getDecorView(), R.id.alertTitle));
        assertEquals("3", Preferences.getUserStore(app).getId());
        // The local saved store stays 3, and the server keeps its own seeded value for the user.
        assertEquals("1", serverField(server, "users", "101", "selected_store_id"));
    }

    @Test
    public void guestChoiceInTheDetailsClosesTheListAsSelected() {
        // The controller is kept so the list can be paused and stopped as it would be while the
        // details are on top.
        ActivityController<LocationsActivity> list = Robolectric.buildActivity(LocationsActivity.class,
                new Intent(app, LocationsActivity.class)).setup();
        loaded(list.get());
        row(list.get(), UPTOWN).performClick();
        Intent request = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        list.pause().stop();
        // Details are built from the list's own request, and nobody is signed in, so set_store
        // makes a guest choice.
        LocationDetailsActivity details = Robolectric.buildActivity(LocationDetailsActivity.class, request).setup().get();
        details.findViewById(R.id.set_store).performClick();
        ServerRule.waitUntil(details::isFinishing);
        assertTrue(shadowOf(details).getResultIntent().getBooleanExtra("guest_store_selected", false));
        assertEquals("2", Preferences.getGuestSelectedStore(app).getId());
        // The stopped list finishes too, with store_selected in its result.
        assertTrue(list.get().isFinishing());
        assertTrue(shadowOf(list.get()).getResultIntent().getBooleanExtra("store_selected", false));
    }

    // ---- store details ----

    /** The details of a store (null: none passed), once the spinner is down. */
    private LocationDetailsActivity details(String storeId) {
        // Cleared so the details screen does not pick up a StoresEvent left behind by an earlier
        // step.
        EventBus.getDefault().removeAllStickyEvents();
        Intent intent = new Intent(app, LocationDetailsActivity.class);
        // The store travels with an empty make_this_my_store_url extra.
        if (storeId != null) intent.putExtra("store", store(server, storeId)).putExtra("make_this_my_store_url", "");
        LocationDetailsActivity a = Robolectric.buildActivity(LocationDetailsActivity.class, intent).setup().get();
        // The load is finished once no non-alert dialog (the spinner) is still showing; alerts may
        // stay up.
        ServerRule.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && !(d instanceof AlertDialog)));
        return a;
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** A click, then a main-loop turn: ButterKnife's debouncing listener takes one click per turn. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ServerRule.waitUntil(() -> true);
    }

    @Test
    public void showsTheStoreWithItsFulfilmentTypesHoursAndMapMarker() {
        LocationDetailsActivity a = details("2");
        assertEquals(UPTOWN, text(a, R.id.name));
        assertEquals("2500 Hennepin Avenue\nMinneapolis, MN 55405", text(a, R.id.address));
        assertEquals("Daily 6am - 11pm", text(a, R.id.hours));
        assertEquals(View.VISIBLE, shown(a, R.id.l_pickup));
        assertEquals(View.GONE, shown(a, R.id.l_delivery));
        assertEquals("Locker drop-off", text(a, R.id.lbl_drop_off));
        assertEquals(View.VISIBLE, shown(a, R.id.l_dropoff));
        assertEquals(View.GONE, shown(a, R.id.l_store_description));
        assertEquals(View.GONE, shown(a, R.id.catering));
        assertEquals(View.VISIBLE, shown(a, R.id.map_layout));
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        ServerRule.waitUntil(() -> map[0] != null);
        assertEquals(UPTOWN, map[0].getMarkers().get(0).getTitle());
        // the layouts hold every view of their view bindings
        assertNotNull(ContentLocationDetailBinding.bind((View) a.findViewById(R.id.scrollView).getParent()));
        assertNotNull(ActivityLocationDetailsBinding.bind(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)));
    }

    @Test
    public void withoutAStoreExtraTheSavedStoreIsShown() {
        Preferences.setUserStore(app, store(server, "1"));
        LocationDetailsActivity a = details(null);
        assertEquals(DOWNTOWN, text(a, R.id.name));
        assertEquals(View.VISIBLE, shown(a, R.id.catering));
        // Without a store extra the saved store is shown, and the set-store row is hidden.
        assertEquals(View.GONE, shown(a, R.id.l_set_store));
    }

    @Test
    public void withNoStoreAtAllTheSpinnerIsNotLeftUp() {
        LocationDetailsActivity a = details(null);
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
        // With no store passed and none saved, the name stays empty.
        assertEquals("", text(a, R.id.name));
    }

    @Test
    public void directionsOpenMapsOrSayNoMapsAppIsThere() {
        LocationDetailsActivity a = details("1");
        click(a, R.id.directions);
        Intent maps = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("http://maps.google.com/maps?q=loc:44.9778,-93.2650 (" + DOWNTOWN + ")", maps.getDataString());
        // With checkActivities on, startActivity fails for an intent nothing resolves, so the
        // second tap shows the alert.
        shadowOf(app).checkActivities(true);
        click(a, R.id.directions);
        assertEquals("No maps application was found.", message(alert()));
    }

    @Test
    public void callingOffersAChoiceOfSeveralNumbersAndDialsOne() {
        LocationDetailsActivity a = details("1");
        click(a, R.id.l_phone);
        // Downtown has two phone numbers, so tapping offers a list to choose from.
        ListView numbers = alert().getListView();
        assertEquals(2, numbers.getAdapter().getCount());
        // Choosing the second entry dials that number.
        numbers.performItemClick(numbers.getAdapter().getView(1, null, numbers), 1, 1);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:(612) 555-0101", dial.getDataString());
    }

    @Test
    public void callingASingleNumberDialsIt() {
        LocationDetailsActivity a = details("2");
        click(a, R.id.l_phone);
        // With only one number there is no list, and the dialer opens straight away.
        assertEquals("tel:(612) 555-0200", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingTheStoreAsAUserMovesTheActiveListAndReportsBack() {
        signIn(server, "1");
        LocationDetailsActivity a = details("2");
        click(a, R.id.set_store);
        ServerRule.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The confirm message begins with the store name.
        assertTrue(message(alert()).startsWith(UPTOWN + " will become your store."));
        press(AlertDialog.BUTTON_POSITIVE);
        ServerRule.waitUntil(() -> "2".equals(Preferences.getUserStore(app).getId()));
        assertTrue(message(alert()).contains("not available at " + UPTOWN));
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("store_selected", false));
        // A signed-in choice reports store_selected and sets guest_store_selected to false; the
        // default true would show if the extra were missing.
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("guest_store_selected", true));
        assertEquals("2", serverField(server, "users", "101", "selected_store_id"));
        assertEquals("2", serverField(server, "shopping_lists", "201", "store_id"));
    }

    @Test
    public void cateringSwitchesToTheRelatedCateringStore() {
        signIn(server, "3");
        LocationDetailsActivity a = details("1");
        // Tapping catering switches the saved store to the related catering store 4.
        click(a, R.id.catering);
        ServerRule.waitUntil(() -> "4".equals(Preferences.getUserStore(app).getId()));
        assertEquals("4", serverField(server, "users", "101", "selected_store_id"));
        // the kitchen sells none of the list's products: a warning, then the screen closes
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }
}
