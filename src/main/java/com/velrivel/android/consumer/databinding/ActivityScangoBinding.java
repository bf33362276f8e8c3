/*
 * Holds typed references to the activity_scango views: the content and noResult frames and the
 * bottom navigation bar, all under a RelativeLayout root. inflate creates the tree and delegates
 * to bind. bind checks content, then no_result, then scan_bottom_nav, and on the first null result
 * leaves the labeled block so that the exception names that id. Each bind call searches the tree
 * again and returns a new instance.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View references for the activity_scango layout (ScanGoFragment): the bottom tabs, the child
 * screen container and the no-results container, all required.
 */
public final class ActivityScangoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout noResult;

  @NonNull
  public final BottomNavigationView scanBottomNav;

  /**
   * The constructor is private, so instances come only from bind, after every field has been found
   * non-null.
   */
  private ActivityScangoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
      @NonNull FrameLayout noResult, @NonNull BottomNavigationView scanBottomNav) {
    this.rootView = rootView;
    this.content = content;
    this.noResult = noResult;
    this.scanBottomNav = scanBottomNav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScangoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScangoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the result the layout root rather than the parent. The
    // root is then added by hand when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_scango, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScangoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break id still names the view that was
      // not found.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.no_result;
      FrameLayout noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.scan_bottom_nav;
      BottomNavigationView scanBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (scanBottomNav == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityScangoBinding((RelativeLayout) rootView, content, noResult, scanBottomNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
