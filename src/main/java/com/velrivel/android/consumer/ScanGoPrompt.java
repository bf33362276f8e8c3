package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.utils.Theme;

/**
 * The Scan &amp; Go screen that the lists open. It holds what ListsFragment sends: the list to shop
 * with ("list"), an open in-lane order ("order", optional), the in-lane fulfilment type
 * ("order.fulfillment_type_id", optional), the checkout configuration JSON ("checkout", optional)
 * and "from_lists_view". The Scan &amp; Go session itself goes into R.id.main.
 */
public class ScanGoPrompt extends BaseActivity {

    ShoppingList list;
    Order order;
    String fulfillmentTypeId;
    String checkoutConfig;
    boolean fromListsView;
    /** Whether the store's Scan &amp; Go code was accepted (true) or the user backed out (false). */
    boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_go_prompt);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Theme.navBarColor);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        list = intent.getParcelableExtra("list");
        order = intent.getParcelableExtra("order");
        fulfillmentTypeId = intent.getStringExtra("order.fulfillment_type_id");
        checkoutConfig = intent.getStringExtra("checkout");
        fromListsView = intent.getBooleanExtra("from_lists_view", false);
    }

    public void setMyFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
