/*
 * Binds the activity_main layout, exposing seventeen of its views, from the app bar and bottom
 * navigation to several logo images and toolbar texts, as final public fields. The inflate
 * overloads create the view tree and hand its root to bind, which searches each id beneath the
 * CoordinatorLayout root in one fixed order and passes the results to the private constructor. Any
 * id that cannot be found ends bind with a NullPointerException naming it, so a returned binding
 * never holds a null field.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.velrivel.android.consumer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as CoordinatorLayout because bind casts the given root to that
   * class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AHBottomNavigation bottomNavigation;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout lLogoView;

  @NonNull
  public final LinearLayout lLogoViewToolbar;

  @NonNull
  public final LinearLayout leftMenu;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView logoLocal;

  @NonNull
  public final ImageView logoToolbar;

  @NonNull
  public final ImageView logoToolbarLocal;

  /**
   * Refers to the same CoordinatorLayout as rootView and getRoot, since bind fills it by casting
   * the root rather than by searching.
   */
  @NonNull
  public final CoordinatorLayout mainRoot;

  @NonNull
  public final LinearLayout mainToolbarLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this, after checking every looked-up view for null.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView back, @NonNull AHBottomNavigation bottomNavigation,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout lLogoView,
      @NonNull LinearLayout lLogoViewToolbar, @NonNull LinearLayout leftMenu,
      @NonNull TextView locationTitle, @NonNull ImageView logo, @NonNull ImageView logoLocal,
      @NonNull ImageView logoToolbar, @NonNull ImageView logoToolbarLocal,
      @NonNull CoordinatorLayout mainRoot, @NonNull LinearLayout mainToolbarLayout,
      @NonNull TextView name, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.bottomNavigation = bottomNavigation;
    this.collapsingToolbar = collapsingToolbar;
    this.lLogoView = lLogoView;
    this.lLogoViewToolbar = lLogoViewToolbar;
    this.leftMenu = leftMenu;
    this.locationTitle = locationTitle;
    this.logo = logo;
    this.logoLocal = logoLocal;
    this.logoToolbar = logoToolbar;
    this.logoToolbarLocal = logoToolbarLocal;
    this.mainRoot = mainRoot;
    this.mainToolbarLayout = mainToolbarLayout;
    this.name = name;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object stored in mainRoot.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's top view that bind expects; parent only
    // shapes layout params, and attaching below requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that after any break it still holds the id that failed,
    // which the code after the block turns into a resource name.
    int id;
    missingId: {
      // Lookups follow the field and constructor order, so when several views are absent only the
      // first in this order, starting with appBar, is reported.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      // Each local assumes the layout declares exactly its type; a different widget under the same
      // id fails with ClassCastException rather than the missing-view error.
      AHBottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.l_logo_view;
      LinearLayout lLogoView = ViewBindings.findChildViewById(rootView, id);
      if (lLogoView == null) {
        break missingId;
      }

      id = R.id.l_logo_view_toolbar;
      LinearLayout lLogoViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lLogoViewToolbar == null) {
        break missingId;
      }

      id = R.id.left_menu;
      LinearLayout leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_local;
      ImageView logoLocal = ViewBindings.findChildViewById(rootView, id);
      if (logoLocal == null) {
        break missingId;
      }

      id = R.id.logo_toolbar;
      ImageView logoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (logoToolbar == null) {
        break missingId;
      }

      id = R.id.logo_toolbar_local;
      ImageView logoToolbarLocal = ViewBindings.findChildViewById(rootView, id);
      if (logoToolbarLocal == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a search, so this step cannot reach the missing-id
      // path; a root that is not a CoordinatorLayout throws ClassCastException here, after the
      // twelve lookups above have succeeded.
      CoordinatorLayout mainRoot = (CoordinatorLayout) rootView;

      id = R.id.main_toolbar_layout;
      LinearLayout mainToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      // The root goes in twice, once as rootView and once as mainRoot, and both fields end up
      // holding the same object.
      return new ActivityMainBinding((CoordinatorLayout) rootView, appBar, back, bottomNavigation,
          collapsingToolbar, lLogoView, lLogoViewToolbar, leftMenu, locationTitle, logo, logoLocal,
          logoToolbar, logoToolbarLocal, mainRoot, mainToolbarLayout, name, toolbar, toolbarTitle);
    }
    // Example message: Missing required view with ID:
    // com.velrivel.android.consumer:id/bottom_navigation.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName rather than the raw int, so
    // the failing view can be matched to its id in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
