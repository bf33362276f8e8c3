/*
 * Wraps an inflated activity_festival_fuel_rewards tree in typed view references. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up the included content
 * view, the toolbar and its title, and throws if any of them is absent. The included content is
 * bound through ContentFestivalFuelRewardsBinding.bind, so that binding's own required views are
 * checked as part of this one.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Binds activity_festival_fuel_rewards.xml: the toolbar and the included
 * content_festival_fuel_rewards, which is bound as its own binding.
 */
public final class ActivityFestivalFuelRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentFestivalFuelRewardsBinding contentFestivalFuelRewards;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityFestivalFuelRewardsBinding(@NonNull LinearLayout rootView,
      @NonNull ContentFestivalFuelRewardsBinding contentFestivalFuelRewards,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.contentFestivalFuelRewards = contentFestivalFuelRewards;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFestivalFuelRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFestivalFuelRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards makes inflate return the
    // layout's own root, which bind needs, rather than the parent. Passing parent still lets its
    // layout params apply. A true attachToParent needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_festival_fuel_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFestivalFuelRewardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_festival_fuel_rewards;
      View contentFestivalFuelRewards = ViewBindings.findChildViewById(rootView, id);
      if (contentFestivalFuelRewards == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar lookup, so a view missing inside the include is
      // reported by that bind's exception before any missing toolbar is noticed.
      ContentFestivalFuelRewardsBinding binding_contentFestivalFuelRewards = ContentFestivalFuelRewardsBinding.bind(contentFestivalFuelRewards);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityFestivalFuelRewardsBinding((LinearLayout) rootView,
          binding_contentFestivalFuelRewards, toolbar, toolbarTitle);
    }
    // id still holds the first lookup, in check order, that came back null. getResourceName turns
    // it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
