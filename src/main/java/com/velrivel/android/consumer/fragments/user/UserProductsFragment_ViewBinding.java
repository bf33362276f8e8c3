/*
 * Assigns the fragment's three LinearLayout fields by view id from the inflated view, failing if
 * an id is absent, and unbind sets them back to null.
 */
package com.velrivel.android.consumer.fragments.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class UserProductsFragment_ViewBinding implements Unbinder {
  private UserProductsFragment target;

  @UiThread
  public UserProductsFragment_ViewBinding(UserProductsFragment target, View source) {
    this.target = target;

    // Each lookup casts to LinearLayout, and the string names the field in the error raised when
    // the view is missing.
    target.loadingOverlay = Utils.findRequiredViewAsType(source, R.id.loading_overlay, "field 'loadingOverlay'", LinearLayout.class);
    target.emptyReorder = Utils.findRequiredViewAsType(source, R.id.empty_reorder, "field 'emptyReorder'", LinearLayout.class);
    target.no_results = Utils.findRequiredViewAsType(source, R.id.no_results, "field 'no_results'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProductsFragment target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingOverlay = null;
    target.emptyReorder = null;
    target.no_results = null;
  }
}
