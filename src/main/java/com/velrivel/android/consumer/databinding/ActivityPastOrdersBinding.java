/*
 * Provides typed access to the activity_past_orders layout: the two inflate overloads create the
 * view tree and bind collects the toolbar container, toolbar and title from beneath its
 * CoordinatorLayout root. Each id is searched in turn, and the first that cannot be found makes
 * bind throw a NullPointerException with that id's resource name, so every field of a returned
 * binding is set.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ActivityPastOrdersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout mainToolbarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityPastOrdersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout mainToolbarLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.mainToolbarLayout = mainToolbarLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPastOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPastOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, keeping root as the layout's top view that bind casts;
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_past_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPastOrdersBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress; if mainToolbarLayout is absent, id remains
    // R.id.main_toolbar_layout and the toolbar lookups are skipped.
    int id;
    missingId: {
      id = R.id.main_toolbar_layout;
      LinearLayout mainToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root itself is cast, not searched, and a root that is not a CoordinatorLayout throws
      // ClassCastException at this point.
      return new ActivityPastOrdersBinding((CoordinatorLayout) rootView, mainToolbarLayout, toolbar,
          toolbarTitle);
    }
    // Example message: Missing required view with ID:
    // com.velrivel.android.consumer:id/main_toolbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
