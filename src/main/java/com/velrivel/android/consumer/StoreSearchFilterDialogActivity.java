package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velrivel.android.consumer.helper.fragments.StoresSearchDistanceBottomFragment;
import com.velrivel.android.consumer.utils.Theme;

/**
 * The store locator's filter dialog: a search distance and the fulfilment types a store must
 * offer. Started for a result with the current filter in the extras "store.filter.distance" (a
 * number as a string, "0" = any distance), "store.filter.pick_up", "store.filter.delivery",
 * "store.filter.drop_off" and "distance_unit" (null = miles). Save returns RESULT_SAVE with the
 * same four filter extras; cancel returns RESULT_CANCELED.
 */
public class StoreSearchFilterDialogActivity extends BaseActivity {

    /** Result code of a saved filter. */
    public static final int RESULT_SAVE = 11;

    private String distance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search_filter);
        setTitle(R.string.menu_filter);

        Intent intent = getIntent();
        distance = intent.getStringExtra("store.filter.distance");
        String unit = intent.getStringExtra("distance_unit");

        RadioGroup distances = findViewById(R.id.filter_distance);
        for (int value : StoresSearchDistanceBottomFragment.DISTANCES) {
            RadioButton option = new RadioButton(this);
            option.setText(StoresSearchDistanceBottomFragment.label(this, value, unit));
            option.setChecked(String.valueOf(value).equals(distance));
            option.setOnClickListener(v -> distance = String.valueOf(value));
            distances.addView(option);
        }

        CheckBox pickUp = findViewById(R.id.filter_pick_up);
        CheckBox delivery = findViewById(R.id.filter_delivery);
        CheckBox dropOff = findViewById(R.id.filter_drop_off);
        pickUp.setChecked(intent.getBooleanExtra("store.filter.pick_up", false));
        delivery.setChecked(intent.getBooleanExtra("store.filter.delivery", false));
        dropOff.setChecked(intent.getBooleanExtra("store.filter.drop_off", false));

        Button save = findViewById(R.id.filter_save);
        save.setBackgroundColor(Theme.primaryColor);
        save.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("store.filter.distance", distance);
            data.putExtra("store.filter.pick_up", pickUp.isChecked());
            data.putExtra("store.filter.delivery", delivery.isChecked());
            data.putExtra("store.filter.drop_off", dropOff.isChecked());
            setResult(RESULT_SAVE, data);
            finish();
        });
        findViewById(R.id.filter_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }
}
