/*
 * Binds the content_favorites layout: inflate builds the tree, then bind finds four required views
 * by id and passes them with the LinearLayout root to the private constructor. An instance is
 * built only when all four are found; otherwise bind throws on the first missing one.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.AutofitGridRecyclerView;

public final class ContentFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView gridScrollview;

  @NonNull
  public final LinearLayout noFavorites;

  @NonNull
  public final AutofitGridRecyclerView productsGrid;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Called only from bind after every lookup succeeded, so each argument is non-null.
   */
  private ContentFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView gridScrollview, @NonNull LinearLayout noFavorites,
      @NonNull AutofitGridRecyclerView productsGrid,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.gridScrollview = gridScrollview;
    this.noFavorites = noFavorites;
    this.productsGrid = productsGrid;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching to addView below, while a given parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.content_favorites, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFavoritesBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.grid_scrollview;
      NestedScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollview == null) {
        break missingId;
      }

      id = R.id.no_favorites;
      LinearLayout noFavorites = ViewBindings.findChildViewById(rootView, id);
      if (noFavorites == null) {
        break missingId;
      }

      id = R.id.products_grid;
      // The assignment casts to the app's grid class, so a view of another class under
      // products_grid throws ClassCastException.
      AutofitGridRecyclerView productsGrid = ViewBindings.findChildViewById(rootView, id);
      if (productsGrid == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast requires content_favorites to have a LinearLayout as its top element.
      return new ContentFavoritesBinding((LinearLayout) rootView, gridScrollview, noFavorites,
          productsGrid, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order: if no_favorites and swipe_container are both missing, the
    // message names no_favorites.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
