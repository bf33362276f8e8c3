/*
 * Binds the toast_product layout by inflating it or wrapping an already inflated view, then
 * looking up each required child by ID and exposing it as a typed final field. Both inflate
 * overloads end in bind. bind throws a NullPointerException naming the first missing ID, so a
 * returned binding has every field set.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of one toast_product tree; the root view is also exposed as lProduct.
 */
public final class ToastProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout lProduct;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialButton price;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final MaterialTextView qty;

  private ToastProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull ImageView image, @NonNull LinearLayout lProduct, @NonNull MaterialTextView name,
      @NonNull MaterialButton price, @NonNull CircularProgressIndicator progressCircular,
      @NonNull MaterialTextView qty) {
    this.rootView = rootView;
    this.check = check;
    this.image = image;
    this.lProduct = lProduct;
    this.name = name;
    this.price = price;
    this.progressCircular = progressCircular;
    this.qty = qty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent's layout parameters apply to the
    // root, and attaching is done separately below, so passing attachToParent as true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.toast_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastProductBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order (check, image, name, price, progress_circular, qty), so when
      // several views are missing only the earliest one is reported.
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // lProduct is the root itself, not a child, so a root that is not a LinearLayout fails with
      // ClassCastException instead of a missing-ID report.
      LinearLayout lProduct = (LinearLayout) rootView;

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      MaterialButton price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.qty;
      MaterialTextView qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      return new ToastProductBinding((LinearLayout) rootView, check, image, lProduct, name, price,
          progressCircular, qty);
    }
    // Reached only through a break, with id still holding the lookup that returned null;
    // getResourceName turns it into a readable name such as com.velrivel.android.consumer:id/qty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
