/*
 * Turns the content_reorder layout into one object with typed fields for a text view, a tab layout
 * and the app's DisabledSwipePager. The root is a LinearLayout. bind finds the three children by
 * id in a fixed order; the first one missing makes it throw a NullPointerException naming that id.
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
import com.velrivel.android.consumer.helper.DisabledSwipePager;
import com.google.android.material.tabs.TabLayout;

public final class ContentReorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is final and non-null, since bind throws before construction if any lookup fails.
   */
  @NonNull
  public final TextView noCheckout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final DisabledSwipePager viewPager;

  private ContentReorderBinding(@NonNull LinearLayout rootView, @NonNull TextView noCheckout,
      @NonNull TabLayout tabLayout, @NonNull DisabledSwipePager viewPager) {
    this.rootView = rootView;
    this.noCheckout = noCheckout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReorderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.content_reorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReorderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that view.
    int id;
    missingId: {
      id = R.id.no_checkout;
      TextView noCheckout = ViewBindings.findChildViewById(rootView, id);
      if (noCheckout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The same R.id.view_pager constant is bound as a plain ViewPager in
      // ContentRecipeDetailBinding; here the cast on assignment demands a DisabledSwipePager.
      DisabledSwipePager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ContentReorderBinding((LinearLayout) rootView, noCheckout, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
