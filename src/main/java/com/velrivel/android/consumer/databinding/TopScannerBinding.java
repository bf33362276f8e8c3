/*
 * Binds the top_scanner layout, which holds the barcode camera surface, its viewfinder overlay and
 * two flashlight images. Unlike the other bindings, inflate adds the layout's views straight into
 * the given parent and binds the parent itself, so getRoot returns that parent. bind throws a
 * NullPointerException naming the first required child it cannot find.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.Objects;

public final class TopScannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView switchFlashlight;

  @NonNull
  public final ImageView switchFlashlightOff;

  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  @NonNull
  public final ViewfinderView zxingViewfinderView;

  private TopScannerBinding(@NonNull View rootView, @NonNull ImageView switchFlashlight,
      @NonNull ImageView switchFlashlightOff, @NonNull BarcodeView zxingBarcodeSurface,
      @NonNull ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.switchFlashlight = switchFlashlight;
    this.switchFlashlightOff = switchFlashlightOff;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopScannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the inflated views are attached to it and it becomes the root; a
    // null parent fails here with the message parent.
    Objects.requireNonNull(parent, "parent");
    // This inflate overload attaches to parent, so its return value is not needed, and bind then
    // searches the whole parent for the IDs.
    inflater.inflate(R.layout.top_scanner, parent);
    return bind(parent);
  }

  @NonNull
  public static TopScannerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Both the on and off flashlight images are required.
      id = R.id.switch_flashlight;
      ImageView switchFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (switchFlashlight == null) {
        break missingId;
      }

      id = R.id.switch_flashlight_off;
      ImageView switchFlashlightOff = ViewBindings.findChildViewById(rootView, id);
      if (switchFlashlightOff == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_surface;
      BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      ViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      return new TopScannerBinding(rootView, switchFlashlight, switchFlashlightOff, zxingBarcodeSurface, zxingViewfinderView);
    }
    // Reached only through a break, with id left at the lookup that failed, for example
    // zxing_viewfinder_view when the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
