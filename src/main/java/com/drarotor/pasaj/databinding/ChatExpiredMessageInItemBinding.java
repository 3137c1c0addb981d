/*
 * Gives typed access to the chat_expired_message_in_item layout, a ConstraintLayout root with
 * text, avatar, bubble image, spacer, guideline and barrier children plus a nested reply section.
 * Both inflate overloads pass the new root to bind. bind looks up the eighteen children in a fixed
 * order, wraps the reply_layout view in a ChatReplyMessageBinding, and hands everything to the
 * private constructor. If any lookup comes back empty, bind stops there and throws with that id's
 * resource name, so the constructor is reached only with every view found.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.TranslationXGroup;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView;

public final class ChatExpiredMessageInItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorText;

  /**
   * Typed as plain View, unlike textBarrier, which is bound as a Barrier, so Barrier methods need
   * a cast here.
   */
  @NonNull
  public final View avatarCenterBarrier;

  /**
   * The four Guideline fields and textBarrier are ConstraintLayout helpers found by id like any
   * other child, so a layout without them fails bind just as a missing visible view would.
   */
  @NonNull
  public final Guideline avatarGuide;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final Guideline bubbleStartEdgeGuide;

  @NonNull
  public final Guideline bubbleStartGuide;

  @NonNull
  public final Guideline bubbleTopGuide;

  @NonNull
  public final Guideline containerSpaceGuide;

  @NonNull
  public final ImageView editedImage;

  @NonNull
  public final TextView expiredText;

  @NonNull
  public final TextView forwardedText;

  @NonNull
  public final ImageView messageBubbleImage;

  @NonNull
  public final Space messageEndSpacer;

  @NonNull
  public final ClippingLinkableTextView messageText;

  /**
   * Holds the binding of the included reply section rather than its root view, and callers reach
   * the reply views through this object.
   */
  @NonNull
  public final ChatReplyMessageBinding replyLayout;

  @NonNull
  public final Barrier textBarrier;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TranslationXGroup translationContainer;

  /**
   * Receives every view already checked by bind. The argument order must match bind's call
   * exactly, because several parameters share a type, such as the four Guidelines, and a swap
   * among them would still compile.
   */
  private ChatExpiredMessageInItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorText, @NonNull View avatarCenterBarrier,
      @NonNull Guideline avatarGuide, @NonNull CircleImageView avatarImage,
      @NonNull Guideline bubbleStartEdgeGuide, @NonNull Guideline bubbleStartGuide,
      @NonNull Guideline bubbleTopGuide, @NonNull Guideline containerSpaceGuide,
      @NonNull ImageView editedImage, @NonNull TextView expiredText,
      @NonNull TextView forwardedText, @NonNull ImageView messageBubbleImage,
      @NonNull Space messageEndSpacer, @NonNull ClippingLinkableTextView messageText,
      @NonNull ChatReplyMessageBinding replyLayout, @NonNull Barrier textBarrier,
      @NonNull TextView timeText, @NonNull TranslationXGroup translationContainer) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.avatarCenterBarrier = avatarCenterBarrier;
    this.avatarGuide = avatarGuide;
    this.avatarImage = avatarImage;
    this.bubbleStartEdgeGuide = bubbleStartEdgeGuide;
    this.bubbleStartGuide = bubbleStartGuide;
    this.bubbleTopGuide = bubbleTopGuide;
    this.containerSpaceGuide = containerSpaceGuide;
    this.editedImage = editedImage;
    this.expiredText = expiredText;
    this.forwardedText = forwardedText;
    this.messageBubbleImage = messageBubbleImage;
    this.messageEndSpacer = messageEndSpacer;
    this.messageText = messageText;
    this.replyLayout = replyLayout;
    this.textBarrier = textBarrier;
    this.timeText = timeText;
    this.translationContainer = translationContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatExpiredMessageInItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatExpiredMessageInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_expired_message_in_item, parent, false);
    // The inflater never attaches the root; this line does, so parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatExpiredMessageInItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups follow the field order, and each sets id before searching; if, say, avatar_image is
    // missing, every later check is skipped and the message names avatar_image.
    missingId: {
      id = R.id.author_text;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.avatar_center_barrier;
      View avatarCenterBarrier = ViewBindings.findChildViewById(rootView, id);
      if (avatarCenterBarrier == null) {
        break missingId;
      }

      id = R.id.avatar_guide;
      Guideline avatarGuide = ViewBindings.findChildViewById(rootView, id);
      if (avatarGuide == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.bubble_start_edge_guide;
      Guideline bubbleStartEdgeGuide = ViewBindings.findChildViewById(rootView, id);
      if (bubbleStartEdgeGuide == null) {
        break missingId;
      }

      id = R.id.bubble_start_guide;
      Guideline bubbleStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (bubbleStartGuide == null) {
        break missingId;
      }

      id = R.id.bubble_top_guide;
      Guideline bubbleTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTopGuide == null) {
        break missingId;
      }

      id = R.id.container_space_guide;
      Guideline containerSpaceGuide = ViewBindings.findChildViewById(rootView, id);
      if (containerSpaceGuide == null) {
        break missingId;
      }

      id = R.id.edited_image;
      ImageView editedImage = ViewBindings.findChildViewById(rootView, id);
      if (editedImage == null) {
        break missingId;
      }

      id = R.id.expired_text;
      TextView expiredText = ViewBindings.findChildViewById(rootView, id);
      if (expiredText == null) {
        break missingId;
      }

      id = R.id.forwarded_text;
      TextView forwardedText = ViewBindings.findChildViewById(rootView, id);
      if (forwardedText == null) {
        break missingId;
      }

      id = R.id.message_bubble_image;
      ImageView messageBubbleImage = ViewBindings.findChildViewById(rootView, id);
      if (messageBubbleImage == null) {
        break missingId;
      }

      id = R.id.message_end_spacer;
      Space messageEndSpacer = ViewBindings.findChildViewById(rootView, id);
      if (messageEndSpacer == null) {
        break missingId;
      }

      id = R.id.message_text;
      ClippingLinkableTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      // Found as a plain View because only the nested binding, not the raw view, is stored.
      View replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }
      // The reply view is handed to ChatReplyMessageBinding.bind straight after its null check,
      // before text_barrier, time_text and translation_container are looked up.
      ChatReplyMessageBinding binding_replyLayout = ChatReplyMessageBinding.bind(replyLayout);

      id = R.id.text_barrier;
      Barrier textBarrier = ViewBindings.findChildViewById(rootView, id);
      if (textBarrier == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.translation_container;
      TranslationXGroup translationContainer = ViewBindings.findChildViewById(rootView, id);
      if (translationContainer == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the root cast to ConstraintLayout also
      // happens only here.
      return new ChatExpiredMessageInItemBinding((ConstraintLayout) rootView, authorText,
          avatarCenterBarrier, avatarGuide, avatarImage, bubbleStartEdgeGuide, bubbleStartGuide,
          bubbleTopGuide, containerSpaceGuide, editedImage, expiredText, forwardedText,
          messageBubbleImage, messageEndSpacer, messageText, binding_replyLayout, textBarrier,
          timeText, translationContainer);
    }
    // Converts the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
