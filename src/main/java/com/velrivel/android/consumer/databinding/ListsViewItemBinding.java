/*
 * Binds lists_view_item: four child views are found by id, and a fifth reference, itemView, is
 * taken from the root. bind checks date, favourite, name and qty in that order and throws, naming
 * the first one absent. In every binding, rootView and itemView are the same object.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrivel.android.consumer.R;

/**
 * Binds lists_view_item.xml, one list row; itemView is the root itself (an include may give the root another id).
 */
public final class ListsViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final ImageView favourite;

  /**
   * Filled without any id lookup, so it can never be the view named in a missing-id error.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView qty;

  private ListsViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView date,
      @NonNull ImageView favourite,
      @NonNull LinearLayout itemView,
      @NonNull MaterialTextView name,
      @NonNull MaterialTextView qty) {
    this.rootView = rootView;
    this.date = date;
    this.favourite = favourite;
    this.itemView = itemView;
    this.name = name;
    this.qty = qty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListsViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListsViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lists_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListsViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.favourite;
      ImageView favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      // No null check is needed because the root itself was passed in. A root that is not a
      // LinearLayout fails here with ClassCastException, before name and qty are searched.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.qty;
      MaterialTextView qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      // The same root goes in twice, as rootView and, through itemView, as a public field.
      return new ListsViewItemBinding((LinearLayout) rootView, date, favourite, itemView, name, qty);
    }
    // id is not changed for itemView, so here it always holds one of the four looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
