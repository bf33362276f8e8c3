/*
 * Hosts the lists screen. It reads a Scan & Go flag and an optional checkout JSON from the
 * launching intent, colours the toolbar and status bar with Theme.navBarColor, and puts a
 * ListsFragment in the R.id.main container. prepareViewTheme builds a fresh fragment from those
 * two values and replaces whatever is there. It runs on creation, on a swipe refresh, and when an
 * activity started with request code 4 returns RESULT_OK.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrivel.android.consumer.databinding.ActivityListBinding;
import com.velrivel.android.consumer.fragments.lists.ListsFragment;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class ListsActivity extends BaseActivity implements ViewTheme,
        SwipeRefreshLayout.OnRefreshListener {
    private static final int LIST_REQUEST_CODE = 4;
    //binding
    private ActivityListBinding binding;

    /**
     * False when the extra is absent; it chooses the toolbar title and is passed on to the
     * fragment.
     */
    private boolean isScanGo = false;
    /**
     * Stays null unless the intent carried a checkout extra, in which case the fragment receives
     * null instead of a JSON string.
     */
    private JsonObject checkOutconfig;

    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// init binding
        binding = ActivityListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
//init binding end
        Intent intent = getIntent();
        isScanGo = intent.getBooleanExtra("velrivel.com.scan.go", false);
        if (intent.hasExtra("checkout"))
            checkOutconfig = new Gson().fromJson(intent.getStringExtra("checkout"), JsonObject.class);

        // Runs after both intent values are read, since the fragment is built from them.
        prepareViewTheme();
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Theme.navBarColor));

            // The cast assumes the mipmap decodes to a bitmap; SRC_ATOP with white recolours its
            // opaque pixels white and keeps their shape.
            BitmapDrawable img = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.fp_icon_arrow_left, null);
            if (img != null)
                img.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(img);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        binding.toolbarTitle.setText(isScanGo ? getResources().getString(R.string.scan_and_go) : getResources().getString(R.string.lbl_my_lists_txt));
        // A null label and icon leave the recents entry's defaults in place and set only its
        // colour, here white.
        setTaskDescription(new ActivityManager.TaskDescription(null, null, Color.WHITE));
        View view = getWindow().findViewById(android.R.id.content);
        if (view != null) {
            Window window = getWindow();
            // Clearing translucent status and enabling system-bar background drawing are both
            // needed for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Theme.navBarColor);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LIST_REQUEST_CODE && resultCode == Activity.RESULT_OK)
            prepareViewTheme();
    }

    /** The up arrow closes the screen in both modes (in Scan & Go the fragment has no menu). */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        prepareViewTheme();
    }

    @Override
    public void prepareViewTheme() {

        // Replacing rather than adding leaves a single fragment in the container after repeated
        // calls, each rebuilt from the current isScanGo and checkOutconfig.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main, ListsFragment.newInstance(false, isScanGo, checkOutconfig != null ? checkOutconfig.toString() : null)).commit();
    }

    @Override
    protected void onDestroy() {
        // Dropped before super.onDestroy so the activity no longer holds the inflated view
        // hierarchy.
        binding = null;
        super.onDestroy();
    }
}
