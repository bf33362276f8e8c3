/*
 * Keeps the LinearLayout root and the single required MaterialButton of lists_reorder_swipe.
 * inflate delegates to bind, which throws, naming btn_checkout, when that button is not under the
 * root.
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
import com.velrivel.android.consumer.R;

/**
 * Binds lists_reorder_swipe.xml, the menu a reorder row reveals when swiped: its checkout button.
 */
public final class ListsReorderSwipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCheckout;

  private ListsReorderSwipeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCheckout) {
    this.rootView = rootView;
    this.btnCheckout = btnCheckout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListsReorderSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListsReorderSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is this layout's root. Attaching happens
    // by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lists_reorder_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListsReorderSwipeBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the block either returns a binding or falls through to the throw carrying
    // btn_checkout's name.
    missingId: {
      id = R.id.btn_checkout;
      MaterialButton btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new ListsReorderSwipeBinding((LinearLayout) rootView, btnCheckout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
