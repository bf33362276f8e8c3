/*
 * Binds the content_circular tree: a circular_grid list held in an auto-fit grid inside an endless
 * scroll view, a departments list, a search field and its layout, a no-result label, two progress
 * bars with a progress container, and a swipe-to-refresh container. inflate builds the tree and
 * passes it to bind. bind resolves ten views below the root in a fixed order and throws on the
 * first missing one, reporting its resource name. Two of the views use app-specific classes,
 * AutofitGridRecyclerView and EndlessScrollView, so the views at those ids must be of those
 * classes or their subclasses.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.EndlessScrollView;
import com.velrivel.android.consumer.utils.AutofitGridRecyclerView;

public final class ContentCircularBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Comes from the app's utils package. The view at circular_grid must be this class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutofitGridRecyclerView circularGrid;

  @NonNull
  public final RecyclerView departments;

  /**
   * Comes from the app's helper package, with the same class requirement for the view at
   * grid_scrollview.
   */
  @NonNull
  public final EndlessScrollView gridScrollview;

  @NonNull
  public final TextView noResult;

  /**
   * pbLoadingIndicator and progressBar4 are two separate ProgressBar views, while progress is a
   * LinearLayout rather than a bar.
   */
  @NonNull
  public final ProgressBar pbLoadingIndicator;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final AutoCompleteTextView searchField;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ContentCircularBinding(@NonNull RelativeLayout rootView,
      @NonNull AutofitGridRecyclerView circularGrid, @NonNull RecyclerView departments,
      @NonNull EndlessScrollView gridScrollview, @NonNull TextView noResult,
      @NonNull ProgressBar pbLoadingIndicator, @NonNull LinearLayout progress,
      @NonNull ProgressBar progressBar4, @NonNull AutoCompleteTextView searchField,
      @NonNull RelativeLayout searchLayout, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.circularGrid = circularGrid;
    this.departments = departments;
    this.gridScrollview = gridScrollview;
    this.noResult = noResult;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.progress = progress;
    this.progressBar4 = progressBar4;
    this.searchField = searchField;
    this.searchLayout = searchLayout;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCircularBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. Attaching happens through addView below, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.content_circular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCircularBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // All ten lookups share id and this label. If only search_layout is absent, nine lookups
    // succeed, the break happens with id equal to R.id.search_layout, and swipe_container is never
    // checked.
    missingId: {
      id = R.id.circular_grid;
      AutofitGridRecyclerView circularGrid = ViewBindings.findChildViewById(rootView, id);
      if (circularGrid == null) {
        break missingId;
      }

      id = R.id.departments;
      RecyclerView departments = ViewBindings.findChildViewById(rootView, id);
      if (departments == null) {
        break missingId;
      }

      id = R.id.grid_scrollview;
      // The generic lookup result is cast to EndlessScrollView at this assignment, so a mismatched
      // class throws ClassCastException, not the missing-view error.
      EndlessScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollview == null) {
        break missingId;
      }

      id = R.id.no_result;
      TextView noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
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

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when all ten references are non-null. The root is then cast to
      // RelativeLayout, which throws for any other root class.
      return new ContentCircularBinding((RelativeLayout) rootView, circularGrid, departments,
          gridScrollview, noResult, pbLoadingIndicator, progress, progressBar4, searchField,
          searchLayout, swipeContainer);
    }
    // The resource name of the id held at the break becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
