/*
 * Binds a swipe-menu row that pairs a content view with a right-hand menu view, each wrapped in
 * its own nested binding. Inflating loads the layout and calls bind, which looks up both children
 * by id and binds each through its own bind method, and only then builds the object. The first
 * missing child stops the lookup and becomes an exception naming its resource.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

public final class ListsReorderItemBinding implements ViewBinding {
  @NonNull
  private final SwipeHorizontalMenuLayout rootView;

  @NonNull
  public final ListsViewItemBinding smContentView;

  @NonNull
  public final ListsReorderSwipeBinding smMenuViewRight;

  private ListsReorderItemBinding(@NonNull SwipeHorizontalMenuLayout rootView,
      @NonNull ListsViewItemBinding smContentView,
      @NonNull ListsReorderSwipeBinding smMenuViewRight) {
    this.rootView = rootView;
    this.smContentView = smContentView;
    this.smMenuViewRight = smMenuViewRight;
  }

  @Override
  @NonNull
  public SwipeHorizontalMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListsReorderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListsReorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lists_reorder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListsReorderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each step stores its id in id before the lookup, so a break always carries the id that
    // failed. If the content view is absent, the menu view is never looked up.
    missingId: {
      id = R.id.smContentView;
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // The nested binding is built before the menu view is checked, so an error raised inside it
      // surfaces ahead of any missing-menu report.
      ListsViewItemBinding binding_smContentView = ListsViewItemBinding.bind(smContentView);

      id = R.id.smMenuViewRight;
      View smMenuViewRight = ViewBindings.findChildViewById(rootView, id);
      if (smMenuViewRight == null) {
        break missingId;
      }
      ListsReorderSwipeBinding binding_smMenuViewRight = ListsReorderSwipeBinding.bind(smMenuViewRight);

      return new ListsReorderItemBinding((SwipeHorizontalMenuLayout) rootView, binding_smContentView,
          binding_smMenuViewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
