/*
 * Binds the fragment_scan_go_checkout layout to twenty-one typed child views: MaterialTextViews
 * for messages, order numbers and store address parts, LinearLayout panels, an ImageView and a
 * MaterialButton. The inflate overloads and bind all produce an instance only through bind. bind
 * resolves each ID in field order, stores every reference through the private constructor and
 * throws on the first ID it cannot find. The class sets no text, visibility or listeners, so
 * callers drive the screen through the public fields.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * An instance is only a holder of view references: every field is final and assigned once in the
 * constructor.
 */
public final class FragmentScanGoCheckoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView checkoutDisplayMessage;

  @NonNull
  public final MaterialTextView dockMessage;

  /**
   * This is a different view from dockMessage. It is the LinearLayout under the ID dockingMessage,
   * while dockMessage is a text view under its own ID.
   */
  @NonNull
  public final LinearLayout dockingMessage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout lCheckout;

  @NonNull
  public final MaterialTextView lblProgress;

  @NonNull
  public final MaterialTextView lblThankyou;

  @NonNull
  public final LinearLayout mainCheckout;

  @NonNull
  public final LinearLayout orderConfirm;

  @NonNull
  public final MaterialTextView orderNumber;

  /**
   * This is separate from orderNumber: orderno is bound from the ID orderno, and orderNumber from
   * order_number.
   */
  @NonNull
  public final MaterialTextView orderno;

  @NonNull
  public final MaterialButton proceedtopay;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final LinearLayout qrCode;

  @NonNull
  public final LinearLayout store;

  @NonNull
  public final MaterialTextView storeAddress;

  /**
   * This is bound from the ID store_address_1 and is a separate view from storeAddress.
   */
  @NonNull
  public final MaterialTextView storeAddress1;

  @NonNull
  public final MaterialTextView storeCity;

  @NonNull
  public final MaterialTextView storeName;

  @NonNull
  public final MaterialTextView storeState;

  @NonNull
  public final MaterialTextView storeZip;

  /**
   * The constructor stores the references without checking them. It is private, so values reach it
   * only from bind after all twenty-one lookups returned non-null.
   */
  private FragmentScanGoCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView checkoutDisplayMessage, @NonNull MaterialTextView dockMessage,
      @NonNull LinearLayout dockingMessage, @NonNull ImageView image,
      @NonNull LinearLayout lCheckout, @NonNull MaterialTextView lblProgress,
      @NonNull MaterialTextView lblThankyou, @NonNull LinearLayout mainCheckout,
      @NonNull LinearLayout orderConfirm, @NonNull MaterialTextView orderNumber,
      @NonNull MaterialTextView orderno, @NonNull MaterialButton proceedtopay,
      @NonNull LinearLayout progress, @NonNull LinearLayout qrCode, @NonNull LinearLayout store,
      @NonNull MaterialTextView storeAddress, @NonNull MaterialTextView storeAddress1,
      @NonNull MaterialTextView storeCity, @NonNull MaterialTextView storeName,
      @NonNull MaterialTextView storeState, @NonNull MaterialTextView storeZip) {
    this.rootView = rootView;
    this.checkoutDisplayMessage = checkoutDisplayMessage;
    this.dockMessage = dockMessage;
    this.dockingMessage = dockingMessage;
    this.image = image;
    this.lCheckout = lCheckout;
    this.lblProgress = lblProgress;
    this.lblThankyou = lblThankyou;
    this.mainCheckout = mainCheckout;
    this.orderConfirm = orderConfirm;
    this.orderNumber = orderNumber;
    this.orderno = orderno;
    this.proceedtopay = proceedtopay;
    this.progress = progress;
    this.qrCode = qrCode;
    this.store = store;
    this.storeAddress = storeAddress;
    this.storeAddress1 = storeAddress1;
    this.storeCity = storeCity;
    this.storeName = storeName;
    this.storeState = storeState;
    this.storeZip = storeZip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // getRoot returns the same view object that bind received as rootView.
    return rootView;
  }

  @NonNull
  public static FragmentScanGoCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanGoCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent, even without attaching, lets the inflater create layout params that match
    // that container.
    View root = inflater.inflate(R.layout.fragment_scan_go_checkout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanGoCheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The lookups run in field order and stop at the first null. For example, a layout missing
      // both image and store reports only image, because image is looked up earlier.
      id = R.id.checkout_display_message;
      MaterialTextView checkoutDisplayMessage = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDisplayMessage == null) {
        break missingId;
      }

      // The IDs mix camelCase and snake_case spellings. Each one must match the layout's
      // android:id exactly, or findChildViewById returns null and bind throws.
      id = R.id.dockMessage;
      MaterialTextView dockMessage = ViewBindings.findChildViewById(rootView, id);
      if (dockMessage == null) {
        break missingId;
      }

      id = R.id.dockingMessage;
      LinearLayout dockingMessage = ViewBindings.findChildViewById(rootView, id);
      if (dockingMessage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.l_checkout;
      LinearLayout lCheckout = ViewBindings.findChildViewById(rootView, id);
      if (lCheckout == null) {
        break missingId;
      }

      id = R.id.lbl_progress;
      MaterialTextView lblProgress = ViewBindings.findChildViewById(rootView, id);
      if (lblProgress == null) {
        break missingId;
      }

      id = R.id.lbl_thankyou;
      MaterialTextView lblThankyou = ViewBindings.findChildViewById(rootView, id);
      if (lblThankyou == null) {
        break missingId;
      }

      id = R.id.main_checkout;
      LinearLayout mainCheckout = ViewBindings.findChildViewById(rootView, id);
      if (mainCheckout == null) {
        break missingId;
      }

      id = R.id.order_confirm;
      LinearLayout orderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirm == null) {
        break missingId;
      }

      id = R.id.order_number;
      MaterialTextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.orderno;
      MaterialTextView orderno = ViewBindings.findChildViewById(rootView, id);
      if (orderno == null) {
        break missingId;
      }

      id = R.id.proceedtopay;
      // The view under proceedtopay must be a MaterialButton. Any other type fails with
      // ClassCastException on this assignment rather than with the missing-ID message.
      MaterialButton proceedtopay = ViewBindings.findChildViewById(rootView, id);
      if (proceedtopay == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.qr_code;
      LinearLayout qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.store;
      LinearLayout store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      id = R.id.store_address;
      MaterialTextView storeAddress = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.store_address_1;
      MaterialTextView storeAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress1 == null) {
        break missingId;
      }

      id = R.id.store_city;
      MaterialTextView storeCity = ViewBindings.findChildViewById(rootView, id);
      if (storeCity == null) {
        break missingId;
      }

      id = R.id.store_name;
      MaterialTextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_state;
      MaterialTextView storeState = ViewBindings.findChildViewById(rootView, id);
      if (storeState == null) {
        break missingId;
      }

      id = R.id.store_zip;
      MaterialTextView storeZip = ViewBindings.findChildViewById(rootView, id);
      if (storeZip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. The arguments must follow the
      // constructor's parameter order, because many neighbouring parameters share a type and
      // swapping two of them would still type-check.
      return new FragmentScanGoCheckoutBinding((RelativeLayout) rootView, checkoutDisplayMessage,
          dockMessage, dockingMessage, image, lCheckout, lblProgress, lblThankyou, mainCheckout,
          orderConfirm, orderNumber, orderno, proceedtopay, progress, qrCode, store, storeAddress,
          storeAddress1, storeCity, storeName, storeState, storeZip);
    }
    // id still holds the ID that failed, because each step overwrites it before its lookup and
    // breaks out right after a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
