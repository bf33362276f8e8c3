/*
 * Binds the fragment_circular layout, which holds search views, a department list, product
 * collection and grid views with their scroll and swipe-refresh containers, and loading, not-found
 * and retry panels. inflate builds the tree and forwards it to bind. bind resolves fifteen named
 * descendants in a fixed order and either returns a binding holding all of them or throws naming
 * the first one absent. The root must be a RelativeLayout and is reachable only through getRoot.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.EndlessScrollView;
import com.velrivel.android.consumer.utils.AutofitGridRecyclerView;

public final class FragmentCircularBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to btn_try_again; retry below is a different button with its own ID, so a listener set
   * on one does not reach the other.
   */
  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final NestedScrollView collectionScrollview;

  @NonNull
  public final RecyclerView departments;

  @NonNull
  public final EndlessScrollView gridScrollview;

  @NonNull
  public final SwipeRefreshLayout gridSwipeContainer;

  @NonNull
  public final LinearLayout lNotFound;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  @NonNull
  public final RecyclerView productsCollection;

  @NonNull
  public final AutofitGridRecyclerView productsGrid;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final Button retry;

  /**
   * Bound to the ID search_field and typed RelativeLayout; searchField1 below is the
   * AutoCompleteTextView bound to the separate ID searchField.
   */
  @NonNull
  public final RelativeLayout searchField;

  @NonNull
  public final AutoCompleteTextView searchField1;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final LinearLayout unableToLoad;

  /**
   * Private, so the only instances are those bind builds after every lookup has succeeded, which
   * is what keeps all fields non-null.
   */
  private FragmentCircularBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTryAgain,
      @NonNull NestedScrollView collectionScrollview, @NonNull RecyclerView departments,
      @NonNull EndlessScrollView gridScrollview, @NonNull SwipeRefreshLayout gridSwipeContainer,
      @NonNull LinearLayout lNotFound, @NonNull ProgressBar pbLoadingIndicator,
      @NonNull RecyclerView productsCollection, @NonNull AutofitGridRecyclerView productsGrid,
      @NonNull LinearLayout progress, @NonNull Button retry, @NonNull RelativeLayout searchField,
      @NonNull AutoCompleteTextView searchField1, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull LinearLayout unableToLoad) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.collectionScrollview = collectionScrollview;
    this.departments = departments;
    this.gridScrollview = gridScrollview;
    this.gridSwipeContainer = gridSwipeContainer;
    this.lNotFound = lNotFound;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.productsCollection = productsCollection;
    this.productsGrid = productsGrid;
    this.progress = progress;
    this.retry = retry;
    this.searchField = searchField;
    this.searchField1 = searchField1;
    this.swipeContainer = swipeContainer;
    this.unableToLoad = unableToLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can produce matching layout params. The view is
    // attached by the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_circular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircularBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Each lookup that returns null leaves id holding the failing ID and jumps past the return,
    // straight to the throw.
    missingId: {
      id = R.id.btn_try_again;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.collection_scrollview;
      NestedScrollView collectionScrollview = ViewBindings.findChildViewById(rootView, id);
      if (collectionScrollview == null) {
        break missingId;
      }

      id = R.id.departments;
      RecyclerView departments = ViewBindings.findChildViewById(rootView, id);
      if (departments == null) {
        break missingId;
      }

      id = R.id.grid_scrollview;
      // The helper is generic, so the cast to EndlessScrollView happens at this assignment. A
      // layout that declares another view type under grid_scrollview throws ClassCastException
      // here rather than the missing-ID error.
      EndlessScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollview == null) {
        break missingId;
      }

      id = R.id.grid_swipe_container;
      SwipeRefreshLayout gridSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridSwipeContainer == null) {
        break missingId;
      }

      id = R.id.l_not_found;
      LinearLayout lNotFound = ViewBindings.findChildViewById(rootView, id);
      if (lNotFound == null) {
        break missingId;
      }

      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.products_collection;
      RecyclerView productsCollection = ViewBindings.findChildViewById(rootView, id);
      if (productsCollection == null) {
        break missingId;
      }

      id = R.id.products_grid;
      AutofitGridRecyclerView productsGrid = ViewBindings.findChildViewById(rootView, id);
      if (productsGrid == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.search_field;
      RelativeLayout searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      // This ID, searchField, differs from search_field looked up just before. The layout must
      // define both, and lacking either ends the bind.
      id = R.id.searchField;
      AutoCompleteTextView searchField1 = ViewBindings.findChildViewById(rootView, id);
      if (searchField1 == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.unable_to_load;
      LinearLayout unableToLoad = ViewBindings.findChildViewById(rootView, id);
      if (unableToLoad == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a layout missing a child reports
      // that ID even if its root is also not a RelativeLayout. A complete layout with a different
      // root type throws ClassCastException here.
      return new FragmentCircularBinding((RelativeLayout) rootView, btnTryAgain, collectionScrollview,
          departments, gridScrollview, gridSwipeContainer, lNotFound, pbLoadingIndicator,
          productsCollection, productsGrid, progress, retry, searchField, searchField1,
          swipeContainer, unableToLoad);
    }
    // getResourceName returns the full form package:id/entry, so a missing retry button is
    // reported with id/retry in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
