/*
 * Binds the content_landing layout: inflate builds the tree and bind finds five required views,
 * one image and four linear layouts, then passes them with the LinearLayout root to the private
 * constructor. If any id is absent, bind throws naming the first missing one, so a returned
 * binding always holds all five views.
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

public final class ContentLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgOnlineShopping;

  @NonNull
  public final LinearLayout lOnlineShopping;

  @NonNull
  public final LinearLayout lPharmacy;

  @NonNull
  public final LinearLayout lPumpPerks;

  @NonNull
  public final LinearLayout lWeeklySpecials;

  /**
   * Called only from bind once every lookup succeeded, so no argument is null.
   */
  private ContentLandingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgOnlineShopping, @NonNull LinearLayout lOnlineShopping,
      @NonNull LinearLayout lPharmacy, @NonNull LinearLayout lPumpPerks,
      @NonNull LinearLayout lWeeklySpecials) {
    this.rootView = rootView;
    this.imgOnlineShopping = imgOnlineShopping;
    this.lOnlineShopping = lOnlineShopping;
    this.lPharmacy = lPharmacy;
    this.lPumpPerks = lPumpPerks;
    this.lWeeklySpecials = lWeeklySpecials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes get no LayoutParams and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so attaching happens through addView; a non-null parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.content_landing, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the view is added before bind, so it
      // stays attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLandingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_online_shopping;
      // A view of a type other than ImageView under img_online_shopping throws ClassCastException
      // at this assignment.
      ImageView imgOnlineShopping = ViewBindings.findChildViewById(rootView, id);
      if (imgOnlineShopping == null) {
        break missingId;
      }

      id = R.id.l_online_shopping;
      LinearLayout lOnlineShopping = ViewBindings.findChildViewById(rootView, id);
      if (lOnlineShopping == null) {
        break missingId;
      }

      id = R.id.l_pharmacy;
      LinearLayout lPharmacy = ViewBindings.findChildViewById(rootView, id);
      if (lPharmacy == null) {
        break missingId;
      }

      id = R.id.l_pump_perks;
      LinearLayout lPumpPerks = ViewBindings.findChildViewById(rootView, id);
      if (lPumpPerks == null) {
        break missingId;
      }

      id = R.id.l_weekly_specials;
      LinearLayout lWeeklySpecials = ViewBindings.findChildViewById(rootView, id);
      if (lWeeklySpecials == null) {
        break missingId;
      }

      // The cast requires content_landing's top element to be a LinearLayout.
      return new ContentLandingBinding((LinearLayout) rootView, imgOnlineShopping,
          lOnlineShopping, lPharmacy, lPumpPerks, lWeeklySpecials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If l_pharmacy and l_weekly_specials were both missing, the message names l_pharmacy, because
    // lookups stop at the first failure in declaration order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
