package com.velrivel.android.consumer;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.velrivel.android.consumer.fragments.substitution.ProductSubstitutionFragment;
import com.velrivel.android.consumer.utils.Theme;

/**
 * Hosts ProductSubstitutionFragment: the user searches the store's products and picks the one to
 * substitute. The fragment sets RESULT_OK with the picked product under "product" and finishes
 * this activity; back leaves it with RESULT_CANCELED.
 */
public class ProductSubstitutionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_substitution);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(Theme.navBarColor);
        // A recreated activity keeps the fragment the system restores.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.substitution_container, ProductSubstitutionFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
