/*
 * Turns the content_payment_methods layout into one object with a typed field for each required
 * child view. The layout's root is a SwipeRefreshLayout. bind finds five children by id and reuses
 * the root as swipeContainer, so getRoot and swipeContainer return the same object. If any child
 * is missing, bind throws a NullPointerException naming the first absent id.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.tubb.smrv.SwipeMenuRecyclerView;

public final class ContentPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button addPaymentMethod;

  @NonNull
  public final ScrollView gridScrollview;

  @NonNull
  public final LinearLayout lEmpty;

  @NonNull
  public final SwipeMenuRecyclerView paymentMethodsList;

  @NonNull
  public final TextView paymentMethodsNoneText;

  /**
   * Same object as rootView; bind fills both from the one root it is given.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ContentPaymentMethodsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button addPaymentMethod, @NonNull ScrollView gridScrollview,
      @NonNull LinearLayout lEmpty, @NonNull SwipeMenuRecyclerView paymentMethodsList,
      @NonNull TextView paymentMethodsNoneText, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.addPaymentMethod = addPaymentMethod;
    this.gridScrollview = gridScrollview;
    this.lEmpty = lEmpty;
    this.paymentMethodsList = paymentMethodsList;
    this.paymentMethodsNoneText = paymentMethodsNoneText;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added below when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.content_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPaymentMethodsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that view.
    int id;
    missingId: {
      id = R.id.add_payment_method;
      Button addPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethod == null) {
        break missingId;
      }

      id = R.id.grid_scrollview;
      ScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollview == null) {
        break missingId;
      }

      id = R.id.l_empty;
      LinearLayout lEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lEmpty == null) {
        break missingId;
      }

      id = R.id.payment_methods_list;
      // Typed as the com.tubb.smrv list view, so the cast on assignment throws ClassCastException
      // if a plain RecyclerView carries this id.
      SwipeMenuRecyclerView paymentMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsList == null) {
        break missingId;
      }

      id = R.id.payment_methods_none_text;
      TextView paymentMethodsNoneText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsNoneText == null) {
        break missingId;
      }

      // The root itself is the swipe container.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      // The root must be a SwipeRefreshLayout or both casts fail. findChildViewById searches only
      // the root's children, never the root itself, so the swipe container cannot be found by id.
      return new ContentPaymentMethodsBinding((SwipeRefreshLayout) rootView, addPaymentMethod,
          gridScrollview, lEmpty, paymentMethodsList, paymentMethodsNoneText, swipeContainer);
    }
    // Reports the first id that failed, by its full resource name, and skips any later missing
    // views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
