/*
 * Wraps the LinearLayout root of order_grid_item_reorder_item1 and looks up no children. Because
 * of that, bind cannot fail for a missing id; it only rejects a null root and casts it.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrivel.android.consumer.R;

/**
 * Binding for order_grid_item_reorder_item1, the content part of the order_grid_item_reorder swipe row.
 * It has no bound children, so only the LinearLayout root is kept.
 */
public final class OrderGridItemReorderItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OrderGridItemReorderItem1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderGridItemReorderItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderGridItemReorderItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching by hand when attachToParent is true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.order_grid_item_reorder_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderGridItemReorderItem1Binding bind(@NonNull View rootView) {
    // An explicit null check, since no findChildViewById call here would touch the view. The
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout's root is not a LinearLayout.
    return new OrderGridItemReorderItem1Binding((LinearLayout) rootView);
  }
}
