/*
 * Binds a reorder grid row built on a swipe menu layout, exposing the content child and the right
 * menu child as nested bindings. inflate loads the layout and defers to bind. bind resolves the
 * content view and binds it, then resolves the menu view and binds it, and returns only when both
 * are found. A missing child ends in a NullPointerException whose message gives the child's full
 * resource name.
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

public final class OrderGridItemReorderBinding implements ViewBinding {
  @NonNull
  private final SwipeHorizontalMenuLayout rootView;

  @NonNull
  public final OrderGridItemReorderItem1Binding smContentView;

  @NonNull
  public final OrderGridItemReorderSwipeBinding smMenuViewRight;

  private OrderGridItemReorderBinding(@NonNull SwipeHorizontalMenuLayout rootView,
      @NonNull OrderGridItemReorderItem1Binding smContentView,
      @NonNull OrderGridItemReorderSwipeBinding smMenuViewRight) {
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
  public static OrderGridItemReorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderGridItemReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_grid_item_reorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderGridItemReorderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found.
    // For example, with smContentView present and smMenuViewRight absent, id ends as
    // R.id.smMenuViewRight.
    missingId: {
      id = R.id.smContentView;
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      OrderGridItemReorderItem1Binding binding_smContentView = OrderGridItemReorderItem1Binding.bind(smContentView);

      id = R.id.smMenuViewRight;
      View smMenuViewRight = ViewBindings.findChildViewById(rootView, id);
      if (smMenuViewRight == null) {
        break missingId;
      }
      OrderGridItemReorderSwipeBinding binding_smMenuViewRight = OrderGridItemReorderSwipeBinding.bind(smMenuViewRight);

      return new OrderGridItemReorderBinding((SwipeHorizontalMenuLayout) rootView, binding_smContentView,
          binding_smMenuViewRight);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message, and
    // throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
