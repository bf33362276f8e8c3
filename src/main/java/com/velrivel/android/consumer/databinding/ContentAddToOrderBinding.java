/*
 * Wraps the content_add_to_order tree, whose root is a RelativeLayout, and exposes seven views: a
 * no-results panel, a search field container, a loading indicator, a swipe-menu product list, a
 * department label, an autocomplete search field and a swipe-to-refresh container. Instances come
 * from inflate, which inflates the layout and delegates to bind, or from bind called directly on
 * an existing tree. bind resolves the views in a fixed order and throws on the first one that is
 * absent, so a returned binding has every field set. All fields are final and assigned once in the
 * private constructor.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.tubb.smrv.SwipeMenuRecyclerView;

public final class ContentAddToOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is not exposed as a named field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lNoResults;

  @NonNull
  public final RelativeLayout lSearchField;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  @NonNull
  public final SwipeMenuRecyclerView productsGrid;

  @NonNull
  public final TextView searchDepartment;

  @NonNull
  public final AutoCompleteTextView searchField;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ContentAddToOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lNoResults, @NonNull RelativeLayout lSearchField,
      @NonNull ProgressBar pbLoadingIndicator, @NonNull SwipeMenuRecyclerView productsGrid,
      @NonNull TextView searchDepartment, @NonNull AutoCompleteTextView searchField,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.lNoResults = lNoResults;
    this.lSearchField = lSearchField;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.productsGrid = productsGrid;
    this.searchDepartment = searchDepartment;
    this.searchField = searchField;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddToOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout params and leaves it detached, so the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddToOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_add_to_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddToOrderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the return to the error lines, with id naming the view that
    // was not found. Lookups run in this order, so when l_no_results and l_search_field are both
    // missing, only l_no_results is reported.
    missingId: {
      id = R.id.l_no_results;
      LinearLayout lNoResults = ViewBindings.findChildViewById(rootView, id);
      if (lNoResults == null) {
        break missingId;
      }

      id = R.id.l_search_field;
      RelativeLayout lSearchField = ViewBindings.findChildViewById(rootView, id);
      if (lSearchField == null) {
        break missingId;
      }

      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.products_grid;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view with this id but another class throws ClassCastException rather than the
      // missing-view error.
      SwipeMenuRecyclerView productsGrid = ViewBindings.findChildViewById(rootView, id);
      if (productsGrid == null) {
        break missingId;
      }

      id = R.id.searchDepartment;
      TextView searchDepartment = ViewBindings.findChildViewById(rootView, id);
      if (searchDepartment == null) {
        break missingId;
      }

      id = R.id.searchField;
      AutoCompleteTextView searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups have passed.
      return new ContentAddToOrderBinding((RelativeLayout) rootView, lNoResults, lSearchField,
          pbLoadingIndicator, productsGrid, searchDepartment, searchField, swipeContainer);
    }
    // The resource name makes the exception message readable instead of showing a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
