/*
 * Provides typed access to the LinearLayout root of the dialog_material layout and its title,
 * message, save and dismiss views. inflate always ends in bind, which resolves the four ids in a
 * fixed order and throws for the first one it cannot find, so a constructed instance always has
 * every field set.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.velrivel.android.consumer.R;

/**
 * Binds dialog_material.xml: a title, a message, save and dismiss.
 */
public final class DialogMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dismiss;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView title;

  private DialogMaterialBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dismiss,
      @NonNull TextView message,
      @NonNull MaterialButton saveButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.message = message;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the call return the layout's own root; the manual addView below
    // does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.dialog_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaterialBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still identifies the view that was not found.
    int id;
    missingId: {
      // R.id.dismiss is the same constant other layouts use, but the lookup is limited to this
      // rootView's children, so ids repeated across layouts do not clash.
      id = R.id.dismiss;
      MaterialButton dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.save_button;
      // The declared MaterialButton type is enforced at this assignment; a view of another class
      // under this id throws ClassCastException.
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found.
      return new DialogMaterialBinding((LinearLayout) rootView, dismiss, message, saveButton, title);
    }
    // The resource name comes out as package:type/entry, so a missing message view gives a message
    // ending in id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
