/*
 * Wraps the LinearLayout root of the dialog_background_location layout and its four required
 * children. Both inflate paths end in bind, which checks dismiss, save, sub_title and title in
 * that order and stops at the first one that is absent.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Binds dialog_background_location.xml, the full-screen explainer shown before the location
 * permission is requested.
 */
public final class DialogBackgroundLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private DialogBackgroundLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dismiss, @NonNull Button save, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.save = save;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackgroundLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackgroundLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the inflated LinearLayout rather than
    // the parent, while the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_background_location, parent, false);
    // parent is dereferenced only on this branch, so it may be null only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackgroundLocationBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before its null test, so after a break id names the view that is
    // missing.
    int id;
    missingId: {
      id = R.id.dismiss;
      TextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.save;
      // The element type comes from the assignment. If the view with this id is not a Button, the
      // cast fails here with ClassCastException instead of returning null.
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type would be.
      return new DialogBackgroundLocationBinding((LinearLayout) rootView, dismiss, save, subTitle,
          title);
    }
    // getResourceName yields the full package:type/entry name, so a missing save view gives a
    // message ending in id/save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
