/*
 * Holds typed references to the views that the location detail layout must contain, so callers can
 * reach them without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated tree to bind. Both routes end in bind, which looks
 * up each required child by resource ID and hands the results to the private constructor. If any
 * view is absent, bind stops at the first gap and throws a NullPointerException naming the missing
 * resource. An instance that is returned therefore has every field set, and its final fields point
 * into the view tree rooted at getRoot.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Implementing ViewBinding lets code that knows only the interface still get the root view through
 * getRoot. The widget fields are public and final, so callers read them directly but cannot
 * reassign them.
 */
public final class ContentLocationDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It must be a RelativeLayout because bind casts
   * the view it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field name is the camel-case form of the resource ID that bind looks up for it. For
   * example, address comes from R.id.address and deliveryIcon from R.id.delivery_icon.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView catering;

  @NonNull
  public final ImageView deliveryIcon;

  @NonNull
  public final TextView directions;

  @NonNull
  public final ImageView dropShip;

  @NonNull
  public final ImageView dropoffIcon;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final TextView hours;

  @NonNull
  public final ImageView hoursIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final RelativeLayout lDelivery;

  @NonNull
  public final RelativeLayout lDropShip;

  @NonNull
  public final RelativeLayout lDropoff;

  @NonNull
  public final RelativeLayout lHours;

  @NonNull
  public final RelativeLayout lName;

  @NonNull
  public final RelativeLayout lPhone;

  @NonNull
  public final RelativeLayout lPickup;

  @NonNull
  public final RelativeLayout lServices;

  @NonNull
  public final LinearLayout lSetStore;

  @NonNull
  public final LinearLayout lStoreDescription;

  @NonNull
  public final TextView lblDropOff;

  @NonNull
  public final TextView lblDropShip;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final LinearLayout mapLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final ImageView pickupIcon;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView servicesTitle;

  @NonNull
  public final Button setStore;

  @NonNull
  public final TextView storeDescription;

  @NonNull
  public final TextView textView6;

  /**
   * Only bind calls this constructor. It copies each argument into the field of the same name
   * without checking anything, so the non-null guarantee rests entirely on the checks in bind.
   */
  private ContentLocationDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView catering, @NonNull ImageView deliveryIcon, @NonNull TextView directions,
      @NonNull ImageView dropShip, @NonNull ImageView dropoffIcon, @NonNull ImageView favorite,
      @NonNull TextView hours, @NonNull ImageView hoursIcon, @NonNull ImageView icon,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull RelativeLayout lDelivery, @NonNull RelativeLayout lDropShip,
      @NonNull RelativeLayout lDropoff, @NonNull RelativeLayout lHours,
      @NonNull RelativeLayout lName, @NonNull RelativeLayout lPhone,
      @NonNull RelativeLayout lPickup, @NonNull RelativeLayout lServices,
      @NonNull LinearLayout lSetStore, @NonNull LinearLayout lStoreDescription,
      @NonNull TextView lblDropOff, @NonNull TextView lblDropShip, @NonNull LinearLayout mainView,
      @NonNull LinearLayout mapLayout, @NonNull TextView name, @NonNull TextView phone,
      @NonNull TextView phoneTitle, @NonNull ImageView pickupIcon, @NonNull ScrollView scrollView,
      @NonNull TextView servicesTitle, @NonNull Button setStore,
      @NonNull TextView storeDescription, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.address = address;
    this.catering = catering;
    this.deliveryIcon = deliveryIcon;
    this.directions = directions;
    this.dropShip = dropShip;
    this.dropoffIcon = dropoffIcon;
    this.favorite = favorite;
    this.hours = hours;
    this.hoursIcon = hoursIcon;
    this.icon = icon;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.lDelivery = lDelivery;
    this.lDropShip = lDropShip;
    this.lDropoff = lDropoff;
    this.lHours = lHours;
    this.lName = lName;
    this.lPhone = lPhone;
    this.lPickup = lPickup;
    this.lServices = lServices;
    this.lSetStore = lSetStore;
    this.lStoreDescription = lStoreDescription;
    this.lblDropOff = lblDropOff;
    this.lblDropShip = lblDropShip;
    this.mainView = mainView;
    this.mapLayout = mapLayout;
    this.name = name;
    this.phone = phone;
    this.phoneTitle = phoneTitle;
    this.pickupIcon = pickupIcon;
    this.scrollView = scrollView;
    this.servicesTitle = servicesTitle;
    this.setStore = setStore;
    this.storeDescription = storeDescription;
    this.textView6 = textView6;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, which is the outermost view of the
   * layout. This is the view a caller places on screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and false, so the new tree is attached nowhere. With no parent, the
   * inflater has no container from which to derive the root's layout params. The caller must add
   * getRoot to a container itself.
   */
  @NonNull
  public static ContentLocationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLocationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false, and attachment is done by hand afterwards. When
    // asked to attach, LayoutInflater returns the parent instead of the layout's own root, and
    // bind needs that root. Passing parent still lets the inflater build matching layout params
    // for the root.
    View root = inflater.inflate(R.layout.content_location_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because the addView call dereferences
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any tree passed straight to bind.
    return bind(root);
  }

  @NonNull
  public static ContentLocationDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed. The error message is built from that value.
    int id;
    // Each lookup either succeeds and falls through to the next, or breaks out of the block.
    // Reaching the return means all 35 required views were found.
    missingId: {
      id = R.id.address;
      // The generic return type is inferred from the assignment. A view that has this ID but is of
      // a different class therefore fails with a ClassCastException rather than taking the null
      // branch.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.catering;
      TextView catering = ViewBindings.findChildViewById(rootView, id);
      if (catering == null) {
        break missingId;
      }

      // Lookups run in field order. If delivery_icon is missing, address and catering have already
      // been found, id still holds R.id.delivery_icon, and none of the later lookups run.
      id = R.id.delivery_icon;
      ImageView deliveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryIcon == null) {
        break missingId;
      }

      id = R.id.directions;
      TextView directions = ViewBindings.findChildViewById(rootView, id);
      if (directions == null) {
        break missingId;
      }

      id = R.id.drop_ship;
      ImageView dropShip = ViewBindings.findChildViewById(rootView, id);
      if (dropShip == null) {
        break missingId;
      }

      id = R.id.dropoff_icon;
      ImageView dropoffIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropoffIcon == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.hours_icon;
      ImageView hoursIcon = ViewBindings.findChildViewById(rootView, id);
      if (hoursIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.l_delivery;
      RelativeLayout lDelivery = ViewBindings.findChildViewById(rootView, id);
      if (lDelivery == null) {
        break missingId;
      }

      id = R.id.l_drop_ship;
      RelativeLayout lDropShip = ViewBindings.findChildViewById(rootView, id);
      if (lDropShip == null) {
        break missingId;
      }

      id = R.id.l_dropoff;
      RelativeLayout lDropoff = ViewBindings.findChildViewById(rootView, id);
      if (lDropoff == null) {
        break missingId;
      }

      id = R.id.l_hours;
      RelativeLayout lHours = ViewBindings.findChildViewById(rootView, id);
      if (lHours == null) {
        break missingId;
      }

      id = R.id.l_name;
      RelativeLayout lName = ViewBindings.findChildViewById(rootView, id);
      if (lName == null) {
        break missingId;
      }

      id = R.id.l_phone;
      RelativeLayout lPhone = ViewBindings.findChildViewById(rootView, id);
      if (lPhone == null) {
        break missingId;
      }

      id = R.id.l_pickup;
      RelativeLayout lPickup = ViewBindings.findChildViewById(rootView, id);
      if (lPickup == null) {
        break missingId;
      }

      id = R.id.l_services;
      RelativeLayout lServices = ViewBindings.findChildViewById(rootView, id);
      if (lServices == null) {
        break missingId;
      }

      id = R.id.l_set_store;
      LinearLayout lSetStore = ViewBindings.findChildViewById(rootView, id);
      if (lSetStore == null) {
        break missingId;
      }

      id = R.id.l_store_description;
      LinearLayout lStoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (lStoreDescription == null) {
        break missingId;
      }

      id = R.id.lbl_drop_off;
      TextView lblDropOff = ViewBindings.findChildViewById(rootView, id);
      if (lblDropOff == null) {
        break missingId;
      }

      id = R.id.lbl_drop_ship;
      TextView lblDropShip = ViewBindings.findChildViewById(rootView, id);
      if (lblDropShip == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.map_layout;
      LinearLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_title;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.pickup_icon;
      ImageView pickupIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickupIcon == null) {
        break missingId;
      }

      // Unlike most IDs here, this one is already camel case, so the field name and the ID are
      // identical.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.services_title;
      TextView servicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (servicesTitle == null) {
        break missingId;
      }

      id = R.id.set_store;
      Button setStore = ViewBindings.findChildViewById(rootView, id);
      if (setStore == null) {
        break missingId;
      }

      id = R.id.store_description;
      TextView storeDescription = ViewBindings.findChildViewById(rootView, id);
      if (storeDescription == null) {
        break missingId;
      }

      // This is the last required lookup. A missing textView6 reaches the same throw as any
      // earlier gap.
      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or a ClassCastException
      // follows even though every lookup succeeded. The arguments must match the constructor's
      // parameter order. Many share a type, so swapping two TextViews would still compile but wire
      // the wrong widgets to the fields.
      return new ContentLocationDetailBinding((RelativeLayout) rootView, address, catering,
          deliveryIcon, directions, dropShip, dropoffIcon, favorite, hours, hoursIcon, icon,
          imageView6, imageView7, lDelivery, lDropShip, lDropoff, lHours, lName, lPhone, lPickup,
          lServices, lSetStore, lStoreDescription, lblDropOff, lblDropShip, mainView, mapLayout,
          name, phone, phoneTitle, pickupIcon, scrollView, servicesTitle, setStore, storeDescription,
          textView6);
    }
    // Turns the numeric ID into its readable package:type/entry resource name for the message.
    // This is reached only after a break, so id is the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null or a partly filled binding, means callers never
    // receive an instance with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
