/*
 * Binds the content_circular_showcase layout to typed fields, with a RelativeLayout root and
 * twenty-five required child views. Both inflate overloads end in bind, which looks up each view
 * by id and passes them, with the root, to the private constructor. Callers may also call bind
 * directly on a tree they inflated themselves, and the same checks apply. An instance exists only
 * if every lookup succeeded; otherwise bind throws on the first id it cannot find.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.EndlessNestedScrollView;
import com.velrivel.android.consumer.utils.AutofitGridRecyclerView;

/**
 * Holds one final reference per required view, so callers reach views without findViewById;
 * instances come only from bind, never from outside code.
 */
public final class ContentCircularShowcaseBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, the one accessor for the top of the tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addFilter;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final NestedScrollView collectionScrollview;

  @NonNull
  public final RecyclerView departments;

  @NonNull
  public final TextView filters;

  @NonNull
  public final TextView gridCustomMessage;

  /**
   * Declared as the app's own scroll view class, so grid_scrollview must be that class in the
   * layout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EndlessNestedScrollView gridScrollview;

  @NonNull
  public final SwipeRefreshLayout gridSwipeContainer;

  @NonNull
  public final ImageView iconFilters;

  @NonNull
  public final ImageView iconSort;

  @NonNull
  public final LinearLayout lFilters;

  @NonNull
  public final LinearLayout lGridCustomMessage;

  @NonNull
  public final LinearLayout lLocationMain;

  @NonNull
  public final TextView lNotFound;

  @NonNull
  public final LinearLayout lSort;

  @NonNull
  public final TextView mainLocation;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  @NonNull
  public final RecyclerView productsCollection;

  /**
   * As with gridScrollview, products_grid must be declared with this exact class in the layout for
   * bind to succeed.
   */
  @NonNull
  public final AutofitGridRecyclerView productsGrid;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final RelativeLayout rFilters;

  @NonNull
  public final AutoCompleteTextView searchField;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView sort;

  /**
   * A separate SwipeRefreshLayout from gridSwipeContainer, found under its own id swipe_container,
   * so the two can be refreshed independently.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Stores the arguments without checking them; non-null values are guaranteed only because bind
   * returns before calling this if any lookup gave null.
   */
  private ContentCircularShowcaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addFilter, @NonNull TextView clearAll,
      @NonNull NestedScrollView collectionScrollview, @NonNull RecyclerView departments,
      @NonNull TextView filters, @NonNull TextView gridCustomMessage,
      @NonNull EndlessNestedScrollView gridScrollview,
      @NonNull SwipeRefreshLayout gridSwipeContainer, @NonNull ImageView iconFilters,
      @NonNull ImageView iconSort, @NonNull LinearLayout lFilters,
      @NonNull LinearLayout lGridCustomMessage, @NonNull LinearLayout lLocationMain,
      @NonNull TextView lNotFound, @NonNull LinearLayout lSort, @NonNull TextView mainLocation,
      @NonNull ProgressBar pbLoadingIndicator, @NonNull RecyclerView productsCollection,
      @NonNull AutofitGridRecyclerView productsGrid, @NonNull LinearLayout progress,
      @NonNull RelativeLayout rFilters, @NonNull AutoCompleteTextView searchField,
      @NonNull RelativeLayout searchLayout, @NonNull TextView sort,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.addFilter = addFilter;
    this.clearAll = clearAll;
    this.collectionScrollview = collectionScrollview;
    this.departments = departments;
    this.filters = filters;
    this.gridCustomMessage = gridCustomMessage;
    this.gridScrollview = gridScrollview;
    this.gridSwipeContainer = gridSwipeContainer;
    this.iconFilters = iconFilters;
    this.iconSort = iconSort;
    this.lFilters = lFilters;
    this.lGridCustomMessage = lGridCustomMessage;
    this.lLocationMain = lLocationMain;
    this.lNotFound = lNotFound;
    this.lSort = lSort;
    this.mainLocation = mainLocation;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.productsCollection = productsCollection;
    this.productsGrid = productsGrid;
    this.progress = progress;
    this.rFilters = rFilters;
    this.searchField = searchField;
    this.searchLayout = searchLayout;
    this.sort = sort;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCircularShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gets no LayoutParams for the root, so its layout_ attributes
    // are dropped, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCircularShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so attaching is done by addView below; a non-null parent still supplies
    // LayoutParams for the root element.
    View root = inflater.inflate(R.layout.content_circular_showcase, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView fails with
      // NullPointerException. The view is added before bind runs, so if bind then throws, root
      // stays attached to parent.
      parent.addView(root);
    }
    // Sharing bind keeps the checks identical whether the caller inflates here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static ContentCircularShowcaseBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_filter;
      // The lookup's result is cast to the declared type at assignment, so a view of another class
      // under add_filter throws ClassCastException here rather than reaching the break.
      TextView addFilter = ViewBindings.findChildViewById(rootView, id);
      if (addFilter == null) {
        break missingId;
      }

      id = R.id.clear_all;
      TextView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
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

      id = R.id.filters;
      TextView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.grid_custom_message;
      TextView gridCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (gridCustomMessage == null) {
        break missingId;
      }

      id = R.id.grid_scrollview;
      EndlessNestedScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollview == null) {
        break missingId;
      }

      id = R.id.grid_swipe_container;
      SwipeRefreshLayout gridSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridSwipeContainer == null) {
        break missingId;
      }

      id = R.id.icon_filters;
      ImageView iconFilters = ViewBindings.findChildViewById(rootView, id);
      if (iconFilters == null) {
        break missingId;
      }

      id = R.id.icon_sort;
      ImageView iconSort = ViewBindings.findChildViewById(rootView, id);
      if (iconSort == null) {
        break missingId;
      }

      id = R.id.l_filters;
      LinearLayout lFilters = ViewBindings.findChildViewById(rootView, id);
      if (lFilters == null) {
        break missingId;
      }

      id = R.id.l_grid_custom_message;
      LinearLayout lGridCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (lGridCustomMessage == null) {
        break missingId;
      }

      id = R.id.l_location_main;
      LinearLayout lLocationMain = ViewBindings.findChildViewById(rootView, id);
      if (lLocationMain == null) {
        break missingId;
      }

      id = R.id.l_not_found;
      TextView lNotFound = ViewBindings.findChildViewById(rootView, id);
      if (lNotFound == null) {
        break missingId;
      }

      id = R.id.l_sort;
      LinearLayout lSort = ViewBindings.findChildViewById(rootView, id);
      if (lSort == null) {
        break missingId;
      }

      id = R.id.main_location;
      TextView mainLocation = ViewBindings.findChildViewById(rootView, id);
      if (mainLocation == null) {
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

      id = R.id.r_filters;
      RelativeLayout rFilters = ViewBindings.findChildViewById(rootView, id);
      if (rFilters == null) {
        break missingId;
      }

      id = R.id.searchField;
      AutoCompleteTextView searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.sort;
      TextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed. The cast requires the layout's top
      // element to be a RelativeLayout; any other root type throws ClassCastException.
      return new ContentCircularShowcaseBinding((RelativeLayout) rootView, addFilter, clearAll,
          collectionScrollview, departments, filters, gridCustomMessage, gridScrollview,
          gridSwipeContainer, iconFilters, iconSort, lFilters, lGridCustomMessage, lLocationMain,
          lNotFound, lSort, mainLocation, pbLoadingIndicator, productsCollection, productsGrid,
          progress, rFilters, searchField, searchLayout, sort, swipeContainer);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.velrivel.android.consumer:id/add_filter" when the first lookup fails. It throws
    // Resources.NotFoundException if the id is not in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null. If both clear_all and sort
    // were absent, the message names clear_all, because it is checked earlier in the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
