/*
 * Builds a bottom sheet from one JSON field object: its "label" becomes the title and each entry
 * of its "options" array becomes a tappable row. The listener, the dropdown view and the field
 * live only in this instance's fields, and onCreateView reads them.
 */
package com.velrivel.android.consumer.helper.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrivel.android.consumer.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Bottom sheet listing the options of one dropdown field of the other-attributes form; a tap hands
 * the option back to the listener with the dropdown it belongs to, then closes the sheet.
 */
public class OtherAttributesDropdownFragment extends BottomSheetDialogFragment {

    public interface OnItemClickListener {
        void onItemClick(TextView view, JsonObject optionObject);
    }

    private OnItemClickListener listener;
    private TextView dropdown;
    private JsonObject field;

    public OtherAttributesDropdownFragment() {
    }

    /**
     * The three values are set straight into fields, not a Bundle, so a copy the system recreates
     * has them null.
     */
    public static OtherAttributesDropdownFragment newInstance(OnItemClickListener listener, TextView dropdown, JsonObject field) {
        OtherAttributesDropdownFragment fragment = new OtherAttributesDropdownFragment();
        fragment.listener = listener;
        fragment.dropdown = dropdown;
        fragment.field = field;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_other_attributes_dropdown, container, false);
        if (field == null) {
            // Recreated by the system without its field: nothing to offer.
            dismissAllowingStateLoss();
            return root;
        }
        TextView title = root.findViewById(R.id.title);
        // A field or option without "label" shows an empty text instead of failing.
        title.setText(field.has("label") ? field.get("label").getAsString() : "");
        LinearLayout options = root.findViewById(R.id.options);
        // Each "options" element must be a JSON object, or getAsJsonObject throws.
        for (JsonElement element : field.getAsJsonArray("options")) {
            JsonObject option = element.getAsJsonObject();
            TextView row = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, options, false);
            row.setText(option.has("label") ? option.get("label").getAsString() : "");
            // The listener gets back the dropdown that opened this sheet with the chosen option
            // object, so it knows which field was answered; the sheet closes after the call.
            row.setOnClickListener(v -> {
                listener.onItemClick(dropdown, option);
                dismiss();
            });
            options.addView(row);
        }
        return root;
    }
}
