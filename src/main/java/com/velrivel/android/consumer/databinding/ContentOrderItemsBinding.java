/*
 * Turns the content_order_items layout into one object with a typed field for each required child
 * view. inflate builds the view tree and passes its root to bind. bind finds ten children by id,
 * casts the root to RelativeLayout and hands everything to the constructor. If any child is
 * missing, bind throws a NullPointerException naming that id, so a caller gets either a fully
 * filled binding or none at all.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentOrderItemsBinding implements ViewBinding {
  /**
   * Held as RelativeLayout so getRoot can return that type without a cast at each call site.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final, set once and non-null, because bind throws before construction if
   * any lookup fails.
   */
  @NonNull
  public final Button btnAddProductsToList;

  @NonNull
  public final Button btnAddToOrder;

  @NonNull
  public final LinearLayout lAddToOrder;

  @NonNull
  public final LinearLayout lBtnAddProductsToList;

  @NonNull
  public final LinearLayout lNotes;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final TextView note;

  @NonNull
  public final RecyclerView orderItems;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView total;

  /**
   * Private, so bind is the only way to build an instance and its null checks always run first.
   */
  private ContentOrderItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddProductsToList, @NonNull Button btnAddToOrder,
      @NonNull LinearLayout lAddToOrder, @NonNull LinearLayout lBtnAddProductsToList,
      @NonNull LinearLayout lNotes, @NonNull TextView lblTotal, @NonNull TextView note,
      @NonNull RecyclerView orderItems, @NonNull LinearLayout top, @NonNull TextView total) {
    this.rootView = rootView;
    this.btnAddProductsToList = btnAddProductsToList;
    this.btnAddToOrder = btnAddToOrder;
    this.lAddToOrder = lAddToOrder;
    this.lBtnAddProductsToList = lBtnAddProductsToList;
    this.lNotes = lNotes;
    this.lblTotal = lblTotal;
    this.note = note;
    this.orderItems = orderItems;
    this.top = top;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentOrderItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentOrderItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attaching happens below,
    // and only on request.
    View root = inflater.inflate(R.layout.content_order_items, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, but the root must be a RelativeLayout or the cast
   * at construction throws ClassCastException.
   */
  @NonNull
  public static ContentOrderItemsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only one id is reported. For
      // example, if lbl_total and total are both absent, five lookups succeed and id is left at
      // R.id.lbl_total.
      id = R.id.btn_add_products_to_list;
      // findChildViewById searches the root's children and is generic, so the result is cast to
      // Button on assignment; a view with this id but a different class throws ClassCastException
      // rather than being reported as missing.
      Button btnAddProductsToList = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProductsToList == null) {
        break missingId;
      }

      id = R.id.btn_add_to_order;
      Button btnAddToOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToOrder == null) {
        break missingId;
      }

      id = R.id.l_add_to_order;
      LinearLayout lAddToOrder = ViewBindings.findChildViewById(rootView, id);
      if (lAddToOrder == null) {
        break missingId;
      }

      id = R.id.l_btn_add_products_to_list;
      LinearLayout lBtnAddProductsToList = ViewBindings.findChildViewById(rootView, id);
      if (lBtnAddProductsToList == null) {
        break missingId;
      }

      id = R.id.l_notes;
      LinearLayout lNotes = ViewBindings.findChildViewById(rootView, id);
      if (lNotes == null) {
        break missingId;
      }

      id = R.id.lbl_total;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.order_items;
      RecyclerView orderItems = ViewBindings.findChildViewById(rootView, id);
      if (orderItems == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new ContentOrderItemsBinding((RelativeLayout) rootView, btnAddProductsToList,
          btnAddToOrder, lAddToOrder, lBtnAddProductsToList, lNotes, lblTotal, note, orderItems,
          top, total);
    }
    // getResourceName turns the numeric id into its full resource name, so in the example above
    // the message ends with the lbl_total entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
