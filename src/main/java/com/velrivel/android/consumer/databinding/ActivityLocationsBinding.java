/*
 * Binds the activity_locations layout, which embeds the content_locations layout as a nested
 * binding next to a toolbar and its title. bind resolves each piece in order beneath the
 * CoordinatorLayout root, the inflate methods feed it, and the first missing id ends binding with
 * a NullPointerException naming that id.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ActivityLocationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the ContentLocationsBinding built from the embedded view, not the raw view itself.
   */
  @NonNull
  public final ContentLocationsBinding contentLocations;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityLocationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentLocationsBinding contentLocations, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.contentLocations = contentLocations;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root stays the layout's top view for bind; attachToParent
    // true then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationsBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the failure path after the block can name it.
    int id;
    missingId: {
      id = R.id.content_locations;
      // Typed as plain View because only ContentLocationsBinding.bind interprets it.
      View contentLocations = ViewBindings.findChildViewById(rootView, id);
      if (contentLocations == null) {
        break missingId;
      }
      // Runs before toolbar is searched, so anything ContentLocationsBinding.bind throws surfaces
      // ahead of a missing toolbar or title report.
      ContentLocationsBinding binding_contentLocations = ContentLocationsBinding.bind(contentLocations);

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

      return new ActivityLocationsBinding((CoordinatorLayout) rootView, binding_contentLocations,
          toolbar, toolbarTitle);
    }
    // Example message: Missing required view with ID:
    // com.velrivel.android.consumer:id/content_locations.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
