/*
 * Binds the dialog_checkout_summary_total layout. inflate creates the view tree and passes it to
 * bind, which resolves every named child and returns an object holding them as final fields. The
 * lookups run in a fixed order and stop at the first missing child, throwing with that child's
 * resource name, so a binding is never built with a null field. The root must be a LinearLayout,
 * and it is exposed twice: through getRoot and as lDialog.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.MaxHeightScrollView;
import com.google.android.material.textview.MaterialTextView;

public final class DialogCheckoutSummaryTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout01;

  @NonNull
  public final LinearLayout lDialog;

  @NonNull
  public final LinearLayout lFees;

  @NonNull
  public final LinearLayout lTotal;

  @NonNull
  public final LinearLayout listItems;

  @NonNull
  public final MaterialTextView materialTextView;

  @NonNull
  public final LinearLayout mytextview1;

  @NonNull
  public final MaxHeightScrollView scrollLayout;

  @NonNull
  public final MaterialTextView total;

  private DialogCheckoutSummaryTotalBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout01, @NonNull LinearLayout lDialog,
      @NonNull LinearLayout lFees, @NonNull LinearLayout lTotal, @NonNull LinearLayout listItems,
      @NonNull MaterialTextView materialTextView, @NonNull LinearLayout mytextview1,
      @NonNull MaxHeightScrollView scrollLayout, @NonNull MaterialTextView total) {
    this.rootView = rootView;
    this.RelativeLayout01 = RelativeLayout01;
    this.lDialog = lDialog;
    this.lFees = lFees;
    this.lTotal = lTotal;
    this.listItems = listItems;
    this.materialTextView = materialTextView;
    this.mytextview1 = mytextview1;
    this.scrollLayout = scrollLayout;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckoutSummaryTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckoutSummaryTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a real parent with attachToRoot false lets the inflater apply the parent's layout
    // params without adding the view. The addView below then attaches it, which is why parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_checkout_summary_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckoutSummaryTotalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID that failed. Success
    // returns from inside the block, so the throw after it runs only on failure.
    missingId: {
      id = R.id.RelativeLayout01;
      RelativeLayout RelativeLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout01 == null) {
        break missingId;
      }

      // The dialog container is the root itself, because the lookup helper searches only below the
      // root and would not find it. A root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      LinearLayout lDialog = (LinearLayout) rootView;

      id = R.id.l_fees;
      LinearLayout lFees = ViewBindings.findChildViewById(rootView, id);
      if (lFees == null) {
        break missingId;
      }

      id = R.id.l_total;
      LinearLayout lTotal = ViewBindings.findChildViewById(rootView, id);
      if (lTotal == null) {
        break missingId;
      }

      id = R.id.list_items;
      LinearLayout listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.materialTextView;
      MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }

      id = R.id.mytextview1;
      LinearLayout mytextview1 = ViewBindings.findChildViewById(rootView, id);
      if (mytextview1 == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      MaxHeightScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.total;
      MaterialTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new DialogCheckoutSummaryTotalBinding((LinearLayout) rootView, RelativeLayout01,
          lDialog, lFees, lTotal, listItems, materialTextView, mytextview1, scrollLayout, total);
    }
    // Example: with both l_fees and total absent, the lookups stop at l_fees, so the message names
    // only l_fees and total is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
