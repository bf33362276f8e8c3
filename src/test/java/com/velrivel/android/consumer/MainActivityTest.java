/*
 * Drives the main screen, the sign-in chooser and the landing screen under Robolectric, checking
 * which screen or tab each tap, menu item or EventBus event leads to. Every test gets a fresh
 * StubServer from ServerRule, and the preferences for token, store and store configuration are
 * written before an activity is built because the activities read them during setup. Taps go
 * through tap(), which clicks and then idles the main looper. Started screens are read back with
 * nextStarted() or the shadow application, and each read removes the intent it inspects. So the
 * checks must follow the taps in the same order.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velrivel.android.consumer.address.AddressBookActivity;
import com.velrivel.android.consumer.databinding.ActivityMainBinding;
import com.velrivel.android.consumer.fragments.lists.ListsFragment;
import com.velrivel.android.consumer.fragments.scango.ScanGoPromptFragment;
import com.velrivel.android.consumer.fragments.user.UserProductsFragment;
import com.velrivel.android.consumer.helper.events.IntentEvent;
import com.velrivel.android.consumer.helper.events.LocationsUpdateEvent;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.utils.Preferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, the guest's chooser and the landing tiles. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * ServerRule starts a new StubServer before each test and points the API and asset preferences
     * at it, so changes one test makes to server data never reach another.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The Robolectric application; started activities and preferences are read and written through
     * it.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /** Taps a view as a user would (the bound click listeners take one tap per main-loop turn). */
    static void tap(Activity activity, int id) {
        // The idle after the click lets anything the listener posts to the main looper, such as a
        // fragment transaction, run before the caller asserts, and lets the next tap register.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Removes the oldest activity intent the application started and returns its class name, or
     * null when nothing was started; a second call for the same tap therefore sees the next screen
     * or null.
     */
    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theMainScreenSwitchesTabsAndOpensTheMenuScreens() {
        // Stored before the activity is built so setup runs with a signed-in token.
        Preferences.setToken(app, "signed-in-token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding binding = ActivityMainBinding.bind(main.findViewById(R.id.main_root));

        // Three tabs, starting on the lists tab, and with no store in preferences the location
        // title shows the prompt.
        assertEquals(3, binding.bottomNavigation.getItemsCount());
        assertEquals("My Lists", binding.toolbarTitle.getText().toString());
        assertEquals("Choose your store", binding.locationTitle.getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main) instanceof ListsFragment);
        // Clicking the tab's view goes through the navigation listener; the idle lets the fragment
        // swap commit before findFragmentById reads it.
        binding.bottomNavigation.getViewAtPosition(MainActivity.TAB_PAST_BUYS).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Past Purchases", binding.toolbarTitle.getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main) instanceof UserProductsFragment);
        // changeFragment sets the current tab and the title at once (asserted before idling),
        // while the new fragment is only in place after the looper idles.
        main.changeFragment(MainActivity.TAB_SCAN_GO);
        assertEquals(MainActivity.TAB_SCAN_GO, binding.bottomNavigation.getCurrentItem());
        assertEquals("Scan & Go", binding.toolbarTitle.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main) instanceof ScanGoPromptFragment);

        // The location title starts the locator for a result, so its intent is read from the
        // activity's shadow rather than the application's queue.
        tap(main, R.id.location_title);
        Intent locations = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LocationsActivity.class.getName(), locations.getComponent().getClassName());

        // Each menu item is checked right after its click because nextStarted consumes one intent;
        // the cart item starts nothing and instead returns to the lists tab.
        shadowOf(main).clickMenuItem(R.id.action_lists);
        assertEquals(ListsActivity.class.getName(), nextStarted());
        shadowOf(main).clickMenuItem(R.id.action_landing);
        assertEquals(LandingActivity.class.getName(), nextStarted());
        shadowOf(main).clickMenuItem(R.id.action_fuel_rewards);
        assertEquals(FuelRewardsHistory.class.getName(), nextStarted());
        shadowOf(main).clickMenuItem(R.id.action_address_book);
        assertEquals(AddressBookActivity.class.getName(), nextStarted());
        shadowOf(main).clickMenuItem(R.id.action_cart);
        assertEquals(MainActivity.TAB_LISTS, binding.bottomNavigation.getCurrentItem());
    }

    @Test
    public void aStoreChangeShowsTheNewStoreAndTheTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding binding = ActivityMainBinding.bind(main.findViewById(R.id.main_root));
        // The event carries only a tab index, so the store name asserted below must come from the
        // store written to preferences here, before the post.
        Preferences.setUserStore(app, new Gson().fromJson("{\"id\":\"1\",\"name\":\"Velrivel Market Downtown\"}", Store.class));

        // The assertions follow the post with no idle, so the subscriber runs during post on the
        // test thread.
        EventBus.getDefault().post(new LocationsUpdateEvent(MainActivity.TAB_PAST_BUYS));

        assertEquals("Velrivel Market Downtown", binding.locationTitle.getText().toString());
        assertEquals(MainActivity.TAB_PAST_BUYS, binding.bottomNavigation.getCurrentItem());

        // the locator's deep links: a part of the main screen, or an address in the in-app browser
        EventBus.getDefault().post(new IntentEvent("velrivel://scan_go"));
        // A custom-scheme link selects a tab of the main screen, while an https link starts
        // WebViewActivity with the address in the "webviewurl" extra.
        assertEquals(MainActivity.TAB_SCAN_GO, binding.bottomNavigation.getCurrentItem());
        EventBus.getDefault().post(new IntentEvent("https://www.example.com/velrivel/specials"));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/velrivel/specials", web.getStringExtra("webviewurl"));
    }

    /** The locator opened from the location title, covering the main screen, comes back with a store chosen. */
    private void chooseAStoreInTheLocator(ActivityController<MainActivity> controller, Object event) {
        MainActivity main = controller.get();
        tap(main, R.id.location_title);
        // Pausing, stopping and saving state puts the main screen where a covering locator would
        // leave it, so the result and any event arrive before start and resume.
        controller.pause().stop().saveInstanceState(new Bundle());
        Preferences.setUserStore(app, new Gson().fromJson("{\"id\":\"1\",\"name\":\"Velrivel Market Downtown\"}", Store.class));
        // An event posted here reaches the main screen while it is stopped.
        if (event != null) EventBus.getDefault().post(event);
        // The result answers the intent the tap started, with store_selected=true as the locator's
        // reply; the closing idle lets the rebuilt tab's fragment commit.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("store_selected", true));
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStoreChosenInTheLocatorRebuildsTheTabOnceTheMainScreenIsBack() {
        Preferences.setToken(app, "signed-in-token");
        // The controller is kept so the helper can drive the lifecycle of this same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ActivityMainBinding binding = ActivityMainBinding.bind(main.findViewById(R.id.main_root));

        // on the lists tab, blank without a store, the chosen store's lists come up
        chooseAStoreInTheLocator(controller, null);
        // The lists load on background threads, so waitUntil polls until the recycler has rows
        // before the first name is read.
        ServerRule.waitUntil(() -> ((RecyclerView) main.findViewById(R.id.list)).getChildCount() > 0);
        RecyclerView lists = main.findViewById(R.id.list);
        assertEquals("Weekly Groceries", ((TextView) lists.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // on past buys, the locator's event (sent while the main screen is stopped) names the lists tab
        binding.bottomNavigation.getViewAtPosition(MainActivity.TAB_PAST_BUYS).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chooseAStoreInTheLocator(controller, new LocationsUpdateEvent(MainActivity.TAB_LISTS));
        assertEquals(MainActivity.TAB_LISTS, binding.bottomNavigation.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main) instanceof ListsFragment);
    }

    @Test
    public void aGuestReachesSignInSignUpAndTheGuestEntry() {
        // Each chooser button starts one screen; only the guest button is followed by a finishing
        // check.
        AuthenticationScreenActivity chooser = Robolectric.buildActivity(AuthenticationScreenActivity.class).setup().get();
        tap(chooser, R.id.btn_sign_in);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        tap(chooser, R.id.btn_sign_up);
        assertEquals(SignUpActivity.class.getName(), nextStarted());
        tap(chooser, R.id.btn_guest);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(chooser.isFinishing());

        // A sign-in that ends signed in also goes on to the main screen.
        AuthenticationScreenActivity again = Robolectric.buildActivity(AuthenticationScreenActivity.class).setup().get();
        tap(again, R.id.btn_sign_in);
        // The sign-in intent the tap started is answered with RESULT_OK and no data, and the
        // chooser then starts the main screen itself.
        shadowOf(again).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    private LandingActivity landingWithSeededConfiguration() {
        // Gson's deepCopy keeps the Configuration from sharing objects with the server state; it
        // is stored before the landing screen is built because the tiles read it at setup.
        JsonObject conf = server.server.state().with(d -> d.getAsJsonObject("configurations").getAsJsonObject("velrivel").deepCopy());
        Preferences.setStoreConfiguration(app, new Configuration(conf));
        return Robolectric.buildActivity(LandingActivity.class).setup().get();
    }

    @Test
    public void theLandingTilesOpenTheirScreens() {
        LandingActivity landing = landingWithSeededConfiguration();
        // Web tiles start WebViewActivity with the address in "webviewurl" and the tile label in
        // "mobileurl.label"; the online shopping tile opens the main screen and finishes the
        // landing screen.
        tap(landing, R.id.l_pump_perks);
        assertEquals(FuelRewardsHistory.class.getName(), nextStarted());
        tap(landing, R.id.l_pharmacy);
        Intent pharmacy = shadowOf(app).getNextStartedActivity();
        assertEquals("com.velrivel.android.consumer.WebViewActivity", pharmacy.getComponent().getClassName());
        assertEquals("https://www.example.com/velrivel/pharmacy", pharmacy.getStringExtra("webviewurl"));
        assertEquals("Pharmacy", pharmacy.getStringExtra("mobileurl.label"));
        tap(landing, R.id.l_weekly_specials);
        assertEquals("https://www.example.com/velrivel/weekly-specials",
                shadowOf(app).getNextStartedActivity().getStringExtra("webviewurl"));
        tap(landing, R.id.l_online_shopping);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(landing.isFinishing());
    }

    @Test
    public void aTileWithoutAnAddressSaysItIsNotAvailable() {
        // An empty configuration leaves the pharmacy tile without an address, so its tap starts no
        // activity and only a toast reports it.
        Preferences.setStoreConfiguration(app, new Configuration(new JsonObject()));
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        tap(landing, R.id.l_pharmacy);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("not_available\nPharmacy is not available", ShadowToast.getTextOfLatestToast());
    }
}
