/*
 * Binds the views of the chat_pinned_message_layout layout to typed fields. inflate builds the
 * layout and passes its root to bind, which checks each required child id before constructing. The
 * root LinearLayout is exposed twice, through getRoot and as pinnedMessageContainer, because the
 * container is the root itself and not a child.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ChatPinnedMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelPinnedMessageButton;

  @NonNull
  public final LinearLayout pinnedMessage;

  /**
   * The same object as rootView. bind fills it by a cast, not by an id lookup, so it can never be
   * reported missing.
   */
  @NonNull
  public final LinearLayout pinnedMessageContainer;

  @NonNull
  public final TextView pinnedMessageDetail;

  @NonNull
  public final ImageView pinnedMessageImage;

  @NonNull
  public final View pinnedMessageSeparator;

  @NonNull
  public final TextView pinnedMessageTitle;

  /**
   * Private; bind is the only caller and passes rootView both as the first argument and as
   * pinnedMessageContainer.
   */
  private ChatPinnedMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cancelPinnedMessageButton, @NonNull LinearLayout pinnedMessage,
      @NonNull LinearLayout pinnedMessageContainer, @NonNull TextView pinnedMessageDetail,
      @NonNull ImageView pinnedMessageImage, @NonNull View pinnedMessageSeparator,
      @NonNull TextView pinnedMessageTitle) {
    this.rootView = rootView;
    this.cancelPinnedMessageButton = cancelPinnedMessageButton;
    this.pinnedMessage = pinnedMessage;
    this.pinnedMessageContainer = pinnedMessageContainer;
    this.pinnedMessageDetail = pinnedMessageDetail;
    this.pinnedMessageImage = pinnedMessageImage;
    this.pinnedMessageSeparator = pinnedMessageSeparator;
    this.pinnedMessageTitle = pinnedMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPinnedMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPinnedMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so it can build layout params. The view is added only
    // when attachToParent is true, which then needs a non-null parent, and this happens before
    // bind checks the children.
    View root = inflater.inflate(R.layout.chat_pinned_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPinnedMessageLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each id is recorded before its lookup, so the exception after the block names the first
    // absent child. cancel_pinned_message_button is checked first, so a layout lacking every id
    // reports that one.
    missingId: {
      id = R.id.cancel_pinned_message_button;
      ImageButton cancelPinnedMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelPinnedMessageButton == null) {
        break missingId;
      }

      id = R.id.pinned_message;
      LinearLayout pinnedMessage = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessage == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that is not a LinearLayout throws
      // ClassCastException here after the first two checks pass, before the remaining ids are
      // checked and without the missing-id message.
      LinearLayout pinnedMessageContainer = (LinearLayout) rootView;

      id = R.id.pinned_message_detail;
      TextView pinnedMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageDetail == null) {
        break missingId;
      }

      id = R.id.pinned_message_image;
      ImageView pinnedMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageImage == null) {
        break missingId;
      }

      id = R.id.pinned_message_separator;
      View pinnedMessageSeparator = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageSeparator == null) {
        break missingId;
      }

      id = R.id.pinned_message_title;
      TextView pinnedMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageTitle == null) {
        break missingId;
      }

      // Reached only when all five id lookups found a view.
      return new ChatPinnedMessageLayoutBinding((LinearLayout) rootView, cancelPinnedMessageButton,
          pinnedMessage, pinnedMessageContainer, pinnedMessageDetail, pinnedMessageImage,
          pinnedMessageSeparator, pinnedMessageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
