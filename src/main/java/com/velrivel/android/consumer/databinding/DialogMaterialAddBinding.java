/*
 * Holds typed references to the LinearLayout root of the dialog_material_add layout and its four
 * required children. inflate builds the view tree and delegates to bind. bind checks dismiss,
 * input_layout_name, name and save_button in order, then builds the binding, or throws for the
 * first id it cannot find.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velrivel.android.consumer.R;

/**
 * Binds dialog_material_add.xml: a one-field dialog (the field, save and dismiss).
 */
public final class DialogMaterialAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dismiss;

  @NonNull
  public final TextInputLayout inputLayoutName;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final MaterialButton saveButton;

  private DialogMaterialAddBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dismiss,
      @NonNull TextInputLayout inputLayoutName,
      @NonNull TextInputEditText name,
      @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.inputLayoutName = inputLayoutName;
    this.name = name;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaterialAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaterialAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is what bind receives;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_material_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaterialAddBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so that the code after the labeled block can name it in the
    // error.
    int id;
    missingId: {
      id = R.id.dismiss;
      MaterialButton dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.input_layout_name;
      // The text layout and the edit text are found independently by id from rootView; nothing
      // here checks how they nest.
      TextInputLayout inputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutName == null) {
        break missingId;
      }

      id = R.id.name;
      // A view with this id that is not a TextInputEditText throws ClassCastException at this
      // assignment.
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a missing child is reported before a root of the
      // wrong type.
      return new DialogMaterialAddBinding((LinearLayout) rootView, dismiss, inputLayoutName, name, saveButton);
    }
    // Example: with every view present except save_button, id holds R.id.save_button, and the
    // message ends in id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
