/*
 * Binds the fragment_lists layout: a FrameLayout root holding the list, its pull-to-refresh
 * container, empty-state views, a floating action button and a loading overlay. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves nine ids in a fixed order,
 * from create_list to swipe_container, and either constructs the binding with all of them or
 * throws for the first id that is absent. The fields are final and public, so callers read views
 * straight from the binding; they cannot replace them.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tubb.smrv.SwipeMenuRecyclerView;
import com.velrivel.android.consumer.R;

/**
 * Binds fragment_lists.xml: the lists with their pull-to-refresh, the empty views, the add button and the loading overlay.
 */
public final class FragmentListsBinding implements ViewBinding {
  /**
   * The FrameLayout returned by getRoot; bind casts the given view to this type only after all
   * children are found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout createList;

  @NonNull
  public final ImageView createListIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final LinearLayout emptyReorder;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final SwipeMenuRecyclerView list;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentListsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout createList,
      @NonNull ImageView createListIcon,
      @NonNull TextView description,
      @NonNull LinearLayout empty,
      @NonNull LinearLayout emptyReorder,
      @NonNull ExtendedFloatingActionButton fab,
      @NonNull SwipeMenuRecyclerView list,
      @NonNull FrameLayout loadingOverlay,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.createList = createList;
    this.createListIcon = createListIcon;
    this.description = description;
    this.empty = empty;
    this.emptyReorder = emptyReorder;
    this.fab = fab;
    this.list = list;
    this.loadingOverlay = loadingOverlay;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the FrameLayout root instead of the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_lists, parent, false);
    // parent.addView runs only on this branch, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListsBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the error path can name the view whose lookup returned
    // null.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first null ends the block, so later ids are not
      // checked once one is missing.
      id = R.id.create_list;
      LinearLayout createList = ViewBindings.findChildViewById(rootView, id);
      if (createList == null) {
        break missingId;
      }

      id = R.id.create_list_icon;
      ImageView createListIcon = ViewBindings.findChildViewById(rootView, id);
      if (createListIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_reorder;
      LinearLayout emptyReorder = ViewBindings.findChildViewById(rootView, id);
      if (emptyReorder == null) {
        break missingId;
      }

      id = R.id.fab;
      // A view under this id that is not an ExtendedFloatingActionButton throws ClassCastException
      // at this assignment.
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.list;
      // Each child's whole subtree is searched, so list is found even when it sits inside another
      // container such as swipe_container.
      SwipeMenuRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      // swipe_container is checked last, so with both it and fab missing the error names fab.
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's parameter order; several share a type, such as
      // the LinearLayouts createList, empty and emptyReorder, so swapping them would still
      // compile.
      return new FragmentListsBinding((FrameLayout) rootView, createList, createListIcon, description, empty, emptyReorder, fab, list, loadingOverlay, swipeContainer);
    }
    // Example: with every view present except loading_overlay, id holds R.id.loading_overlay, and
    // the message ends in id/loading_overlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
