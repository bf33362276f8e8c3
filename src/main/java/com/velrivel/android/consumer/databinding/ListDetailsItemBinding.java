/*
 * Binds the three TextViews of list_details_item under a LinearLayout root. inflate always ends in
 * bind, which requires all three ids and otherwise throws with the missing id's name. Lookups run
 * in the order item_name, item_price, item_quantity, so when several views are missing only the
 * first is reported.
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

import com.velrivel.android.consumer.R;

/**
 * Binds list_details_item.xml, one item of a list: quantity, name and line total.
 */
public final class ListDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemQuantity;

  private ListDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemName,
      @NonNull TextView itemPrice,
      @NonNull TextView itemQuantity) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemQuantity = itemQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the result is the item's own root; it is attached by
    // hand below only on request. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below, with id still set to that view's id.
    missingId: {
      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_quantity;
      TextView itemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (itemQuantity == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast assumes the layout's root is a
      // LinearLayout.
      return new ListDetailsItemBinding((LinearLayout) rootView, itemName, itemPrice, itemQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name turns an int id into a readable one, for example one ending in
    // id/item_price.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
