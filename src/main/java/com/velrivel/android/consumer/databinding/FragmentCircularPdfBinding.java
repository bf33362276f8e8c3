/*
 * Binds the fragment_circular_pdf layout: a PhotoView page image inside a NestedScrollView, a page
 * Spinner, three image views, a pagination container, a search field with its container, a loading
 * indicator and two text views. inflate creates the tree and passes it to bind. bind looks up
 * twelve named descendants in order and throws with the name of the first absent one. The root
 * must be a LinearLayout and is exposed only through getRoot.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class FragmentCircularPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final ImageView fpDown;

  @NonNull
  public final ImageView fpLeft;

  @NonNull
  public final ImageView fpRight;

  @NonNull
  public final RelativeLayout lSearch;

  @NonNull
  public final Spinner pages;

  @NonNull
  public final RelativeLayout pagination;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  @NonNull
  public final PhotoView pdfImage;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Uses the same ID, searchField, as the AutoCompleteTextView in the circular fragment layout.
   * IDs are shared across layouts, but the lookup searches only below this binding's root, so it
   * finds only this layout's view.
   */
  @NonNull
  public final AutoCompleteTextView searchField;

  @NonNull
  public final TextView sorrycircular;

  private FragmentCircularPdfBinding(@NonNull LinearLayout rootView, @NonNull TextView disclaimer,
      @NonNull ImageView fpDown, @NonNull ImageView fpLeft, @NonNull ImageView fpRight,
      @NonNull RelativeLayout lSearch, @NonNull Spinner pages, @NonNull RelativeLayout pagination,
      @NonNull ProgressBar pbLoadingIndicator, @NonNull PhotoView pdfImage,
      @NonNull NestedScrollView scrollview, @NonNull AutoCompleteTextView searchField,
      @NonNull TextView sorrycircular) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.fpDown = fpDown;
    this.fpLeft = fpLeft;
    this.fpRight = fpRight;
    this.lSearch = lSearch;
    this.pages = pages;
    this.pagination = pagination;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.pdfImage = pdfImage;
    this.scrollview = scrollview;
    this.searchField = searchField;
    this.sorrycircular = sorrycircular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircularPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircularPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_circular_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircularPdfBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // A null lookup leaves id set to the ID that failed and jumps straight to the throw after this
    // block.
    missingId: {
      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.fp_down;
      ImageView fpDown = ViewBindings.findChildViewById(rootView, id);
      if (fpDown == null) {
        break missingId;
      }

      id = R.id.fp_left;
      ImageView fpLeft = ViewBindings.findChildViewById(rootView, id);
      if (fpLeft == null) {
        break missingId;
      }

      id = R.id.fp_right;
      ImageView fpRight = ViewBindings.findChildViewById(rootView, id);
      if (fpRight == null) {
        break missingId;
      }

      id = R.id.l_search;
      RelativeLayout lSearch = ViewBindings.findChildViewById(rootView, id);
      if (lSearch == null) {
        break missingId;
      }

      id = R.id.pages;
      Spinner pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = R.id.pagination;
      RelativeLayout pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }

      // pb_loading_indicator is also used in the circular fragment layout. The search is scoped to
      // this root, so the two views never mix.
      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.pdfImage;
      // As with every lookup, the cast to PhotoView happens at this assignment, so a plain
      // ImageView declared under pdfImage throws ClassCastException instead of the missing-ID
      // error.
      PhotoView pdfImage = ViewBindings.findChildViewById(rootView, id);
      if (pdfImage == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.searchField;
      AutoCompleteTextView searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.sorrycircular;
      TextView sorrycircular = ViewBindings.findChildViewById(rootView, id);
      if (sorrycircular == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a missing child is reported
      // first even when the root is also not a LinearLayout. A complete layout with another root
      // type throws ClassCastException here.
      return new FragmentCircularPdfBinding((LinearLayout) rootView, disclaimer, fpDown, fpLeft,
          fpRight, lSearch, pages, pagination, pbLoadingIndicator, pdfImage, scrollview,
          searchField, sorrycircular);
    }
    // Example: if pages and sorrycircular are both absent, the lookups stop at pages, so the
    // message carries the full resource name ending in id/pages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
