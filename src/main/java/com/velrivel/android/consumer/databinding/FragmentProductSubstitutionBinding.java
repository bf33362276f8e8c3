/*
 * Binds the product substitution layout to typed references for five child views: two LinearLayout
 * panels, a RecyclerView, a ProgressBar and an AutoCompleteTextView. Both inflate overloads end in
 * bind, which looks each view up by ID in a fixed order and throws on the first one absent. A
 * bound instance holds only the root and these references and keeps no other state.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * The constructor is private and bind calls it only after every lookup has succeeded, so each
 * public field of an instance is non-null.
 */
public final class FragmentProductSubstitutionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final RecyclerView productsGrid;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AutoCompleteTextView searchField;

  private FragmentProductSubstitutionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout empty, @NonNull LinearLayout loadingOverlay,
      @NonNull RecyclerView productsGrid, @NonNull ProgressBar progressBar,
      @NonNull AutoCompleteTextView searchField) {
    this.rootView = rootView;
    this.empty = empty;
    this.loadingOverlay = loadingOverlay;
    this.productsGrid = productsGrid;
    this.progressBar = progressBar;
    this.searchField = searchField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductSubstitutionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductSubstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent, while the branch below decides whether to attach.
    View root = inflater.inflate(R.layout.fragment_product_substitution, parent, false);
    // A true flag needs a non-null parent, because addView is then called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductSubstitutionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      LinearLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.products_grid;
      RecyclerView productsGrid = ViewBindings.findChildViewById(rootView, id);
      if (productsGrid == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchField;
      AutoCompleteTextView searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, and any other root type throws
      // ClassCastException here.
      return new FragmentProductSubstitutionBinding((RelativeLayout) rootView, empty,
          loadingOverlay, productsGrid, progressBar, searchField);
    }
    // This line is reached only through a break, so id holds the first lookup that returned null.
    // For example, a layout lacking only searchField reports that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
