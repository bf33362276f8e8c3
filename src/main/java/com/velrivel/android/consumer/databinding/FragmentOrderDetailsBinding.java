/*
 * Holds typed references to the ScrollView root of the fragment_order_details layout and its
 * sixteen required children: three LinearLayout containers and thirteen TextViews. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves the sixteen ids one by
 * one in a fixed order, and if all are present passes them positionally to the private
 * constructor, which stores each in a final public field. If any id has no matching view,
 * construction never happens and bind throws a NullPointerException naming the first such id in
 * lookup order, so a binding instance always has every field set.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Binding of fragment_order_details (OrderDetailsFragment): the store, slot, contact, address and
 * instruction views of one order.
 */
public final class FragmentOrderDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ScrollView only after all sixteen children
   * are found.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Three fields are LinearLayout containers (this one, lFulfillmentDate and
   * orderInstructionsLayout), while the rest are TextViews; a view under these ids must be a
   * LinearLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout lDeliveryAddress;

  @NonNull
  public final LinearLayout lFulfillmentDate;

  @NonNull
  public final TextView lblAddress;

  @NonNull
  public final TextView orderInfoDate;

  @NonNull
  public final TextView orderInfoDateLabel;

  @NonNull
  public final TextView orderInfoFulfillment;

  @NonNull
  public final TextView orderInfoFulfillmentLabel;

  @NonNull
  public final TextView orderInfoInstructions;

  @NonNull
  public final TextView orderInfoUser;

  @NonNull
  public final TextView orderInfoUserLabel;

  @NonNull
  public final LinearLayout orderInstructionsLayout;

  /**
   * The three address views are separate required fields, and each must exist in the layout even
   * if a caller leaves some of them empty.
   */
  @NonNull
  public final TextView storeAddress0;

  @NonNull
  public final TextView storeAddress1;

  @NonNull
  public final TextView storeAddress2;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storePhone;

  /**
   * The parameters follow the same order as the lookups in bind. Thirteen share the TextView type,
   * so a reordered argument in the constructor call would still compile and bind the wrong view to
   * a field.
   */
  private FragmentOrderDetailsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout lDeliveryAddress,
      @NonNull LinearLayout lFulfillmentDate,
      @NonNull TextView lblAddress,
      @NonNull TextView orderInfoDate,
      @NonNull TextView orderInfoDateLabel,
      @NonNull TextView orderInfoFulfillment,
      @NonNull TextView orderInfoFulfillmentLabel,
      @NonNull TextView orderInfoInstructions,
      @NonNull TextView orderInfoUser,
      @NonNull TextView orderInfoUserLabel,
      @NonNull LinearLayout orderInstructionsLayout,
      @NonNull TextView storeAddress0,
      @NonNull TextView storeAddress1,
      @NonNull TextView storeAddress2,
      @NonNull TextView storeName,
      @NonNull TextView storePhone) {
    this.rootView = rootView;
    this.lDeliveryAddress = lDeliveryAddress;
    this.lFulfillmentDate = lFulfillmentDate;
    this.lblAddress = lblAddress;
    this.orderInfoDate = orderInfoDate;
    this.orderInfoDateLabel = orderInfoDateLabel;
    this.orderInfoFulfillment = orderInfoFulfillment;
    this.orderInfoFulfillmentLabel = orderInfoFulfillmentLabel;
    this.orderInfoInstructions = orderInfoInstructions;
    this.orderInfoUser = orderInfoUser;
    this.orderInfoUserLabel = orderInfoUserLabel;
    this.orderInstructionsLayout = orderInstructionsLayout;
    this.storeAddress0 = storeAddress0;
    this.storeAddress1 = storeAddress1;
    this.storeAddress2 = storeAddress2;
    this.storeName = storeName;
    this.storePhone = storePhone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the ScrollView root rather than the
    // parent; the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailsBinding bind(@NonNull View rootView) {
    // Overwritten before each of the sixteen lookups, so after a break it identifies exactly the
    // lookup that returned null.
    int id;
    missingId: {
      // The first null in this sequence ends the labeled block, so ids after the missing one are
      // not checked, and the error reports only the earliest absent view.
      id = R.id.l_delivery_address;
      LinearLayout lDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (lDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.l_fulfillment_date;
      LinearLayout lFulfillmentDate = ViewBindings.findChildViewById(rootView, id);
      if (lFulfillmentDate == null) {
        break missingId;
      }

      id = R.id.lbl_address;
      TextView lblAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblAddress == null) {
        break missingId;
      }

      // Each lookup searches the subtrees of rootView's children, so views nested inside the
      // LinearLayout containers are found as well.
      id = R.id.order_info_date;
      TextView orderInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoDate == null) {
        break missingId;
      }

      id = R.id.order_info_date_label;
      TextView orderInfoDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoDateLabel == null) {
        break missingId;
      }

      id = R.id.order_info_fulfillment;
      TextView orderInfoFulfillment = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoFulfillment == null) {
        break missingId;
      }

      id = R.id.order_info_fulfillment_label;
      TextView orderInfoFulfillmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoFulfillmentLabel == null) {
        break missingId;
      }

      id = R.id.order_info_instructions;
      TextView orderInfoInstructions = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoInstructions == null) {
        break missingId;
      }

      id = R.id.order_info_user;
      TextView orderInfoUser = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoUser == null) {
        break missingId;
      }

      id = R.id.order_info_user_label;
      TextView orderInfoUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoUserLabel == null) {
        break missingId;
      }

      id = R.id.order_instructions_layout;
      LinearLayout orderInstructionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInstructionsLayout == null) {
        break missingId;
      }

      // A view under this id that is not a TextView throws ClassCastException at this assignment
      // instead of producing null.
      id = R.id.store_address0;
      TextView storeAddress0 = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress0 == null) {
        break missingId;
      }

      id = R.id.store_address1;
      TextView storeAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress1 == null) {
        break missingId;
      }

      id = R.id.store_address2;
      TextView storeAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress2 == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      // The last lookup; if it succeeds, all sixteen views have been found and the root cast below
      // can run.
      id = R.id.store_phone;
      TextView storePhone = ViewBindings.findChildViewById(rootView, id);
      if (storePhone == null) {
        break missingId;
      }

      // Arguments match the constructor's parameter order one to one, which the shared TextView
      // type does not enforce.
      return new FragmentOrderDetailsBinding((ScrollView) rootView, lDeliveryAddress, lFulfillmentDate, lblAddress, orderInfoDate, orderInfoDateLabel, orderInfoFulfillment, orderInfoFulfillmentLabel, orderInfoInstructions, orderInfoUser, orderInfoUserLabel, orderInstructionsLayout, storeAddress0, storeAddress1, storeAddress2, storeName, storePhone);
    }
    // Example: if store_address1 is the only missing view, the eleven lookups before it succeed,
    // id holds R.id.store_address1, and the message ends in id/store_address1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
