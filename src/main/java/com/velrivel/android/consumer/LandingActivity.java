/*
 * Shows a landing screen with a themed toolbar and four entries. Online shopping brings up the
 * main screen and closes this one, pump perks opens the fuel rewards history, and pharmacy and
 * weekly specials open a web view on an address read from the store configuration. The unbinder
 * set up in onCreate is released in onDestroy, and the up arrow closes the screen.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.velrivel.android.consumer.databinding.ActivityLandingBinding;
import com.velrivel.android.consumer.databinding.ContentLandingBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.utils.Theme;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The four ways into the store's services: online shopping (the main screen), pump perks (fuel
 * rewards), and the pharmacy and weekly specials pages whose addresses the store configuration
 * holds under mobileModules.landing.
 */
public class LandingActivity extends BaseActivity {

    Toolbar toolbar;

    /**
     * Kept from onCreate so onDestroy can release the ButterKnife bindings.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLandingBinding binding = ActivityLandingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Binding runs after setContentView so the views it looks up already exist.
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The action bar can be absent, so hiding the title and showing the up arrow happen only
        // when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(Theme.navBarColor);
        binding.toolbarTitle.setText(R.string.app_name);
        // The included content_landing follows the app bar.
        ContentLandingBinding content = ContentLandingBinding.bind(binding.getRoot().getChildAt(1));
        content.imgOnlineShopping.setColorFilter(Theme.primaryColor);
    }

    void onOnlineShoppingClick() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and drops the
        // activities above it, and finish then removes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    void onPumpPerksClick() {
        openFuelRewards();
    }

    void onPharmacyClick() {
        // The key names the entry under mobileModules.landing, and the label goes into both the
        // web view extras and the not-available message.
        openWebView("pharmacyUrl", getString(R.string.lbl_pharmacy));
    }

    void onWeeklySpecialsClick() {
        openWebView("weeklySpecialsUrl", getString(R.string.lbl_weekly_specials));
    }

    /** The fuel-rewards card and history. */
    private void openFuelRewards() {
        startActivity(new Intent(this, FuelRewardsHistory.class));
    }

    /** WebViewActivity on the configuration's mobileModules.landing address under key. */
    private void openWebView(String key, String label) {
        String url = DataHelper.configurationString(this, "mobileModules", "landing", key);
        // A missing or empty address shows an alert naming the page, such as the pharmacy label,
        // and no web view is started.
        if (DataHelper.isNullOrEmpty(url)) {
            handleAlertDialog(new ResponseError("not_available", getString(R.string.msg_not_available, label)));
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("webviewurl", url);
        intent.putExtra("mobileurl.label", label);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home, and every other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where onCreate never reached the bind call.
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
