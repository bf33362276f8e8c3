/*
 * Binds the products grid layout and exposes six child views: three LinearLayout panels, a
 * SwipeMenuRecyclerView list, a ProgressBar and a SwipeRefreshLayout. Callers either inflate
 * through one of the two overloads or call bind on a view they already have. Every route ends in
 * bind, which resolves the IDs one at a time in field order and throws, naming the first ID it
 * could not find. A bound instance only holds the root plus these references for the caller to
 * read and change.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.tubb.smrv.SwipeMenuRecyclerView;

public final class FragmentProductsGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyReorder;

  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final LinearLayout noResults;

  /**
   * The view under products_grid must be a SwipeMenuRecyclerView or a subclass. The lookup result
   * is cast when it is assigned in bind, so any other type throws ClassCastException there and
   * does not produce the missing-ID message.
   */
  @NonNull
  public final SwipeMenuRecyclerView productsGrid;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentProductsGridBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyReorder, @NonNull LinearLayout loadingOverlay,
      @NonNull LinearLayout noResults, @NonNull SwipeMenuRecyclerView productsGrid,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.emptyReorder = emptyReorder;
    this.loadingOverlay = loadingOverlay;
    this.noResults = noResults;
    this.productsGrid = productsGrid;
    this.progressBar = progressBar;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsGridBinding inflate(@NonNull LayoutInflater inflater) {
    // This has the same effect as the three-argument form called with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_products_grid, parent, false);
    // Attaching here rather than through the inflater keeps root as the inflated layout itself.
    // Inflating with attach set to true would return parent, and bind needs the layout root to
    // cast it to RelativeLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsGridBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.empty_reorder;
      LinearLayout emptyReorder = ViewBindings.findChildViewById(rootView, id);
      if (emptyReorder == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      LinearLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.no_results;
      LinearLayout noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      // The order of the lookups only affects reporting. If both no_results and products_grid were
      // absent, the message would name no_results, because that lookup comes first.
      id = R.id.products_grid;
      SwipeMenuRecyclerView productsGrid = ViewBindings.findChildViewById(rootView, id);
      if (productsGrid == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentProductsGridBinding((RelativeLayout) rootView, emptyReorder, loadingOverlay,
          noResults, productsGrid, progressBar, swipeContainer);
    }
    // getResourceName returns the full package:type/entry form, so the message names the exact ID
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
