/*
 * Shows the user's fuel reward balances and a scrollable reward history, with optional paging of
 * the history. onCreate builds the views and calls init. init shows a blocking progress HUD and
 * runs two requests together: the service-provider configuration and the reward balances. When
 * both finish, the paging flags are taken from the configuration, the balances are drawn, and
 * loadRewardsHistory fetches the first page. Later pages come from scrolling to the bottom when
 * paging is enabled. The fields page, pageSize, isLoading and reachedEndOfData are the paging
 * state, and onRefresh resets them before calling init again.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrivel.android.consumer.adapter.FuelRewardsAdapter;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.ActivityFestivalFuelRewardsBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.rewards.Rewards;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.userstorecards.RewardsHistory;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import rx.Subscription;

/**
 * prepareViewTheme comes from ViewTheme and is called here by hand once the balances arrive;
 * onRefresh is the swipe-to-refresh callback.
 */
public class FuelRewardsHistory extends BaseActivity implements ViewTheme, SwipeRefreshLayout.OnRefreshListener{

    ActivityFestivalFuelRewardsBinding binding;
    private Me me;
    private Subscription subscription;
    private Rewards rewards;
    /**
     * Holds every page loaded so far, in order; init and onRefresh replace it with an empty
     * instance.
     */
    private RewardsHistory rewardsHistory = new RewardsHistory();
    private KProgressHUD hud;
    /**
     * Set once a page returns fewer than pageSize items, and cleared only by onRefresh; while
     * true, loadRewardsHistory does nothing.
     */
    private Boolean reachedEndOfData = false;
    /**
     * Stays false unless the configuration turns it on; while false, no skip or limit is sent and
     * scrolling never loads more.
     */
    private Boolean isPaginationEnabled = false;
    /**
     * Number of pages loaded successfully; it times pageSize gives the skip of the next request.
     */
    private Integer page = 0;
    private ProgressBar progressBar;
    /**
     * 24 unless the configuration supplies pagination_page_size; it is also the end-of-data
     * threshold when paging is off.
     */
    private Integer pageSize = 24;
    private Integer skip = 0;
    /**
     * Stops a second request from starting while one is in flight, for example from repeated
     * bottom-of-scroll events.
     */
    private Boolean isLoading = false;
    private FuelRewardsAdapter rewardsHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFestivalFuelRewardsBinding.inflate(getLayoutInflater());
        binding.contentFestivalFuelRewards.idProgressBar.setVisibility(View.GONE);

