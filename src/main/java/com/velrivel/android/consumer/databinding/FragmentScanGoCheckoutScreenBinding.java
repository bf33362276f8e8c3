/*
 * Binds the fragment_scan_go_checkout_screen layout to seventeen typed child views: a nested
 * RelativeLayout, a MaterialButton, a RadioGroup, MaterialTextViews, MaterialCardViews,
 * LinearLayout sections, a NestedScrollView and a MaxHeightScrollView. Both inflate overloads hand
 * the inflated root to bind. bind looks each ID up in field order, builds the binding once all are
 * found and otherwise throws, naming the first missing ID. The instance stores only references,
 * and the calling code reads and updates the views through the public fields.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.MaxHeightScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every field is final and non-null, because the private constructor is reached only after bind
 * has checked each lookup.
 */
public final class FragmentScanGoCheckoutScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is named exactly like its ID, RelativeLayout01. It is the RelativeLayout found by
   * the ID lookup in bind and is kept apart from the rootView that getRoot returns.
   */
  @NonNull
  public final RelativeLayout RelativeLayout01;

  @NonNull
  public final MaterialButton checkout;

  /**
   * Only the group is bound, not its individual buttons, so callers read the checked item from
   * this RadioGroup by ID.
   */
  @NonNull
  public final RadioGroup checkoutRadios;

  @NonNull
  public final MaterialTextView checkoutSubTitle;

  @NonNull
  public final MaterialCardView checkoutSummary;

  @NonNull
  public final MaterialTextView checkoutTitle;

  /**
   * Two scroll containers are bound: this NestedScrollView and scrollLayout, which uses the app's
   * own MaxHeightScrollView class.
   */
  @NonNull
  public final NestedScrollView collectionScrollview;

  /**
   * The view under this ID is a LinearLayout, and code using the field must treat it as one.
   */
  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final LinearLayout lCheckoutScango;

  @NonNull
  public final LinearLayout lFees;

  @NonNull
  public final LinearLayout lTotal;

  @NonNull
  public final LinearLayout listItems;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final MaterialTextView materialTextView;

  /**
   * mytextview1 is also a LinearLayout, so text has to be set on views inside it.
   */
  @NonNull
  public final LinearLayout mytextview1;

  @NonNull
  public final MaxHeightScrollView scrollLayout;

  @NonNull
  public final MaterialTextView total;

  private FragmentScanGoCheckoutScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout01, @NonNull MaterialButton checkout,
      @NonNull RadioGroup checkoutRadios, @NonNull MaterialTextView checkoutSubTitle,
      @NonNull MaterialCardView checkoutSummary, @NonNull MaterialTextView checkoutTitle,
      @NonNull NestedScrollView collectionScrollview, @NonNull LinearLayout constraintLayout,
      @NonNull LinearLayout lCheckoutScango, @NonNull LinearLayout lFees,
      @NonNull LinearLayout lTotal, @NonNull LinearLayout listItems,
      @NonNull MaterialCardView materialCardView, @NonNull MaterialTextView materialTextView,
      @NonNull LinearLayout mytextview1, @NonNull MaxHeightScrollView scrollLayout,
      @NonNull MaterialTextView total) {
    this.rootView = rootView;
    this.RelativeLayout01 = RelativeLayout01;
    this.checkout = checkout;
    this.checkoutRadios = checkoutRadios;
    this.checkoutSubTitle = checkoutSubTitle;
    this.checkoutSummary = checkoutSummary;
    this.checkoutTitle = checkoutTitle;
    this.collectionScrollview = collectionScrollview;
    this.constraintLayout = constraintLayout;
    this.lCheckoutScango = lCheckoutScango;
    this.lFees = lFees;
    this.lTotal = lTotal;
    this.listItems = listItems;
    this.materialCardView = materialCardView;
    this.materialTextView = materialTextView;
    this.mytextview1 = mytextview1;
    this.scrollLayout = scrollLayout;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanGoCheckoutScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as the three-argument inflate called with a null parent and attachToParent
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanGoCheckoutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so that it can derive layout params, and attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.fragment_scan_go_checkout_screen, parent, false);
    // Attaching requires a non-null parent, and attaching manually keeps root equal to the
    // inflated layout that bind casts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanGoCheckoutScreenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The lookup sequence fixes which ID is reported. A layout missing both checkout and total
      // throws naming checkout, which comes first.
      id = R.id.RelativeLayout01;
      RelativeLayout RelativeLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout01 == null) {
        break missingId;
      }

      id = R.id.checkout;
      MaterialButton checkout = ViewBindings.findChildViewById(rootView, id);
      if (checkout == null) {
        break missingId;
      }

      id = R.id.checkoutRadios;
      RadioGroup checkoutRadios = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRadios == null) {
        break missingId;
      }

      id = R.id.checkoutSubTitle;
      MaterialTextView checkoutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSubTitle == null) {
        break missingId;
      }

      id = R.id.checkoutSummary;
      MaterialCardView checkoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSummary == null) {
        break missingId;
      }

      id = R.id.checkoutTitle;
      MaterialTextView checkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTitle == null) {
        break missingId;
      }

      id = R.id.collection_scrollview;
      NestedScrollView collectionScrollview = ViewBindings.findChildViewById(rootView, id);
      if (collectionScrollview == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      LinearLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.l_checkout_scango;
      LinearLayout lCheckoutScango = ViewBindings.findChildViewById(rootView, id);
      if (lCheckoutScango == null) {
        break missingId;
      }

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

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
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
      // The view under scroll_layout must be a MaxHeightScrollView. Another type throws
      // ClassCastException at this assignment instead of reaching the missing-ID message.
      MaxHeightScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.total;
      MaterialTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // This cast needs the layout root to be a RelativeLayout. The arguments follow the
      // constructor's order, where several adjacent parameters share a type.
      return new FragmentScanGoCheckoutScreenBinding((RelativeLayout) rootView, RelativeLayout01,
          checkout, checkoutRadios, checkoutSubTitle, checkoutSummary, checkoutTitle,
          collectionScrollview, constraintLayout, lCheckoutScango, lFees, lTotal, listItems,
          materialCardView, materialTextView, mytextview1, scrollLayout, total);
    }
    // Control arrives here only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
