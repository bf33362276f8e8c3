/*
 * Builds a form at runtime from service-provider configuration JSON and reads it back for the
 * caller. onCreateView gathers every entry of each item's config.fields array into fields, and
 * setUpView turns each entry into a label and a widget chosen by its type. Each widget is stored
 * in tuples together with its definition. validateInputs and addParams walk tuples to report
 * errors and to copy values into a request map, so they only have something to read after a view
 * has been built. Text edits and dropdown choices call the listener. Dropdowns open
 * OtherAttributesDropdownFragment, which answers through onItemClick.
 */
package com.velrivel.android.consumer.fragments.orders;

import static com.velrivel.android.consumer.helper.DataHelper.isNullOrEmpty;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.fragments.OtherAttributesDropdownFragment;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherAttributesFragment extends Fragment implements OtherAttributesDropdownFragment.OnItemClickListener {
    /**
     * Bound in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.l_other_attribute_fields)
    LinearLayout otherAttributeFields;

    private WeakReference<Context> context;
    private View rootView;

    /**
     * Called after a text edit and after a dropdown choice; checkbox changes do not call it.
     */
    private OtherAttributesListener listener;
    /**
     * Source of the field definitions; read only in onCreateView, so a change has no effect until
     * the view is rebuilt.
     */
    private ServiceProviderConfigurations spcOrderOtherAttributes;
    /**
     * Both lists are filled anew each time onCreateView builds the form.
     */
    private JsonArray fields = new JsonArray();
    /**
     * Pairs each field's JSON definition with the widget holding its value: an EditText for text
     * types, a TextView for dropdowns, a CheckBox for checkboxes. validateInputs and addParams
     * cast the widget by the definition's type, so this pairing must hold.
     */
    private List<Map.Entry<JsonObject, View>> tuples = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = new WeakReference<>(getActivity());

        rootView = inflater.inflate(R.layout.fragment_other_attributes, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // A rebuilt view (back stack, detach and attach) starts from an empty form.
        fields = new JsonArray();
        // Old entries would point at widgets of a destroyed view, and validation would read them.
        tuples.clear();

        // Find other attributes fields
        if ((spcOrderOtherAttributes != null) && (spcOrderOtherAttributes.getItems() != null)) {
            // Items with no config object or no fields array are skipped. The fields of all items
            // are joined in order, so items with 2 and 3 fields give a five-field form.
            for (int i = 0; i < spcOrderOtherAttributes.getItems().size(); i++) {
                ServiceProviderConfiguration config = spcOrderOtherAttributes.getItems().get(i);
                if ((config != null) && (config.getJson() != null) && config.getJson().has("config") && config.getJson().get("config").isJsonObject()) {
                    JsonObject configObject = config.getJson().getAsJsonObject("config");

                    if ((configObject != null) && configObject.has("fields") && configObject.get("fields").isJsonArray()) {
                        JsonArray fieldsArray = configObject.getAsJsonArray("fields");

                        for (JsonElement field : fieldsArray) {
                            fields.add(field);
                        }
                    }
                }
            }
        }

        setUpView();

        return rootView;
    }
    
    private void setUpView() {
        // Populate fields
        if (fields != null && fields.size() > 0) {
            for (int i = 0; i < fields.size(); i++) {
                JsonElement field = fields.get(i);

                if (field != null) {
                    JsonObject fieldJsonObject;
                    // A field given as an array is built from its first element only.
                    if (field.isJsonArray()) {
                        JsonArray fieldArray = field.getAsJsonArray();
                        fieldJsonObject = fieldArray.get(0).getAsJsonObject();
                    } else {
                        fieldJsonObject = field.getAsJsonObject();
                    }

                    if (fieldJsonObject != null) {
                        // A missing is_required means optional, and a missing label or type
                        // becomes an empty string. An empty or unknown type reaches the default
                        // branch, which logs it and adds no widget and no tuples entry.
                        boolean isRequired = fieldJsonObject.get("is_required") != null && fieldJsonObject.get("is_required").getAsBoolean();
                        String label = fieldJsonObject.get("label") != null ? fieldJsonObject.get("label").getAsString() : "";
                        String type = fieldJsonObject.get("type") != null ? fieldJsonObject.get("type").getAsString() : "";

                        switch(type) {
                            case "text":
                            case "text_multiline":
                                // Both text types share one builder; the multiline one is only
                                // made four lines tall.
                                addText(fieldJsonObject, label, isRequired, type.equals("text_multiline"));
                                break;
                            case "option": // Fall through
                            case "dropdown": // drop down and option are the same for our purposes
                                addDropdown(fieldJsonObject, label, isRequired);
                                break;
                            case "checkbox":
                                addCheckBox(fieldJsonObject, label);
                                break;
                            default:
                                Log.d("OtherAttributesFragment", String.format("Unhandled type: %s", type));
                                break;
                        }
                    }
                }
            }
        }
    }

    // Add label
    private void addLabel(String labelString, boolean isRequired) {
        // Required and optional fields differ only in the label layout used.
        View labelView = isRequired
                ? getLayoutInflater().inflate(R.layout.field_label_required, null)
                : getLayoutInflater().inflate(R.layout.field_label, null);
        TextView labelTV = (TextView) labelView.findViewById(R.id.label);
        labelTV.setText(labelString);

        otherAttributeFields.addView(labelView);
    }

    // Add text field or text multiline
    private void addText(JsonObject field, String label, boolean isRequired, boolean isMultiline) {
        addLabel(label, isRequired);

        View view = getLayoutInflater().inflate(R.layout.field_text, null);
        EditText editText = (EditText) view.findViewById(R.id.edit_text);

        if (isMultiline) {
            editText.setLines(4);
        }

        // Update listeners
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onOtherAttributesFieldUpdated();
                }
            }
        });

        // Add view
        otherAttributeFields.addView(view);

        // Add fields (field definition, ui object)
        Map.Entry<JsonObject, View> entry = new AbstractMap.SimpleEntry<>(field, editText);
        tuples.add(entry);
    }

    // Add dropdown or option
    private void addDropdown(JsonObject field, String label, boolean isRequired) {
        addLabel(label, isRequired);

        View view = getLayoutInflater().inflate(R.layout.field_dropdown, null);
        TextView dropdown = (TextView) view.findViewById(R.id.dropdown);

        // Set default value
        JsonArray options = field.getAsJsonArray("options");
        for (int i = 0; i < options.size(); i++) {
            JsonObject optionObject = options.get(i).getAsJsonObject();
            if (optionObject != null) {
                if(optionObject.has("is_default") && optionObject.get("is_default").getAsBoolean()) {
                    dropdown.setText(optionObject.get("label").getAsString());
                    dropdown.setTag(optionObject.get("value").getAsString());
                }
            }
        }

        // Click listener
        dropdown.setOnClickListener(v -> {
            // The sheet gets this fragment as its listener, the TextView to update and the field
            // definition whose options it lists; the choice comes back through onItemClick.
            BottomSheetDialogFragment dropdownDialog = OtherAttributesDropdownFragment.newInstance(this, dropdown, field);
            dropdownDialog.show(getFragmentManager(), dropdownDialog.getTag());
        });

        otherAttributeFields.addView(view);

        // Add fields (field definition, ui object)
        Map.Entry<JsonObject, View> entry = new AbstractMap.SimpleEntry<>(field, dropdown);
        tuples.add(entry);
    }

    // Add checkbox
    private void addCheckBox(JsonObject field, String label) {
        // A checkbox gets no separate label row, so its required flag is never shown; the label
        // goes inside the checkbox layout, and an empty label keeps that layout's default text.
        View view = getLayoutInflater().inflate(R.layout.custom_checkbox, null);

        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        checkBox.setFocusable(false);
        checkBox.setFocusableInTouchMode(false);
        TextView checkBoxLabel = (TextView) view.findViewById(R.id.tv);
        if (!isNullOrEmpty(label)) {
            checkBoxLabel.setText(label);
        }

        otherAttributeFields.addView(view);

        // Add fields (field definition, ui object)
        Map.Entry<JsonObject, View> entry = new AbstractMap.SimpleEntry<>(field, checkBox);
        tuples.add(entry);
    }

    // Validate inputs, returns empty list if successful
    public List<String> validateInputs() {
        // Messages come in field order, with the required check before the length checks for each
        // field.
        List<String> errors = new ArrayList<>();

        // Validate fields
        if (tuples != null && tuples.size() > 0) {
            for (Map.Entry<JsonObject, View> fieldUIItem : tuples) {
                JsonObject field = fieldUIItem.getKey();

                if (field != null) {
                    String type = field.get("type") != null ? field.get("type").getAsString() : "";
                    String label = field.get("label") != null ? field.get("label").getAsString() : "";
                    boolean isRequired = field.get("is_required") != null && field.get("is_required").getAsBoolean();

                    // Required
                    if (isRequired) {
                        // Text fields
                        if (type.equals("text") || type.equals("text_multiline")) {
                            String val = ((EditText) fieldUIItem.getValue()).getText().toString();
                            if (isNullOrEmpty(val)) {
                                errors.add(String.format("%s is required", label));
                            }
                            // Dropdown and option
                        } else if (type.equals("option") || type.equals("dropdown")) {
                            // A dropdown counts as filled by its shown text, not by its tag.
                            String val = ((TextView) fieldUIItem.getValue()).getText().toString();
                            if (isNullOrEmpty(val)) {
                                errors.add(String.format("%s is required", label));
                            }
                            // Checkbox
                        } else if (type.equals("checkbox")) {
                            // A required checkbox passes only when it is ticked.
                            boolean isChecked = ((CheckBox) fieldUIItem.getValue()).isChecked();
                            if (!isChecked) {
                                errors.add(String.format("%s is required", label));
                            }
                        }
                    }

                    // Length limits
                    if (type.equals("text") || type.equals("text_multiline")) {
                        String val = ((EditText) fieldUIItem.getValue()).getText().toString();
                        // Length limits apply only to non-empty text, so an empty optional field
                        // passes even with a minlength. With minlength 3, "ab" adds "<label>
                        // minimum length is 3".
                        if (!isNullOrEmpty(val)) {
                            if (field.has("minlength")) {
                                int min = field.get("minlength").getAsInt();
                                if (val.length() < min) {
                                    errors.add(String.format("%s minimum length is %d", label, min));
                                }
                            }

                            if (field.has("maxlength")) {
                                int max = field.get("maxlength").getAsInt();
                                if (val.length() > max) {
                                    errors.add(String.format("%s maximum length length is %d", label, max));
                                }
                            }
                        }
                    }
                }
            }
        }

        return errors;
    }

    /**
     * Adds one entry per widget to the caller's map under the field's identifier. A missing
     * identifier gives the key "", and a repeated identifier is overwritten by the later field.
     */
    public void addParams(HashMap<String, Object> params) {
        if (tuples != null && tuples.size() > 0) {
            for (Map.Entry<JsonObject, View> fieldUIItem : tuples) {
                if (fieldUIItem != null) {
                    JsonObject field = fieldUIItem.getKey();

                    if (field != null) {
                        String identifier = field.get("identifier") != null ? field.get("identifier").getAsString() : "";
                        String type = field.get("type") != null ? field.get("type").getAsString() : "";

                        switch(type) {
                            case "text":
                            case "text_multiline":
                                EditText editText = (EditText) fieldUIItem.getValue();
                                if (editText.getText() != null) {
                                    // Text is always put, even when empty, so an untouched text
                                    // field sends "".
                                    params.put(identifier, editText.getText().toString());
                                }
                                break;
                            case "option": // Fall through
                            case "dropdown":
                                TextView txtView = (TextView) fieldUIItem.getValue();
                                if (txtView.getTag() != null) {
                                    // The option value (the tag), not the shown label, is sent,
                                    // and only once a default or a choice has set it.
                                    params.put(identifier, txtView.getTag());
                                }
                                break;
                            case "checkbox":
                                // Checkboxes are always sent, as the strings "true" or "false".
                                boolean isChecked = ((CheckBox) fieldUIItem.getValue()).isChecked();
                                if (isChecked) {
                                    params.put(identifier, String.valueOf(true));
                                } else {
                                    params.put(identifier, String.valueOf(false));
                                }
                                break;
                            default:
                                Log.d("OtherAttributesFragment", String.format("Unhandled type: %s", type));
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bindings are released; tuples keeps the old widgets until the next onCreateView
        // clears it.
        unbinder.unbind();
    }

    /**
     * Other Attributes Fragment factory
     */
    public static OtherAttributesFragment newInstance(ServiceProviderConfigurations spcOrderOtherAttributes, OtherAttributesListener listener) {
        OtherAttributesFragment fragment = new OtherAttributesFragment();
        fragment.spcOrderOtherAttributes = spcOrderOtherAttributes;
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Listener interface for when a dropdown menu item is clicked
     * which needs to reflect in the original activity text field
     */
    public interface OtherAttributesListener {
        void onOtherAttributesFieldUpdated();
    }

    /**
     * Same text and tag scheme as the default option in addDropdown, so validateInputs and
     * addParams treat a chosen value and a default alike.
     */
    @Override
    public void onItemClick(TextView view, JsonObject optionObject) {
        view.setText(optionObject.get("label").getAsString());
        view.setTag(optionObject.get("value").getAsString());

        // Update listener
        if (listener != null) {
            listener.onOtherAttributesFieldUpdated();
        }
    }
}
