package com.velrivel.android.consumer;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.velrivel.android.consumer.utils.Theme;

/**
 * The Scan &amp; Go help the scanner's info icon opens: the steps of shopping with Scan &amp; Go,
 * one at a time. Next goes on (Done on the last step closes it), Skip closes it.
 */
public class OnBoardingActivity extends BaseActivity {

    private static final int[] TITLES = {R.string.on_boarding_title_1, R.string.on_boarding_title_2, R.string.on_boarding_title_3};
    private static final int[] TEXTS = {R.string.on_boarding_text_1, R.string.on_boarding_text_2, R.string.on_boarding_text_3};

    private int step;
    private TextView stepView;
    private TextView title;
    private TextView text;
    private Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        findViewById(R.id.on_boarding).setBackgroundColor(Theme.getScanGoPrimaryColor());
        stepView = findViewById(R.id.on_boarding_step);
        title = findViewById(R.id.on_boarding_title);
        text = findViewById(R.id.on_boarding_text);
        next = findViewById(R.id.on_boarding_next);
        step = savedInstanceState != null ? savedInstanceState.getInt("step") : 0;
        findViewById(R.id.on_boarding_skip).setOnClickListener(v -> finish());
        next.setOnClickListener(v -> {
            if (step == TITLES.length - 1) {
                finish();
            } else {
                step++;
                show();
            }
        });
        show();
    }

    private void show() {
        stepView.setText(getString(R.string.on_boarding_step, step + 1, TITLES.length));
        title.setText(TITLES[step]);
        text.setText(TEXTS[step]);
        next.setText(step == TITLES.length - 1 ? R.string.lbl_done : R.string.lbl_next);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("step", step);
    }
}
