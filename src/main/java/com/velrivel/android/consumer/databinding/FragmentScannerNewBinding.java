/*
 * Holds typed references to the eleven required child views of the fragment_scanner_new layout,
 * plus its RelativeLayout root. Both inflate overloads end in bind. bind looks each id up under
 * the root in a fixed order and builds the object only when every view is found. The first id that
 * is not found ends the lookup and is reported by its resource name. All fields are final and set
 * once in the private constructor, so a binding always points to the same views.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.textview.MaterialTextView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * View references for the fragment_scanner_new layout (ScannerFragment): the header, the scan
 * prompt and the camera view, all required.
 */
public final class FragmentScannerNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it is given to RelativeLayout, so binding a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cart;

  @NonNull
  public final ImageView info;

  @NonNull
  public final LinearLayout lTotal;

  @NonNull
  public final LinearLayout msgScanPrompt;

  @NonNull
  public final MaterialTextView msgScanPromptTxt;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final ProgressBar progressCircularItems;

  @NonNull
  public final MaterialTextView quantity;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final MaterialTextView total;

  /**
   * The camera scanning view from the journeyapps barcode library. Like every other public field
   * here, it is non-null once a binding exists.
   */
  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentScannerNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cart, @NonNull ImageView info, @NonNull LinearLayout lTotal, @NonNull LinearLayout msgScanPrompt, @NonNull MaterialTextView msgScanPromptTxt, @NonNull ProgressBar progressCircular, @NonNull ProgressBar progressCircularItems, @NonNull MaterialTextView quantity, @NonNull LinearLayout top, @NonNull MaterialTextView total, @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.cart = cart;
    this.info = info;
    this.lTotal = lTotal;
    this.msgScanPrompt = msgScanPrompt;
    this.msgScanPromptTxt = msgScanPromptTxt;
    this.progressCircular = progressCircular;
    this.progressCircularItems = progressCircularItems;
    this.quantity = quantity;
    this.top = top;
    this.total = total;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards, so the returned view is the layout's
    // own root rather than the parent. The parent is still used to build layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_scanner_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerNewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break, it still names the view that was not
    // found.
    int id;
    // Labelled block: each failed lookup breaks out, which skips the return and falls through to
    // the error below. Only a complete set of views reaches the constructor.
    missingId: {
      id = R.id.cart;
      // findChildViewById searches the root's descendants for the id. For example, a layout
      // variant without a cart view makes this null and stops the lookup before info is searched.
      ImageView cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.l_total;
      LinearLayout lTotal = ViewBindings.findChildViewById(rootView, id);
      if (lTotal == null) {
        break missingId;
      }

      id = R.id.msg_scan_prompt;
      LinearLayout msgScanPrompt = ViewBindings.findChildViewById(rootView, id);
      if (msgScanPrompt == null) {
        break missingId;
      }

      id = R.id.msg_scan_prompt_txt;
      MaterialTextView msgScanPromptTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgScanPromptTxt == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.progress_circular_items;
      ProgressBar progressCircularItems = ViewBindings.findChildViewById(rootView, id);
      if (progressCircularItems == null) {
        break missingId;
      }

      id = R.id.quantity;
      MaterialTextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.total;
      MaterialTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      return new FragmentScannerNewBinding((RelativeLayout) rootView, cart, info, lTotal, msgScanPrompt, msgScanPromptTxt, progressCircular, progressCircularItems, quantity, top, total, zxingBarcodeScanner);
    }
    // getResourceName turns the int id into its full package:type/name form for the message. For
    // example, the message ends in id/zxing_barcode_scanner when only the scanner view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time as an unchecked exception, so a missing view fails at once instead of
    // leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
