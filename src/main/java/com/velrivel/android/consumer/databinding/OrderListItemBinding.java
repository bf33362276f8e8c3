/*
 * Binds an order list row with a linear layout root to 21 child views: text fields, an image,
 * nested layouts and two progress bars. The inflate overloads load order_list_item and pass it to
 * bind, which looks up each child by id in a fixed order and stops at the first that is not found.
 * When all are present, the constructor stores them as final fields. Otherwise the name of the
 * missing id goes into a NullPointerException, so a binding never holds a null view.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class OrderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView itemTotal;

  @NonNull
  public final LinearLayout lItemQuantity;

  @NonNull
  public final LinearLayout lQuantity;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout product;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarCircle;

  @NonNull
  public final RelativeLayout progressBarHome;

  @NonNull
  public final RelativeLayout qty;

  @NonNull
  public final TextView qtySize;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView salePrice;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView sizeRatioDesc;

  @NonNull
  public final TextView substitution;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView varieties;

  /**
   * Takes the root followed by the 21 children in the same order bind looks them up. Adding a view
   * to the layout means adding a field, a parameter here and a lookup step in bind, kept in that
   * order.
   */
  private OrderListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView itemTotal, @NonNull LinearLayout lItemQuantity,
      @NonNull LinearLayout lQuantity, @NonNull TextView name, @NonNull TextView note,
      @NonNull TextView price, @NonNull RelativeLayout product, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarCircle, @NonNull RelativeLayout progressBarHome,
      @NonNull RelativeLayout qty, @NonNull TextView qtySize, @NonNull TextView quantity,
      @NonNull TextView salePrice, @NonNull TextView size, @NonNull TextView sizeRatioDesc,
      @NonNull TextView substitution, @NonNull TextView taxLabel, @NonNull TextView txtProgress,
      @NonNull TextView varieties) {
    this.rootView = rootView;
    this.image = image;
    this.itemTotal = itemTotal;
    this.lItemQuantity = lItemQuantity;
    this.lQuantity = lQuantity;
    this.name = name;
    this.note = note;
    this.price = price;
    this.product = product;
    this.progressBar = progressBar;
    this.progressBarCircle = progressBarCircle;
    this.progressBarHome = progressBarHome;
    this.qty = qty;
    this.qtySize = qtySize;
    this.quantity = quantity;
    this.salePrice = salePrice;
    this.size = size;
    this.sizeRatioDesc = sizeRatioDesc;
    this.substitution = substitution;
    this.taxLabel = taxLabel;
    this.txtProgress = txtProgress;
    this.varieties = varieties;
  }

  /**
   * Returns the layout root that bind cast to LinearLayout, which holds every child looked up
   * below.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated row carries no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout params. Attaching is done by addView below,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups run in declaration order and each one overwrites id first. For example, if image and
    // item_total exist but l_item_quantity does not, the break leaves id as R.id.l_item_quantity
    // and the 18 later views are never searched.
    missingId: {
      id = R.id.image;
      // findChildViewById searches the views below rootView and returns the match typed to the
      // assigned variable. A view of a different class with this id therefore throws
      // ClassCastException instead of breaking out.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_total;
      TextView itemTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemTotal == null) {
        break missingId;
      }

      id = R.id.l_item_quantity;
      LinearLayout lItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lItemQuantity == null) {
        break missingId;
      }

      id = R.id.l_quantity;
      LinearLayout lQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lQuantity == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product;
      RelativeLayout product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      // The three progress ids use two naming styles: progressBar and progressBarHome are in camel
      // case, while progress_bar_circle uses underscores. The R field names copy the XML ids as
      // written.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_circle;
      ProgressBar progressBarCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCircle == null) {
        break missingId;
      }

      id = R.id.progressBarHome;
      RelativeLayout progressBarHome = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHome == null) {
        break missingId;
      }

      // qty is a RelativeLayout while qty_size and quantity are TextViews; each declared field
      // type must match the layout's view or the assignment cast fails.
      id = R.id.qty;
      RelativeLayout qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      id = R.id.qty_size;
      TextView qtySize = ViewBindings.findChildViewById(rootView, id);
      if (qtySize == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.sale_price;
      TextView salePrice = ViewBindings.findChildViewById(rootView, id);
      if (salePrice == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.size_ratio_desc;
      TextView sizeRatioDesc = ViewBindings.findChildViewById(rootView, id);
      if (sizeRatioDesc == null) {
        break missingId;
      }

      id = R.id.substitution;
      TextView substitution = ViewBindings.findChildViewById(rootView, id);
      if (substitution == null) {
        break missingId;
      }

      id = R.id.tax_label;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.varieties;
      TextView varieties = ViewBindings.findChildViewById(rootView, id);
      if (varieties == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed. The root is cast to LinearLayout here, so a
      // layout whose root is another type fails with ClassCastException.
      return new OrderListItemBinding((LinearLayout) rootView, image, itemTotal, lItemQuantity,
          lQuantity, name, note, price, product, progressBar, progressBarCircle, progressBarHome,
          qty, qtySize, quantity, salePrice, size, sizeRatioDesc, substitution, taxLabel,
          txtProgress, varieties);
    }
    // Reached only through a break. getResourceName yields the package-qualified name, so the
    // l_item_quantity case above gives a message ending in id/l_item_quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
