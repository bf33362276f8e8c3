/*
 * Binds the fragment_no_results layout: a LinearLayout root holding two MaterialButtons, an image
 * and two MaterialTextViews. The inflate overloads inflate the layout and pass its root to bind.
 * bind resolves the five child ids in order and uses the root itself for noResults, then builds
 * the binding or throws for the first id that is missing.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View references for the fragment_no_results layout (NoResultsFragment); the root is noResults.
 */
public final class FragmentNoResultsBinding implements ViewBinding {
  /**
   * The same object as noResults, since bind casts the one rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  /**
   * Not found through a lookup; bind takes it from the root, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout noResults;

  @NonNull
  public final ImageView noResultsImage;

  @NonNull
  public final MaterialTextView noResultsTxt1;

  @NonNull
  public final MaterialTextView noResultsTxt2;

  private FragmentNoResultsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull LinearLayout noResults,
      @NonNull ImageView noResultsImage, @NonNull MaterialTextView noResultsTxt1,
      @NonNull MaterialTextView noResultsTxt2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.noResults = noResults;
    this.noResultsImage = noResultsImage;
    this.noResultsTxt1 = noResultsTxt1;
    this.noResultsTxt2 = noResultsTxt2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, so parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.fragment_no_results, parent, false);
    // parent must be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoResultsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which the error path converts to a name.
    int id;
    missingId: {
      id = R.id.button1;
      // The search covers the subtrees of rootView's children but never rootView itself, which is
      // why noResults is not looked up this way.
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // Unlike the final cast, this one runs before the image and text lookups. A root that is not
      // a LinearLayout throws ClassCastException here as soon as both buttons are found.
      LinearLayout noResults = (LinearLayout) rootView;

      id = R.id.no_results_image;
      ImageView noResultsImage = ViewBindings.findChildViewById(rootView, id);
      if (noResultsImage == null) {
        break missingId;
      }

      id = R.id.no_results_txt1;
      MaterialTextView noResultsTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTxt1 == null) {
        break missingId;
      }

      id = R.id.no_results_txt2;
      MaterialTextView noResultsTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTxt2 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as noResults.
      return new FragmentNoResultsBinding((LinearLayout) rootView, button1, button2, noResults,
          noResultsImage, noResultsTxt1, noResultsTxt2);
    }
    // Example: if no_results_txt2 is absent, id holds R.id.no_results_txt2, and the message ends
    // in id/no_results_txt2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
