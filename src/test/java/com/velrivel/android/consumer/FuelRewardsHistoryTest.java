/*
 * Robolectric tests that drive the FuelRewardsHistory screen against the JSON state held by
 * ServerRule, reading and editing that state through server.server.state().with. Each test starts
 * with a stored token. It either lets SplashActivity fetch and save the configurations or stores
 * the first seeded user as the session user. It then opens the activity and waits until the grid's
 * adapter holds the expected number of rows. Paging is driven by scrolling the NestedScrollView to
 * its bottom, and changes made to the server state before opening decide what the screen is sent.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrivel.android.consumer.databinding.ContentFestivalFuelRewardsBinding;
import com.velrivel.android.consumer.databinding.RewardRedeemedItemBinding;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Preferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fuel-rewards card and its paged history against the server stand-in's seeded card. */
@RunWith(RobolectricTestRunner.class)
public class FuelRewardsHistoryTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void signIn() {
        // The token goes in before every test so that requests go out as a signed-in user;
        // SplashActivity in the first test needs it to move on to MainActivity.
        Preferences.setToken(app, "signed-in-token");
    }

    /** The seeded user 101 (card 4000123412341234) as the session's user. */
    private void storeUser() {
        // The first entry of the server's "users" array is read back as JSON text and parsed into
        // a Me, so the session user is the one the server's data belongs to.
        String json = server.server.state().with(d -> d.getAsJsonArray("users").get(0).toString());
        Preferences.setUserMeSessions(app, new Gson().fromJson(json, Me.class));
    }

    private FuelRewardsHistory open(int rows) {
        // setup() runs create, start and resume, so the first load is already under way; waiting
        // on the row count, not on a fixed delay, lets the response arrive in its own time.
        FuelRewardsHistory activity = Robolectric.buildActivity(FuelRewardsHistory.class).setup().get();
        ServerRule.waitUntil(() -> count(activity) == rows);
        // After the rows arrive, one more settle lets layout run so row() can find bound view
        // holders.
        settle();
        return activity;
    }

    /** Lets pending layout passes and frames run. */
    private static void settle() {
        // Advances the paused main looper by 100 ms, running everything posted or due within that
        // span.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static ContentFestivalFuelRewardsBinding content(FuelRewardsHistory activity) {
        return activity.binding.contentFestivalFuelRewards;
    }

    private static RecyclerView grid(FuelRewardsHistory activity) {
        return activity.findViewById(R.id.rewards_grid);
    }

    private static int count(FuelRewardsHistory activity) {
        RecyclerView grid = grid(activity);
        // Until the first response sets an adapter the count is 0, so waitUntil can poll this
        // before any data exists.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    /** Scrolls the history to its bottom as the user would. */
    private static void scrollToBottom(FuelRewardsHistory activity) {
        settle();
        NestedScrollView view = content(activity).idNestedScrollView;
        // The target is the content height minus the visible height, which is the largest scroll
        // offset; content 3000 px high in a 1000 px view scrolls to 2000. Both heights come from
        // measurement, which is why settle runs first.
        view.scrollTo(0, view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight());
    }

    private static String row(FuelRewardsHistory activity, int position, int id) {
        RecyclerView grid = grid(activity);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the grid
        // scrolls to it and settles before binding.
        grid.scrollToPosition(position);
        settle();
        RewardRedeemedItemBinding row = RewardRedeemedItemBinding.bind(grid.findViewHolderForAdapterPosition(position).itemView);
        // Any id other than name or quantity reads the value text, which holds the date.
        return id == R.id.name ? row.name.getText().toString()
                : id == R.id.quantity ? row.quantity.getText().toString() : row.value.getText().toString();
    }

    private JsonObject rewardHistoryConfig() {
        // Hands back the config object that lives inside the state, not a copy, so a caller inside
        // state().with can change it in place.
        return server.server.state().with(d -> {
            for (JsonElement e : d.getAsJsonArray("service_provider_configurations")) {
                if ("reward_history".equals(e.getAsJsonObject().get("service_provider_type").getAsString())) {
                    return e.getAsJsonObject().getAsJsonObject("config");
                }
            }
            throw new AssertionError("no reward_history configuration");
        });
    }

    /**
     * The configurations are saved in the background, so the wait needs the next activity and both
     * saved configurations before the test goes on.
     */
    @Test
    public void signInSavesTheConfigurationsAndTheCardShowsTheirLabelsAndTheBalances() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ServerRule.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                && Preferences.getRewardHistorySpc(app) != null && Preferences.getStoreCardSpc(app) != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The first page holds 10 rows.
        FuelRewardsHistory activity = open(10);
        ContentFestivalFuelRewardsBinding content = content(activity);
        assertEquals("Pump Perks", activity.binding.toolbarTitle.getText().toString());
        assertEquals("Velrivel Rewards card", content.storeCardLabel.getText().toString());
        assertEquals("4000123412341234", content.fuelRewardsNumber.getText().toString());
        assertEquals("Pump Perks points", content.availableRewardsLabel.getText().toString());
        assertEquals("640", content.PointsBalance.getText().toString());
        assertEquals("$0.60", content.RewardPerGallon.getText().toString());
        assertEquals(View.VISIBLE, content.lPointsBalance.getVisibility());
        assertEquals(View.GONE, content.idProgressBar.getVisibility());
        assertEquals("Fuel purchase, 12.4 gal", row(activity, 0, R.id.name));
        assertEquals("+124 pts", row(activity, 0, R.id.quantity));
        assertEquals("Mar 1, 2025", row(activity, 0, R.id.value));
        assertEquals("-300 pts", row(activity, 3, R.id.quantity));
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPagesUntilTheEnd() {
        storeUser();
        FuelRewardsHistory activity = open(10);
        scrollToBottom(activity);
        // The second page brings the total to 20, and the third brings only 3 more, giving 23;
        // that short page marks the end of the data.
        ServerRule.waitUntil(() -> count(activity) == 20);
        assertEquals("Fuel purchase, 13.3 gal", row(activity, 10, R.id.name));
        scrollToBottom(activity);
        ServerRule.waitUntil(() -> count(activity) == 23);
        assertEquals("Welcome bonus", row(activity, 22, R.id.name));

        // The short last page ended the data: the bottom asks for nothing more.
        scrollToBottom(activity);
        // A hidden progress bar straight after the scroll shows that no load began; settling
        // afterwards confirms no rows were added.
        assertEquals(View.GONE, content(activity).idProgressBar.getVisibility());
        settle();
        assertEquals(23, count(activity));
    }

    @Test
    public void withoutPaginationTheWholeHistoryComesInOneLoad() {
        storeUser();
        server.server.state().with(d -> {
            // rewardHistoryConfig opens its own state().with inside this one and changes the live
            // object. With enable_api_pagination false, the screen gets all 23 entries in one
            // load.
            rewardHistoryConfig().addProperty("enable_api_pagination", false);
            return null;
        });
        FuelRewardsHistory activity = open(23);
        scrollToBottom(activity);
        assertEquals(View.GONE, content(activity).idProgressBar.getVisibility());
    }

    @Test
    public void pullToRefreshStartsAgainAtPageOneWithTheServersNewEntries() {
        storeUser();
        FuelRewardsHistory activity = open(10);
        scrollToBottom(activity);
        ServerRule.waitUntil(() -> count(activity) == 20);

        // A newer entry of 200 points is added for the same card. After the refresh it should lead
        // the list, with the balance at 640 + 200 = 840.
        server.server.state().with(d -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", "rh-new");
            entry.addProperty("store_card_number", "4000123412341234");
            entry.addProperty("description", "Fuel purchase, 20.0 gal");
            entry.addProperty("points", 200);
            entry.addProperty("created_at", "2025-03-05T09:00:00Z");
            d.getAsJsonArray("reward_history").add(entry);
            return null;
        });
        // Called directly, as the swipe-to-refresh listener would call it.
        activity.onRefresh();
        ServerRule.waitUntil(() -> count(activity) == 10 && "840".equals(content(activity).PointsBalance.getText().toString()));
        assertEquals("Fuel purchase, 20.0 gal", row(activity, 0, R.id.name));
        assertEquals("$0.80", content(activity).RewardPerGallon.getText().toString());
    }

    @Test
    public void aRefreshDuringAPageLoadShowsPageOne() {
        storeUser();
        FuelRewardsHistory activity = open(10);
        scrollToBottom(activity);
        // The visible progress bar confirms the page-2 load is still in flight when the refresh
        // starts.
        assertEquals(View.VISIBLE, content(activity).idProgressBar.getVisibility());
        activity.onRefresh();
        // Once loading ends, settling gives any late page-2 response time to land; the count of 10
        // shows it did not add to the refreshed first page.
        ServerRule.waitUntil(() -> content(activity).idProgressBar.getVisibility() == View.GONE && count(activity) > 0);
        settle();
        assertEquals(10, count(activity));
        assertEquals("Fuel purchase, 12.4 gal", row(activity, 0, R.id.name));
    }

    @Test
    public void theCloseIconCancelsAndFinishes() {
        storeUser();
        FuelRewardsHistory activity = open(10);
        // android.R.id.home is the toolbar's navigation item.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aFailedRewardsLoadShowsTheErrorAndStillTheHistory() {
        storeUser();
        // Removing reward_programs makes the rewards request fail; the toast joins the error code
        // and message with a newline, and both balance fields stay empty.
        server.server.state().with(d -> d.remove("reward_programs"));
        // The configuration came with the failed zip, so paging stays off: the whole history.
        FuelRewardsHistory activity = open(23);
        assertEquals("reward_program_not_found\nNo reward program festival_fuel_rewards", ShadowToast.getTextOfLatestToast());
        assertEquals("", content(activity).PointsBalance.getText().toString());
        assertEquals("", content(activity).RewardPerGallon.getText().toString());
    }

    @Test
    public void aCardWithNoHistoryShowsTheEmptyState() {
        storeUser();
        // Without history no rows ever appear, so the test waits on the empty-state layout instead
        // of calling open(rows).
        server.server.state().with(d -> d.remove("reward_history"));
        FuelRewardsHistory activity = Robolectric.buildActivity(FuelRewardsHistory.class).setup().get();
        ServerRule.waitUntil(() -> content(activity).lNoRewards.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, content(activity).lPointsBalance.getVisibility());
        assertEquals(View.GONE, content(activity).lRewardsGrid.getVisibility());
        assertEquals("0", content(activity).PointsBalance.getText().toString());
    }
}
