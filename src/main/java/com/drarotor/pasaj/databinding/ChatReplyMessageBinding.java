/*
 * Binds the reply preview layout chat_reply_message, a ConstraintLayout root holding a content
 * text, an image, an indicator view and a name text. bind looks up those four children by id and
 * takes replyLayout from the root itself. ChatPhotoMessageOutItemBinding also calls bind to wrap
 * the reply block inside a photo message.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ChatReplyMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView replyContentText;

  @NonNull
  public final ImageView replyImageView;

  @NonNull
  public final View replyIndicator;

  /**
   * The same object as rootView, set by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout replyLayout;

  @NonNull
  public final TextView replyNameText;

  private ChatReplyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView replyContentText, @NonNull ImageView replyImageView,
      @NonNull View replyIndicator, @NonNull ConstraintLayout replyLayout,
      @NonNull TextView replyNameText) {
    this.rootView = rootView;
    this.replyContentText = replyContentText;
    this.replyImageView = replyImageView;
    this.replyIndicator = replyIndicator;
    this.replyLayout = replyLayout;
    this.replyNameText = replyNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatReplyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReplyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_reply_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When used as a nested binding, rootView is the reply_layout view found by the outer binding,
   * and the lookups search only beneath it.
   */
  @NonNull
  public static ChatReplyMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A missing child breaks out with id holding its resource id, and the exception message names
    // it; reply_content_text is checked first.
    missingId: {
      id = R.id.reply_content_text;
      TextView replyContentText = ViewBindings.findChildViewById(rootView, id);
      if (replyContentText == null) {
        break missingId;
      }

      id = R.id.reply_image_view;
      ImageView replyImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyImageView == null) {
        break missingId;
      }

      id = R.id.reply_indicator;
      View replyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (replyIndicator == null) {
        break missingId;
      }

      // This cast of the root sits between lookups. A root that is not a ConstraintLayout fails
      // here with ClassCastException after the first three checks pass, before reply_name_text is
      // checked.
      ConstraintLayout replyLayout = (ConstraintLayout) rootView;

      id = R.id.reply_name_text;
      TextView replyNameText = ViewBindings.findChildViewById(rootView, id);
      if (replyNameText == null) {
        break missingId;
      }

      return new ChatReplyMessageBinding((ConstraintLayout) rootView, replyContentText,
          replyImageView, replyIndicator, replyLayout, replyNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
