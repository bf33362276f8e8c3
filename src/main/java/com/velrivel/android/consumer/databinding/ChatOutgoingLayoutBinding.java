/*
 * Wraps an inflated chat_outgoing_layout tree and keeps direct references to its bubble, message
 * text, time label and profile image, so callers skip repeated id lookups. Both inflate overloads
 * build the tree and hand it to bind, which can also wrap a tree inflated elsewhere. bind resolves
 * each child by id and stops at the first missing one, throwing with that id's resource name. A
 * returned instance therefore has every field non-null, and it stays valid only as long as the
 * views it holds.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ChatOutgoingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutBubble;

  @NonNull
  public final TextView message;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking it up, because
   * findChildViewById searches only below the root.
   */
  @NonNull
  public final RelativeLayout overallMessageLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView usrProfileImage;

  private ChatOutgoingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutBubble, @NonNull TextView message,
      @NonNull RelativeLayout overallMessageLayout, @NonNull TextView time,
      @NonNull ImageView usrProfileImage) {
    this.rootView = rootView;
    this.layoutBubble = layoutBubble;
    this.message = message;
    this.overallMessageLayout = overallMessageLayout;
    this.time = time;
    this.usrProfileImage = usrProfileImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOutgoingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOutgoingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false keeps the view
    // detached until the explicit addView below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.chat_outgoing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOutgoingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. Reaching the
    // return means all four lookups succeeded.
    missingId: {
      id = R.id.layout_bubble;
      LinearLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // There is no lookup here, so this view is never the one reported missing. A root that is
      // not a RelativeLayout fails with ClassCastException instead.
      RelativeLayout overallMessageLayout = (RelativeLayout) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.usr_profile_image;
      ImageView usrProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (usrProfileImage == null) {
        break missingId;
      }

      return new ChatOutgoingLayoutBinding((RelativeLayout) rootView, layoutBubble, message,
          overallMessageLayout, time, usrProfileImage);
    }
    // The numeric id is turned into its resource name for the message. If both time and
    // usr_profile_image are absent, time is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
