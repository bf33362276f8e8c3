/*
 * Holds typed references to the views of one product grid cell laid out by
 * R.layout.product_grid_item, so callers can reach those views through fields instead of repeated
 * id lookups. Both inflate overloads inflate that layout and pass its root to bind. bind is also
 * the entry point for a view inflated elsewhere. It finds each required child by id and hands them
 * all to the private constructor. Either every child is found and one instance holding them is
 * returned, or a NullPointerException names the first id that was not found.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The class is final and its constructor private, so bind is the only way to get an instance, and
 * bind builds one only after every child lookup has succeeded; that is what backs the non-null
 * marking on each public field. The fields are assigned once and never replaced, so a binding
 * stays tied to the single root it came from, and a different root needs its own bind call.
 */
public final class ProductGridItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is RelativeLayout because bind casts
   * the root to that class before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is named after the layout id it was found under, with underscores turned
   * into camel case, as add_more becomes addMore and l_add_more becomes lAddMore; the declared
   * type comes from the variable it was assigned to in bind, not from the name.
   */
  @NonNull
  public final TextView ad;

  @NonNull
  public final TextView add;

  @NonNull
  public final ImageView addMore;

  @NonNull
  public final RelativeLayout bottomMenu;

  @NonNull
  public final LinearLayout bottomMenuHover;

  @NonNull
  public final TextView callOut;

  /**
   * imgOfferTag, imgOfferCheck, llOfferProximity, rlOfferCircularIndicator,
   * offerCircularProgressIndicator and tvOfferClaimed form one set, matched one for one by
   * imgClippableOfferTag, imgClippableCheck, llClippableOfferProximity,
   * rlClippableCircularIndicator, this field and tvCouponClaimed, each counterpart having the same
   * view type.
   */
  @NonNull
  public final CircularProgressIndicator clippableCircularProgressIndicator;

  @NonNull
  public final ImageView coupon;

  @NonNull
  public final ImageView directohome;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgClippableCheck;

  @NonNull
  public final ImageView imgClippableOfferTag;

  @NonNull
  public final ImageView imgOfferCheck;

  @NonNull
  public final ImageView imgOfferTag;

  @NonNull
  public final LinearLayout lAddMore;

  @NonNull
  public final LinearLayout lCoupon;

  @NonNull
  public final LinearLayout lFavorite;

  @NonNull
  public final LinearLayout lImage;

  @NonNull
  public final LinearLayout lQuantity;

  @NonNull
  public final LinearLayout lRemove;

  @NonNull
  public final LinearLayout lSubtract;

  @NonNull
  public final LinearLayout llClippableOfferProximity;

  @NonNull
  public final LinearLayout llOfferProximity;

  @NonNull
  public final LinearLayout llShelfTagsIcons;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView notify;

  @NonNull
  public final CircularProgressIndicator offerCircularProgressIndicator;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final RelativeLayout originalPriceSize;

  @NonNull
  public final TextView originalSize;

  @NonNull
  public final TextView price;

  /**
   * Found among the root's descendants, so this is a separate view from the RelativeLayout
   * returned by getRoot, even though both have the same class.
   */
  @NonNull
  public final RelativeLayout product;

  /**
   * Holds a LinearLayout, not a ProgressBar; code that needs ProgressBar methods must go through
   * progressBar6, which is the field of that type.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final ProgressBar progressBar6;

  @NonNull
  public final TextView qtySize;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final RelativeLayout rlClippableCircularIndicator;

  @NonNull
  public final RelativeLayout rlOfferCircularIndicator;

  @NonNull
  public final ImageView saleBadge;

  @NonNull
  public final TextView selectStore;

  /**
   * The three shelf tag icons are separate fields of the same type rather than an array, so code
   * that walks them has to name each one.
   */
  @NonNull
  public final ImageView shelfTagIcon1;

  @NonNull
  public final ImageView shelfTagIcon2;

  @NonNull
  public final ImageView shelfTagIcon3;

  @NonNull
  public final TextView splitter;

  @NonNull
  public final ImageView subtract;

  @NonNull
  public final LinearLayout subtractMenu;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView tvCouponClaimed;

  @NonNull
  public final TextView tvOfferClaimed;

  /**
   * Takes the root and every child in field declaration order and stores them without checks; the
   * non-null contract rests entirely on the tests made in bind.
   */
  private ProductGridItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView ad,
      @NonNull TextView add, @NonNull ImageView addMore, @NonNull RelativeLayout bottomMenu,
      @NonNull LinearLayout bottomMenuHover, @NonNull TextView callOut,
      @NonNull CircularProgressIndicator clippableCircularProgressIndicator,
      @NonNull ImageView coupon, @NonNull ImageView directohome, @NonNull TextView disclaimer,
      @NonNull ImageView favorite, @NonNull ImageView image, @NonNull ImageView imgClippableCheck,
      @NonNull ImageView imgClippableOfferTag, @NonNull ImageView imgOfferCheck,
      @NonNull ImageView imgOfferTag, @NonNull LinearLayout lAddMore, @NonNull LinearLayout lCoupon,
      @NonNull LinearLayout lFavorite, @NonNull LinearLayout lImage,
      @NonNull LinearLayout lQuantity, @NonNull LinearLayout lRemove,
      @NonNull LinearLayout lSubtract, @NonNull LinearLayout llClippableOfferProximity,
      @NonNull LinearLayout llOfferProximity, @NonNull LinearLayout llShelfTagsIcons,
      @NonNull TextView name, @NonNull ImageView notify,
      @NonNull CircularProgressIndicator offerCircularProgressIndicator,
      @NonNull TextView originalPrice, @NonNull RelativeLayout originalPriceSize,
      @NonNull TextView originalSize, @NonNull TextView price, @NonNull RelativeLayout product,
      @NonNull LinearLayout progressBar, @NonNull ProgressBar progressBar6,
      @NonNull TextView qtySize, @NonNull TextView quantity, @NonNull ImageView remove,
      @NonNull RelativeLayout rlClippableCircularIndicator,
      @NonNull RelativeLayout rlOfferCircularIndicator, @NonNull ImageView saleBadge,
      @NonNull TextView selectStore, @NonNull ImageView shelfTagIcon1,
      @NonNull ImageView shelfTagIcon2, @NonNull ImageView shelfTagIcon3,
      @NonNull TextView splitter, @NonNull ImageView subtract, @NonNull LinearLayout subtractMenu,
      @NonNull TextView taxLabel, @NonNull TextView tvCouponClaimed,
      @NonNull TextView tvOfferClaimed) {
    // Parameter order must match the call in bind exactly: many neighbouring parameters share a
    // type, as ad and add are both TextView, so a swap would still compile but wire the wrong view
    // to a field.
    this.rootView = rootView;
    this.ad = ad;
    this.add = add;
    this.addMore = addMore;
    this.bottomMenu = bottomMenu;
    this.bottomMenuHover = bottomMenuHover;
    this.callOut = callOut;
    this.clippableCircularProgressIndicator = clippableCircularProgressIndicator;
    this.coupon = coupon;
    this.directohome = directohome;
    this.disclaimer = disclaimer;
    this.favorite = favorite;
    this.image = image;
    this.imgClippableCheck = imgClippableCheck;
    this.imgClippableOfferTag = imgClippableOfferTag;
    this.imgOfferCheck = imgOfferCheck;
    this.imgOfferTag = imgOfferTag;
    this.lAddMore = lAddMore;
    this.lCoupon = lCoupon;
    this.lFavorite = lFavorite;
    this.lImage = lImage;
    this.lQuantity = lQuantity;
    this.lRemove = lRemove;
    this.lSubtract = lSubtract;
    this.llClippableOfferProximity = llClippableOfferProximity;
    this.llOfferProximity = llOfferProximity;
    this.llShelfTagsIcons = llShelfTagsIcons;
    this.name = name;
    this.notify = notify;
    this.offerCircularProgressIndicator = offerCircularProgressIndicator;
    this.originalPrice = originalPrice;
    this.originalPriceSize = originalPriceSize;
    this.originalSize = originalSize;
    this.price = price;
    this.product = product;
    this.progressBar = progressBar;
    this.progressBar6 = progressBar6;
    this.qtySize = qtySize;
    this.quantity = quantity;
    this.remove = remove;
    this.rlClippableCircularIndicator = rlClippableCircularIndicator;
    this.rlOfferCircularIndicator = rlOfferCircularIndicator;
    this.saleBadge = saleBadge;
    this.selectStore = selectStore;
    this.shelfTagIcon1 = shelfTagIcon1;
    this.shelfTagIcon2 = shelfTagIcon2;
    this.shelfTagIcon3 = shelfTagIcon3;
    this.splitter = splitter;
    this.subtract = subtract;
    this.subtractMenu = subtractMenu;
    this.taxLabel = taxLabel;
    this.tvCouponClaimed = tvCouponClaimed;
    this.tvOfferClaimed = tvOfferClaimed;
  }

  /**
   * Returns the root typed as RelativeLayout, so callers can use RelativeLayout methods without a
   * cast; it is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is built without layout params from a container
   * and is left unattached; the caller adds it somewhere itself.
   */
  @NonNull
  public static ProductGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ProductGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater.inflate returns the parent
    // instead of the new view when asked to attach, and bind needs the layout's own root. Passing
    // parent still lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.product_grid_item, parent, false);
    // Adding the view here gives the same attachment the inflater would make, while root keeps
    // pointing at the item itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws here; when attachToParent was true the view has
    // already been added to parent by then.
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains these ids, such as one from another inflater; the root
   * must be a RelativeLayout, or the cast before construction throws ClassCastException after all
   * lookups have passed.
   */
  @NonNull
  public static ProductGridItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the search.
    int id;
    // The labeled block gives every failed lookup one exit: each break jumps past the return to
    // the reporting code below, which is why id is set before every lookup, so that it names the
    // one that failed.
    missingId: {
      id = R.id.ad;
      // findChildViewById searches below rootView and returns a generic type, so the result is
      // cast to the declared class on assignment; a view with the right id but a different class
      // throws ClassCastException here rather than being reported as missing.
      TextView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.add_more;
      ImageView addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      RelativeLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.bottom_menu_hover;
      LinearLayout bottomMenuHover = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuHover == null) {
        break missingId;
      }

      id = R.id.call_out;
      TextView callOut = ViewBindings.findChildViewById(rootView, id);
      if (callOut == null) {
        break missingId;
      }

      id = R.id.clippable_circular_progress_indicator;
      // The layout must use CircularProgressIndicator from the Material library, or a subclass of
      // it, for this id; a plain ProgressBar would fail the cast on assignment.
      CircularProgressIndicator clippableCircularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clippableCircularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.coupon;
      ImageView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.directohome;
      ImageView directohome = ViewBindings.findChildViewById(rootView, id);
      if (directohome == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_clippable_check;
      ImageView imgClippableCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgClippableCheck == null) {
        break missingId;
      }

      id = R.id.img_clippable_offer_tag;
      ImageView imgClippableOfferTag = ViewBindings.findChildViewById(rootView, id);
      if (imgClippableOfferTag == null) {
        break missingId;
      }

      id = R.id.img_offer_check;
      ImageView imgOfferCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgOfferCheck == null) {
        break missingId;
      }

      id = R.id.img_offer_tag;
      ImageView imgOfferTag = ViewBindings.findChildViewById(rootView, id);
      if (imgOfferTag == null) {
        break missingId;
      }

      id = R.id.l_add_more;
      LinearLayout lAddMore = ViewBindings.findChildViewById(rootView, id);
      if (lAddMore == null) {
        break missingId;
      }

      id = R.id.l_coupon;
      LinearLayout lCoupon = ViewBindings.findChildViewById(rootView, id);
      if (lCoupon == null) {
        break missingId;
      }

      id = R.id.l_favorite;
      LinearLayout lFavorite = ViewBindings.findChildViewById(rootView, id);
      if (lFavorite == null) {
        break missingId;
      }

      id = R.id.l_image;
      LinearLayout lImage = ViewBindings.findChildViewById(rootView, id);
      if (lImage == null) {
        break missingId;
      }

      id = R.id.l_quantity;
      LinearLayout lQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lQuantity == null) {
        break missingId;
      }

      id = R.id.l_remove;
      LinearLayout lRemove = ViewBindings.findChildViewById(rootView, id);
      if (lRemove == null) {
        break missingId;
      }

      id = R.id.l_subtract;
      LinearLayout lSubtract = ViewBindings.findChildViewById(rootView, id);
      if (lSubtract == null) {
        break missingId;
      }

      id = R.id.ll_clippable_offer_proximity;
      LinearLayout llClippableOfferProximity = ViewBindings.findChildViewById(rootView, id);
      if (llClippableOfferProximity == null) {
        break missingId;
      }

      id = R.id.ll_offer_proximity;
      LinearLayout llOfferProximity = ViewBindings.findChildViewById(rootView, id);
      if (llOfferProximity == null) {
        break missingId;
      }

      id = R.id.ll_shelf_tags_icons;
      LinearLayout llShelfTagsIcons = ViewBindings.findChildViewById(rootView, id);
      if (llShelfTagsIcons == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notify;
      ImageView notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.offer_circular_progress_indicator;
      // Same rule as the clippable indicator above: this id must resolve to a
      // CircularProgressIndicator.
      CircularProgressIndicator offerCircularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offerCircularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.original_price_size;
      RelativeLayout originalPriceSize = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceSize == null) {
        break missingId;
      }

      id = R.id.original_size;
      TextView originalSize = ViewBindings.findChildViewById(rootView, id);
      if (originalSize == null) {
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

      // This id is camel case, unlike the snake_case ids around it, so the field name matches it
      // directly; the view it finds is a LinearLayout, while the lookup that follows expects a
      // real ProgressBar.
      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar6;
      ProgressBar progressBar6 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar6 == null) {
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

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.rl_clippable_circular_indicator;
      RelativeLayout rlClippableCircularIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rlClippableCircularIndicator == null) {
        break missingId;
      }

      id = R.id.rl_offer_circular_indicator;
      RelativeLayout rlOfferCircularIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rlOfferCircularIndicator == null) {
        break missingId;
      }

      id = R.id.sale_badge;
      ImageView saleBadge = ViewBindings.findChildViewById(rootView, id);
      if (saleBadge == null) {
        break missingId;
      }

      id = R.id.select_store;
      TextView selectStore = ViewBindings.findChildViewById(rootView, id);
      if (selectStore == null) {
        break missingId;
      }

      // The three shelf tag icons are looked up one after another; if the second is absent, the
      // message names shelf_tag_icon2 even if the third is absent too.
      id = R.id.shelf_tag_icon1;
      ImageView shelfTagIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (shelfTagIcon1 == null) {
        break missingId;
      }

      id = R.id.shelf_tag_icon2;
      ImageView shelfTagIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (shelfTagIcon2 == null) {
        break missingId;
      }

      id = R.id.shelf_tag_icon3;
      ImageView shelfTagIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (shelfTagIcon3 == null) {
        break missingId;
      }

      id = R.id.splitter;
      TextView splitter = ViewBindings.findChildViewById(rootView, id);
      if (splitter == null) {
        break missingId;
      }

      id = R.id.subtract;
      ImageView subtract = ViewBindings.findChildViewById(rootView, id);
      if (subtract == null) {
        break missingId;
      }

      id = R.id.subtract_menu;
      LinearLayout subtractMenu = ViewBindings.findChildViewById(rootView, id);
      if (subtractMenu == null) {
        break missingId;
      }

      id = R.id.tax_label;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.tv_coupon_claimed;
      TextView tvCouponClaimed = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponClaimed == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, control falls through to the return instead of reaching the
      // error code after the block.
      id = R.id.tv_offer_claimed;
      TextView tvOfferClaimed = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferClaimed == null) {
        break missingId;
      }

      // Reached only when no break ran, so every local passed here is non-null. The argument order
      // mirrors the constructor's parameter list, and the RelativeLayout cast is the final check.
      return new ProductGridItemBinding((RelativeLayout) rootView, ad, add, addMore, bottomMenu,
          bottomMenuHover, callOut, clippableCircularProgressIndicator, coupon, directohome,
          disclaimer, favorite, image, imgClippableCheck, imgClippableOfferTag, imgOfferCheck,
          imgOfferTag, lAddMore, lCoupon, lFavorite, lImage, lQuantity, lRemove, lSubtract,
          llClippableOfferProximity, llOfferProximity, llShelfTagsIcons, name, notify,
          offerCircularProgressIndicator, originalPrice, originalPriceSize, originalSize, price,
          product, progressBar, progressBar6, qtySize, quantity, remove,
          rlClippableCircularIndicator, rlOfferCircularIndicator, saleBadge, selectStore,
          shelfTagIcon1, shelfTagIcon2, shelfTagIcon3, splitter, subtract, subtractMenu, taxLabel,
          tvCouponClaimed, tvOfferClaimed);
    }
    // getResourceName turns the int id into its full name in package:type/entry form, so the
    // message ends in something like id/coupon. Only the first missing id is reported: with both
    // coupon and name absent, coupon is checked earlier and ends the search, so name never
    // appears. If the id has no resource entry, getResourceName throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's non-null return contract; a caller that
    // wants to tolerate an incomplete layout must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
