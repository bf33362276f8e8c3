/*
 * Binds the RelativeLayout root and three required TextViews of reward_redeemed_item. inflate
 * always ends in bind. bind looks up name, quantity and value in that order and throws with the
 * first missing id's resource name. Otherwise it builds a binding whose views never change.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Binds reward_redeemed_item.xml, a one-line row: name on the left, then quantity, and value on the
 * right (fuel-rewards history, Scan & Go summaries).
 */
public final class RewardRedeemedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView value;

  private RewardRedeemedItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull TextView quantity, @NonNull TextView value) {
    this.rootView = rootView;
    this.name = name;
    this.quantity = quantity;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardRedeemedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardRedeemedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is this row's own root. Attaching by hand needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reward_redeemed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardRedeemedItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks straight to the throw, with id still naming that view.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only with all three views found. The root must be a RelativeLayout or the cast
      // throws.
      return new RewardRedeemedItemBinding((RelativeLayout) rootView, name, quantity, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example one ending in id/value when only
    // that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
