package com.velrivel.android.consumer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.velrivel.android.consumer.databinding.ActivityLocationDetailsBinding;
import com.velrivel.android.consumer.databinding.ContentLocationDetailBinding;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.velrivel.android.consumer.LocationsActivityTest.DOWNTOWN;
import static com.velrivel.android.consumer.LocationsActivityTest.UPTOWN;
import static com.velrivel.android.consumer.LocationsActivityTest.alert;
import static com.velrivel.android.consumer.LocationsActivityTest.message;
import static com.velrivel.android.consumer.LocationsActivityTest.press;
import static com.velrivel.android.consumer.LocationsActivityTest.serverField;
import static com.velrivel.android.consumer.LocationsActivityTest.signIn;
import static com.velrivel.android.consumer.LocationsActivityTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store details, through their own screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LocationDetailsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    /** The details of a store (null: none passed), once the spinner is down. */
    private LocationDetailsActivity open(String storeId) {
        EventBus.getDefault().removeAllStickyEvents();
        Intent intent = new Intent(app, LocationDetailsActivity.class);
        if (storeId != null) intent.putExtra("store", store(server, storeId)).putExtra("make_this_my_store_url", "");
        LocationDetailsActivity a = Robolectric.buildActivity(LocationDetailsActivity.class, intent).setup().get();
        ServerRule.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && !(d instanceof AlertDialog)));
        return a;
    }

    private static String text(Activity a, int id) {
        return LocationsActivityTest.text(a.getWindow().getDecorView(), id);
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
        LocationDetailsActivity a = open("2");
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
        LocationDetailsActivity a = open(null);
        assertEquals(DOWNTOWN, text(a, R.id.name));
        assertEquals(View.VISIBLE, shown(a, R.id.catering));
        assertEquals(View.GONE, shown(a, R.id.l_set_store));
    }

    @Test
    public void withNoStoreAtAllTheSpinnerIsNotLeftUp() {
        LocationDetailsActivity a = open(null);
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
        assertEquals("", text(a, R.id.name));
    }

    @Test
    public void directionsOpenMapsOrSayNoMapsAppIsThere() {
        LocationDetailsActivity a = open("1");
        click(a, R.id.directions);
        Intent maps = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("http://maps.google.com/maps?q=loc:44.9778,-93.2650 (" + DOWNTOWN + ")", maps.getDataString());
        shadowOf(app).checkActivities(true);
        click(a, R.id.directions);
        assertEquals("No maps application was found.", message(alert()));
    }

    @Test
    public void callingOffersAChoiceOfSeveralNumbersAndDialsOne() {
        LocationDetailsActivity a = open("1");
        click(a, R.id.l_phone);
        ListView numbers = alert().getListView();
        assertEquals(2, numbers.getAdapter().getCount());
        numbers.performItemClick(numbers.getAdapter().getView(1, null, numbers), 1, 1);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:(612) 555-0101", dial.getDataString());
    }

    @Test
    public void callingASingleNumberDialsIt() {
        LocationDetailsActivity a = open("2");
        click(a, R.id.l_phone);
        assertEquals("tel:(612) 555-0200", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingTheStoreAsAUserMovesTheActiveListAndReportsBack() {
        signIn(server, "1");
        LocationDetailsActivity a = open("2");
        click(a, R.id.set_store);
        ServerRule.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(message(alert()).startsWith(UPTOWN + " will become your store."));
        press(AlertDialog.BUTTON_POSITIVE);
        ServerRule.waitUntil(() -> "2".equals(Preferences.getUserStore(app).getId()));
        assertTrue(message(alert()).contains("not available at " + UPTOWN));
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("store_selected", false));
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("guest_store_selected", true));
        assertEquals("2", serverField(server, "users", "101", "selected_store_id"));
        assertEquals("2", serverField(server, "shopping_lists", "201", "store_id"));
    }

    @Test
    public void cateringSwitchesToTheRelatedCateringStore() {
        signIn(server, "3");
        LocationDetailsActivity a = open("1");
        click(a, R.id.catering);
        ServerRule.waitUntil(() -> "4".equals(Preferences.getUserStore(app).getId()));
        assertEquals("4", serverField(server, "users", "101", "selected_store_id"));
        // the kitchen sells none of the list's products: a warning, then the screen closes
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }
}
