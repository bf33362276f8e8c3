package com.velrivel.android.consumer.helper.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrivel.android.consumer.LocationsActivity;
import com.velrivel.android.consumer.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet of the store locator's search distances: any distance or within n units. The
 * choice goes to LocationsActivity.saveDistance (0 = any distance), then the sheet closes.
 */
public class StoresSearchDistanceBottomFragment extends BottomSheetDialogFragment {

    /** The distances offered, in the search's unit; 0 is any distance. */
    public static final int[] DISTANCES = {0, 1, 5, 10, 25, 50};

    private LocationsActivity locationsActivity;
    private String distanceUnit;

    public static StoresSearchDistanceBottomFragment newInstance(LocationsActivity locationsActivity) {
        StoresSearchDistanceBottomFragment fragment = new StoresSearchDistanceBottomFragment();
        fragment.locationsActivity = locationsActivity;
        return fragment;
    }

    /** The unit of the labels (e.g. "km"); null for mile / miles. */
    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    /** "Any distance", or "Within 1 mile", "Within 5 miles", "Within 5 km" with a unit. */
    public static String label(Context context, int distance, String unit) {
        if (distance == 0) {
            return context.getString(R.string.lbl_any_distance);
        }
        return String.format("%s %s %s", context.getString(R.string.lbl_within), distance,
                unit != null ? unit : context.getString(distance == 1 ? R.string.lbl_mile : R.string.lbl_miles));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stores_search_distance, container, false);
        LinearLayout options = view.findViewById(R.id.distance_options);
        for (int distance : DISTANCES) {
            TextView option = new TextView(inflater.getContext());
            option.setText(label(inflater.getContext(), distance, distanceUnit));
            option.setPadding(0, 24, 0, 24);
            option.setTextSize(16);
            option.setOnClickListener(v -> choose(distance));
            options.addView(option);
        }
        return view;
    }

    private void choose(int distance) {
        LocationsActivity target = locationsActivity != null ? locationsActivity
                : getActivity() instanceof LocationsActivity ? (LocationsActivity) getActivity() : null;
        if (target != null) {
            target.saveDistance(distance);
        }
        dismiss();
    }
}
