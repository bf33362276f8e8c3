/*
 * Holds the content_chat_screen views: the message list, the bottom bar, the send row with its
 * text input and send button, and a closure hint. inflate creates the tree and calls bind. bind
 * looks up six children below the root in a fixed order and returns only when all of them exist;
 * otherwise it throws NullPointerException naming the first missing id. The binding only keeps
 * references and sets no listeners, adapters or text.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentChatScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView chatClosureHint;

  /**
   * A plain RecyclerView; nothing here sets its adapter or layout manager, so the caller must do
   * both.
   */
  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final EditText messageText;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final LinearLayout sendMessageLayout;

  private ContentChatScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView chatClosureHint,
      @NonNull RecyclerView chatRecyclerView, @NonNull EditText messageText,
      @NonNull ImageView sendButton, @NonNull LinearLayout sendMessageLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.chatClosureHint = chatClosureHint;
    this.chatRecyclerView = chatRecyclerView;
    this.messageText = messageText;
    this.sendButton = sendButton;
    this.sendMessageLayout = sendMessageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChatScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChatScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false, then calling addView, keeps the attach step under
    // this method's control. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_chat_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChatScreenBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Example: if message_text is missing, id equals R.id.message_text at the break, that name
    // goes into the message, and send_button and send_message_layout are never looked up.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_closure_hint;
      TextView chatClosureHint = ViewBindings.findChildViewById(rootView, id);
      if (chatClosureHint == null) {
        break missingId;
      }

      id = R.id.chat_recycler_view;
      // The generic result is cast to RecyclerView at this assignment, so a view of an unrelated
      // class with this id throws ClassCastException.
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.message_text;
      EditText messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.send_message_layout;
      LinearLayout sendMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageLayout == null) {
        break missingId;
      }

      // The root cast happens only once every child is known to exist.
      return new ContentChatScreenBinding((RelativeLayout) rootView, bottomLayout, chatClosureHint,
          chatRecyclerView, messageText, sendButton, sendMessageLayout);
    }
    // Turns the id held at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