        // View.setOnScrollChangeListener needs API 23, so below that scrolling never loads further
        // pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.contentFestivalFuelRewards.idNestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    if (isPaginationEnabled) {
                        if (v instanceof NestedScrollView) {
                            NestedScrollView view = (NestedScrollView) v;
                            // Matches only the exact bottom offset: content height minus viewport
                            // height, e.g. 3000 - 1200 = 1800.
                            if (scrollY == ((view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()))) {
                                loadRewardsHistory();
                            }
                        }
                    }
                }
            });
        }

        setContentView(binding.getRoot());
        binding.toolbarTitle.setText(getResources().getString(R.string.lbl_rewards_history));

        // May be null; the history request then gets a null store card number.
        me = Preferences.getUserMeSessions(this);

        binding.contentFestivalFuelRewards.swipeContainer.setOnRefreshListener(this);
        init();
        initToolbar();
    }

    /**
     * Runs after the first requests succeed or fail, so rewards can be null here.
     */
    @Override
    public void prepareViewTheme() {
        // To make PointsBalance Visible for highlighting even if points is 0
        binding.contentFestivalFuelRewards.lPointsBalance.setVisibility(View.VISIBLE);

        if (me != null) {
            binding.contentFestivalFuelRewards.fuelRewardsNumber.setText(me.getStoreCardNumber());
        }
        GradientDrawable pointsBackground = (GradientDrawable) binding.contentFestivalFuelRewards.PointsBalance.getBackground();
        // Mutating first keeps the stroke change on this view and off the drawable state shared
        // with other views using the same resource.
        pointsBackground.mutate();
        pointsBackground.setStroke(20, Theme.primaryColor);
        // After a failed first load rewards is still null: the balances stay empty.
        if (hasBalance(0)) {
            binding.contentFestivalFuelRewards.PointsBalance.setText(rewards.getBalances().get(0).getBalance());
        }

        // Comes from the stored reward-history configuration, not from the response read in init.
        JsonObject configJson = getRewardsHistoryJson();

        if(configJson != null) {

            if (configJson.has("page_title")) {
                binding.toolbarTitle.setText(configJson.get("page_title").getAsString());
            }

            if (configJson.has("available_rewards_label")) {
                binding.contentFestivalFuelRewards.availableRewardsLabel.setText(configJson.get("available_rewards_label").getAsString());
            }
        }

        if(!DataHelper.isNullOrEmpty(getStoreCardLabel())) {
            binding.contentFestivalFuelRewards.storeCardLabel.setText(getStoreCardLabel());
        }


        if (hasBalance(1)) {
            // The second balance is shown as currency, e.g. a balance of 1.50 shows as "$1.50".
            binding.contentFestivalFuelRewards.RewardPerGallon.setText(String.format("$%s",  rewards.getBalances().get(1).getBalance()));
        }

    }

    /**
     * True only when the list has an entry at index, e.g. index 1 needs at least two balances.
     */
    private boolean hasBalance(int index) {
        return rewards != null && rewards.getBalances() != null && rewards.getBalances().size() > index;
    }

    /**
     * Called after every page, and rebuilds the adapter from the whole history gathered so far.
     */
    private void prepareHistoryView() {
        if(rewardsHistory != null && rewardsHistory.getItems() != null && rewardsHistory.getItems().size() > 0) {
            binding.contentFestivalFuelRewards.lNoRewards.setVisibility(View.GONE);
            binding.contentFestivalFuelRewards.lRewardsGrid.setVisibility(View.VISIBLE);
            binding.contentFestivalFuelRewards.idProgressBar.setVisibility(View.GONE);


            rewardsHistoryAdapter = new FuelRewardsAdapter(rewardsHistory);

            RecyclerView rvRewards = findViewById(R.id.rewards_grid);

            rvRewards.setAdapter(rewardsHistoryAdapter);

            RecyclerView.ItemAnimator itemAnimator = rvRewards.getItemAnimator();

            // With change animations off, rebound rows don't cross-fade.
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }

            // The HUD shown by init stays up until the list has finished its first layout.
            rvRewards.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public void onLayoutCompleted(RecyclerView.State state) {
                    super.onLayoutCompleted(state);
                    Theme.hudDismiss(hud);
                }
            });

        } else {
            Theme.hudDismiss(hud);
            binding.contentFestivalFuelRewards.lNoRewards.setVisibility(View.VISIBLE);
            // An empty history also hides the points balance that prepareViewTheme made visible.
            binding.contentFestivalFuelRewards.lPointsBalance.setVisibility(View.GONE);
            binding.contentFestivalFuelRewards.lRewardsGrid.setVisibility(View.GONE);
        }

    }

    /**
     * Returns config.store_card.store_card_number_label from the first stored store-card
     * configuration, or null when any level of that path is absent.
     */
    private String getStoreCardLabel() {
        ServiceProviderConfiguration serviceProviderStoreCardConfig = null;

        if (Preferences.getStoreCardSpc(this) != null && Preferences.getStoreCardSpc(this).getItems() != null && Preferences.getStoreCardSpc(this).getItems().size() > 0 && Preferences.getStoreCardSpc(this).getItems().get(0) != null) {
            ServiceProviderConfigurations serviceProviderStoreCardConfigs = Preferences.getStoreCardSpc(this);
            serviceProviderStoreCardConfig = serviceProviderStoreCardConfigs.getItems().get(0);

            JsonObject storeCardJsonObject = serviceProviderStoreCardConfig.getJson();

            if (storeCardJsonObject != null) {
                if (storeCardJsonObject.has("config") && storeCardJsonObject.get("config") != null) {
                    if (storeCardJsonObject.getAsJsonObject("config").has("store_card") && storeCardJsonObject.getAsJsonObject("config").getAsJsonObject("store_card") != null ) {
                        JsonObject jsonObject = storeCardJsonObject.getAsJsonObject("config").getAsJsonObject("store_card");

                        if (jsonObject.has("store_card_number_label") && jsonObject.get("store_card_number_label") != null ) {
                            return jsonObject.get("store_card_number_label").getAsString();
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outBundle, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outBundle, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void initToolbar() {
        // To replace the default actionbar by toolbar
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Theme.navBarColor));
            // The close icon stands in for the back arrow and is tinted white.
            LayerDrawable menu_back = (LayerDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu_close, null);
            if (menu_back != null) {
                menu_back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
            actionBar.setHomeAsUpIndicator(menu_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is shown in toolbarTitle, so the action bar's own title is turned off.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Task description and status bar styling
        ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(null, null, Color.WHITE);
        // Gives the app's entry in the recent-tasks list a white colour.
        setTaskDescription(taskDescription);

        if (findViewById(android.R.id.content) != null) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor only has an effect while this flag is set and the translucent flag
            // is cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Theme.navBarColor);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ph, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar close button ends the activity and reports RESULT_CANCELED to the caller.
        if (id == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED);
            super.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the request started last is held here, since init and loadRewardsHistory each
        // overwrite the field.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Dismissing the HUD here keeps its window from outliving the activity.
        Theme.hudDismiss(hud);
    }

    /**
     * Entry point for both the first load and onRefresh, and it resets the history before the
     * requests go out.
     */
    public void init(){
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getResources().getString(R.string.hud_loading_rewards))
                .setCancellable(false);
        // The HUD can't be cancelled; it closes when the list is laid out, when the history is
        // empty, or when the history request fails.
        hud.show();

        rewardsHistory = new RewardsHistory();
        // One query map is shared by the configuration and balances requests.
        HashMap<String, String> query = new Params<>(this);
        query.put("include_levels", "true");
        query.put("include_types", "true");

        Store store = Preferences.getUserStore(this);
        String storeId = "";
        if(store != null) {
            storeId = store.getId();
        }
        query.put("service_provider_type", "reward_history");
        query.put("service_provider", "festival_fuel_rewards");
        query.put("store_id", storeId);

        // Both requests are combined, so the callback runs only after both have returned.
        subscription = NetworkRequest.asyncZipTaskForTwo(
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this, query),
                VelrivelServiceUsers.getRewards(this, query), response -> {
            ServiceProviderConfigurations specs = response.object1;

            if (specs != null && specs.getItems() != null && specs.getItems().size() > 0) {
                ServiceProviderConfiguration spec = specs.getItems().get(0);
                JsonObject config = spec.getJson();
                if (config.has("config")) {
                    config = config.getAsJsonObject("config");

                    // Defaults are kept when a key is missing or has an empty value.
                    if (config.has("enable_api_pagination") && !DataHelper.isNullOrEmpty(config.get("enable_api_pagination").getAsString())) {
                        isPaginationEnabled = config.get("enable_api_pagination").getAsBoolean();
                    }

                    if (config.has("pagination_page_size") && !DataHelper.isNullOrEmpty(config.get("pagination_page_size").getAsString())) {
                        this.pageSize = config.get("pagination_page_size").getAsInt();
                    }

                }
            }

            this.rewards = response.object2;
            this.prepareViewTheme();
            // Paging settings are applied before this call, so the first page already uses the
            // configured skip and limit.
            loadRewardsHistory();
        }, throwable -> {
            // After an error the balances are drawn from whatever rewards holds, and the history
            // is still loaded.
            handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
            this.prepareViewTheme();
            loadRewardsHistory();
        });
    }

    /**
     * Loads the next page only when no load is running and the end hasn't been reached.
     */
    private void loadRewardsHistory() {

        if (!isLoading && !reachedEndOfData) {
            isLoading = true;
            binding.contentFestivalFuelRewards.idProgressBar.setVisibility(View.VISIBLE);

            HashMap<String, String> query = new Params<>(this.getApplicationContext());

            if (isPaginationEnabled) {
                // E.g. with page 2 and pageSize 24, the request asks for skip 48, limit 24.
                skip = page * pageSize;

                if (skip != null && !DataHelper.isNullOrEmpty(String.valueOf(skip))) {
                    query.put("skip", skip.toString());
                }

                if (pageSize != null && !DataHelper.isNullOrEmpty(String.valueOf(pageSize))) {
                    query.put("limit", pageSize.toString());
                }
            }

            subscription = VelrivelService.service(VelrivelServiceUsers.getRewardsHistory(this, me != null ? me.getStoreCardNumber() : null, query), response -> {

                //Check for end of list
                if(response.getItems().size() < pageSize){
                    // E.g. 10 items against a page size of 24 marks the end, so later scrolls load
                    // nothing.
                    reachedEndOfData = true;
                }

                // Append the new response
                rewardsHistory.appendItems(response);
                //Add one to the page, done loading!
                page++;
                // page is advanced before the view is rebuilt, so the next scroll asks for the
                // following slice.
                prepareHistoryView();
                isLoading = false;
                binding.contentFestivalFuelRewards.idProgressBar.setVisibility(View.GONE);
            }, throwable -> {
                // page stays the same, so a retry asks for the same slice again.
                hud.dismiss();
                handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                binding.contentFestivalFuelRewards.idProgressBar.setVisibility(View.GONE);
                // Clearing the flag lets the next bottom-of-scroll event retry.
                isLoading = false;
            });
        }

    }

    @Override
    public void onRefresh() {
        // The swipe spinner is cleared at once, because the HUD from init shows progress instead.
        binding.contentFestivalFuelRewards.swipeContainer.setRefreshing(false);
        // A page still loading is dropped, or it would land in the fresh history as page one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Cleared by hand because the cancelled request will never reach its own reset.
        isLoading = false;
        rewardsHistory = new RewardsHistory();
        //Reset some values too
        reachedEndOfData = false;
        page = 0;
        skip = 0;
        //Init again to fetch from top of list
        init();
    }

    /**
     * Returns the "config" object of the first stored reward-history configuration, or null when
     * there is none.
     */
    private JsonObject getRewardsHistoryJson() {
        ServiceProviderConfiguration serviceProviderConfiguration = null;

        if (Preferences.getRewardHistorySpc(this) != null && Preferences.getRewardHistorySpc(this).getItems() != null && Preferences.getRewardHistorySpc(this).getItems().size() > 0) {
            ServiceProviderConfigurations serviceProviderConfigurations = Preferences.getRewardHistorySpc(this);
            serviceProviderConfiguration = serviceProviderConfigurations.getItems().get(0);

            JsonObject json = serviceProviderConfiguration.getJson();

            if(json != null) {
                if (json.has("config")) {
                    return json.getAsJsonObject("config");
                }
            }
        }

        return null;
    }

}
