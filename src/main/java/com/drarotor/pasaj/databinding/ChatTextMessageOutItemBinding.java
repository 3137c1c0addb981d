/*
 * Binds the views of the chat_text_message_out_item layout to typed fields. Both inflate overloads
 * inflate that layout and pass its root to bind. bind finds each required view under the root and
 * builds nested bindings for the reactions row and the reply block. Only when all of them are
 * present does it build the instance through the private constructor. The field set matches the
 * incoming binding minus the author and avatar views, and it uses a flag_new_br barrier where the
 * incoming one has new_flag_br and in_bubble_bottom_barrier.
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
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView;

/**
 * Every field is final and assigned once, so a binding always points at the views of the single
 * root it was built from.
 */
public final class ChatTextMessageOutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bubbleStartEdgeGuide;

  @NonNull
  public final Guideline bubbleStartGuide;

  @NonNull
  public final Guideline bubbleTopGuide;

  @NonNull
  public final Guideline containerSpaceGuide;

  @NonNull
  public final View debugEmojiHitArea;

  /**
   * Typed as the included row's binding, not as a View, so its children are reached through that
   * object.
   */
  @NonNull
  public final ChatDebugReactionsRowBinding debugReactionsBlock;

  @NonNull
  public final ImageView editedImage;

  @NonNull
  public final TextView flagNew;

  @NonNull
  public final Barrier flagNewBr;

  @NonNull
  public final TextView forwardedText;

  @NonNull
  public final ImageView messageBubbleImage;

  @NonNull
  public final Space messageEndSpacer;

  @NonNull
  public final ClippingLinkableTextView messageText;

  /**
   * Nested binding for the included reply block, built in bind from the view with id reply_layout.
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
   * Private, so instances come only from bind, which calls this only after all seventeen lookups
   * have found a view.
   */
  private ChatTextMessageOutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bubbleStartEdgeGuide, @NonNull Guideline bubbleStartGuide,
      @NonNull Guideline bubbleTopGuide, @NonNull Guideline containerSpaceGuide,
      @NonNull View debugEmojiHitArea, @NonNull ChatDebugReactionsRowBinding debugReactionsBlock,
      @NonNull ImageView editedImage, @NonNull TextView flagNew, @NonNull Barrier flagNewBr,
      @NonNull TextView forwardedText, @NonNull ImageView messageBubbleImage,
      @NonNull Space messageEndSpacer, @NonNull ClippingLinkableTextView messageText,
      @NonNull ChatReplyMessageBinding replyLayout, @NonNull Barrier textBarrier,
      @NonNull TextView timeText, @NonNull TranslationXGroup translationContainer) {
    this.rootView = rootView;
    this.bubbleStartEdgeGuide = bubbleStartEdgeGuide;
    this.bubbleStartGuide = bubbleStartGuide;
    this.bubbleTopGuide = bubbleTopGuide;
    this.containerSpaceGuide = containerSpaceGuide;
    this.debugEmojiHitArea = debugEmojiHitArea;
    this.debugReactionsBlock = debugReactionsBlock;
    this.editedImage = editedImage;
    this.flagNew = flagNew;
    this.flagNewBr = flagNewBr;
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
  public static ChatTextMessageOutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams come from the root's layout_* attributes, and
    // the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTextMessageOutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams for the root. attachToRoot stays false so
    // the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.chat_text_message_out_item, parent, false);
    // A true attachToParent needs a non-null parent, since it is dereferenced for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTextMessageOutItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The id variable always holds the id of the lookup in progress, so when a check breaks out,
    // the code after the block knows which view was absent.
    missingId: {
      // The checks run in a fixed order, and only the first absent view is reported. For example,
      // with both flag_new and message_text missing, the message names flag_new.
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

      id = R.id.debug_emoji_hit_area;
      View debugEmojiHitArea = ViewBindings.findChildViewById(rootView, id);
      if (debugEmojiHitArea == null) {
        break missingId;
      }

      id = R.id.debug_reactions_block;
      View debugReactionsBlock = ViewBindings.findChildViewById(rootView, id);
      if (debugReactionsBlock == null) {
        break missingId;
      }
      // The found view is passed to ChatDebugReactionsRowBinding.bind, and the resulting binding,
      // not the view, is what the constructor receives.
      ChatDebugReactionsRowBinding binding_debugReactionsBlock = ChatDebugReactionsRowBinding.bind(debugReactionsBlock);

      id = R.id.edited_image;
      ImageView editedImage = ViewBindings.findChildViewById(rootView, id);
      if (editedImage == null) {
        break missingId;
      }

      id = R.id.flag_new;
      TextView flagNew = ViewBindings.findChildViewById(rootView, id);
      if (flagNew == null) {
        break missingId;
      }

      id = R.id.flag_new_br;
      Barrier flagNewBr = ViewBindings.findChildViewById(rootView, id);
      if (flagNewBr == null) {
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
      View replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }
      // The reply include is wrapped in ChatReplyMessageBinding the same way before the remaining
      // lookups continue.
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

      // The cast to ConstraintLayout throws ClassCastException if the root is another view type,
      // even after every lookup succeeded.
      return new ChatTextMessageOutItemBinding((ConstraintLayout) rootView, bubbleStartEdgeGuide,
          bubbleStartGuide, bubbleTopGuide, containerSpaceGuide, debugEmojiHitArea,
          binding_debugReactionsBlock, editedImage, flagNew, flagNewBr, forwardedText,
          messageBubbleImage, messageEndSpacer, messageText, binding_replyLayout, textBarrier,
          timeText, translationContainer);
    }
    // The id from the failed step is converted to its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
