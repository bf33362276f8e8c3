/*
 * Gives typed access to the LinearLayout root of the fragment_list_details layout and its five
 * required children: the item list, the no-result container, two text views and a
 * ShimmerFrameLayout. Both inflate overloads go through bind. bind looks up items, no_result,
 * quantity, shimmer_view_container and total in order, and throws for the first one missing, so
 * every field of a built instance is non-null.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velrivel.android.consumer.R;

/**
 * Binds fragment_list_details.xml: a list's totals, its items, the loading shimmer and the empty view.
 */
public final class FragmentListDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final LinearLayout noResult;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView total;

  private FragmentListDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView items,
      @NonNull LinearLayout noResult,
      @NonNull TextView quantity,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.items = items;
    this.noResult = noResult;
    this.quantity = quantity;
    this.shimmerViewContainer = shimmerViewContainer;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the return value is the layout root, which bind then
    // needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_list_details, parent, false);
    // parent must be non-null when this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListDetailsBinding bind(@NonNull View rootView) {
    // Holds the last id tried, which the error path turns into a resource name.
    int id;
    missingId: {
      id = R.id.items;
      // The search covers the subtree of each child of rootView, so a match may be nested at any
      // depth, but rootView's own id is never matched.
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.no_result;
      LinearLayout noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      // The type is enforced at this assignment, so a view under this id that is not a
      // ShimmerFrameLayout throws ClassCastException rather than being skipped.
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The root is cast only after all five children are found.
      return new FragmentListDetailsBinding((LinearLayout) rootView, items, noResult, quantity, shimmerViewContainer, total);
    }
    // Example: if only total is absent, the four earlier lookups succeed, id holds R.id.total, and
    // the message ends in id/total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
