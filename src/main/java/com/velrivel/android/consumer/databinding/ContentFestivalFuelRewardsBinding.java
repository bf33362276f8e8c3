/*
 * Binds content_festival_fuel_rewards, whose root is a SwipeRefreshLayout, to typed fields for its
 * text views, linear layouts, scroll view and progress bar. bind looks up ten children in a fixed
 * order, stops at the first one missing and throws with that view's resource name. The swipe
 * container is not looked up but is taken from the root. ActivityFestivalFuelRewardsBinding.bind
 * calls this bind on its included view, so a failure here also fails that outer binding.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Typed handles to the content_festival_fuel_rewards views: the card and balances, the empty
 * state, the history list's wrapper and the page spinner. swipeContainer and the root are one
 * object.
 */
public final class ContentFestivalFuelRewardsBinding implements ViewBinding {
  /**
   * getRoot returns this field; it refers to the same view as swipeContainer.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * The field names PointsBalance and RewardPerGallon keep the capital first letter of their XML
   * ids, as they stand.
   */
  @NonNull
  public final TextView PointsBalance;

  @NonNull
  public final TextView RewardPerGallon;

  @NonNull
  public final TextView availableRewardsLabel;

  @NonNull
  public final TextView fuelRewardsNumber;

  @NonNull
  public final NestedScrollView idNestedScrollView;

  @NonNull
  public final ProgressBar idProgressBar;

  /**
   * The empty-state layout, held apart from lRewardsGrid and lPointsBalance so that callers can
   * switch between them.
   */
  @NonNull
  public final LinearLayout lNoRewards;

  @NonNull
  public final LinearLayout lPointsBalance;

  @NonNull
  public final LinearLayout lRewardsGrid;

  @NonNull
  public final TextView storeCardLabel;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * The constructor is private. Only bind builds an instance, and only after all ten lookups
   * succeed, so no field is ever null.
   */
  private ContentFestivalFuelRewardsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView PointsBalance, @NonNull TextView RewardPerGallon,
      @NonNull TextView availableRewardsLabel, @NonNull TextView fuelRewardsNumber,
      @NonNull NestedScrollView idNestedScrollView, @NonNull ProgressBar idProgressBar,
      @NonNull LinearLayout lNoRewards, @NonNull LinearLayout lPointsBalance,
      @NonNull LinearLayout lRewardsGrid, @NonNull TextView storeCardLabel,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.PointsBalance = PointsBalance;
    this.RewardPerGallon = RewardPerGallon;
    this.availableRewardsLabel = availableRewardsLabel;
    this.fuelRewardsNumber = fuelRewardsNumber;
    this.idNestedScrollView = idNestedScrollView;
    this.idProgressBar = idProgressBar;
    this.lNoRewards = lNoRewards;
    this.lPointsBalance = lPointsBalance;
    this.lRewardsGrid = lRewardsGrid;
    this.storeCardLabel = storeCardLabel;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFestivalFuelRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFestivalFuelRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the returned view is the SwipeRefreshLayout root that bind casts.
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.content_festival_fuel_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFestivalFuelRewardsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path while id still holds
    // that view's id.
    missingId: {
      // Lookups run in this order. If several views are missing, only the first one is named; for
      // example, with both PointsBalance and store_card_label absent, the message names
      // PointsBalance.
      id = R.id.PointsBalance;
      TextView PointsBalance = ViewBindings.findChildViewById(rootView, id);
      if (PointsBalance == null) {
        break missingId;
      }

      id = R.id.RewardPerGallon;
      TextView RewardPerGallon = ViewBindings.findChildViewById(rootView, id);
      if (RewardPerGallon == null) {
        break missingId;
      }

      id = R.id.available_rewards_label;
      TextView availableRewardsLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableRewardsLabel == null) {
        break missingId;
      }

      id = R.id.fuel_rewards_number;
      TextView fuelRewardsNumber = ViewBindings.findChildViewById(rootView, id);
      if (fuelRewardsNumber == null) {
        break missingId;
      }

      id = R.id.id_nested_scroll_view;
      NestedScrollView idNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (idNestedScrollView == null) {
        break missingId;
      }

      id = R.id.id_progress_bar;
      ProgressBar idProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (idProgressBar == null) {
        // Each later lookup runs only if every earlier one succeeded, so a missing view stops the
        // search at that point.
        break missingId;
      }

      id = R.id.l_no_rewards;
      LinearLayout lNoRewards = ViewBindings.findChildViewById(rootView, id);
      if (lNoRewards == null) {
        break missingId;
      }

      id = R.id.l_points_balance;
      LinearLayout lPointsBalance = ViewBindings.findChildViewById(rootView, id);
      if (lPointsBalance == null) {
        break missingId;
      }

      id = R.id.l_rewards_grid;
      LinearLayout lRewardsGrid = ViewBindings.findChildViewById(rootView, id);
      if (lRewardsGrid == null) {
        break missingId;
      }

      id = R.id.store_card_label;
      TextView storeCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeCardLabel == null) {
        // A missing store_card_label is the last lookup failure possible. After it, only the root
        // cast below remains.
        break missingId;
      }

      // The root itself is the swipe container (an include's id replaces the root's own id).
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      // A root that is not a SwipeRefreshLayout has already failed at the swipeContainer cast just
      // above, so this cast cannot fail on its own.
      return new ContentFestivalFuelRewardsBinding((SwipeRefreshLayout) rootView, PointsBalance,
          RewardPerGallon, availableRewardsLabel, fuelRewardsNumber, idNestedScrollView,
          idProgressBar, lNoRewards, lPointsBalance, lRewardsGrid, storeCardLabel, swipeContainer);
    }
    // getResourceName gives the missing id in package:type/name form, and the exception message
    // carries it to the caller, including callers that bind this layout as an include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
