/*
 * Binds the views of the chat_text_message_in_item layout to typed fields, so callers can reach
 * them without repeated lookups. A caller can inflate the layout through either inflate overload,
 * and both end in bind. A caller can also pass an already inflated root straight to bind. bind
 * looks up every required view by id under the root and wraps the two included sub-layouts in
 * their own binding objects. It then hands everything to the private constructor, so an instance
 * exists only when every lookup succeeded. The root must be a ConstraintLayout, and getRoot
 * returns it for placing in a list row or screen.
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

/**
 * Holds final references that are set once in the constructor. Besides the message, time, flag and
 * reply views, it carries the author text, the avatar views and the in-bubble bottom barrier,
 * which ChatTextMessageOutItemBinding does not have.
 */
public final class ChatTextMessageInItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so callers cannot swap the root that the other
   * fields were found under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final View avatarCenterBarrier;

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
  public final View debugEmojiHitArea;

  /**
   * Holds the nested binding of the included reactions row, not the row's view; the row's children
   * are reached through this object's own fields.
   */
  @NonNull
  public final ChatDebugReactionsRowBinding debugReactionsBlock;

  @NonNull
  public final ImageView editedImage;

  @NonNull
  public final TextView flagNew;

  @NonNull
  public final TextView forwardedText;

  @NonNull
  public final Barrier inBubbleBottomBarrier;

  @NonNull
  public final ImageView messageBubbleImage;

  @NonNull
  public final Space messageEndSpacer;

  @NonNull
  public final ClippingLinkableTextView messageText;

  @NonNull
  public final Barrier newFlagBr;

  /**
   * Holds the nested binding of the included reply block, built from the view found under
   * reply_layout.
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
   * Private, so the only way to get an instance is through bind after every lookup has passed; the
   * constructor just stores the references.
   */
  private ChatTextMessageInItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorText, @NonNull View avatarCenterBarrier,
      @NonNull Guideline avatarGuide, @NonNull CircleImageView avatarImage,
      @NonNull Guideline bubbleStartEdgeGuide, @NonNull Guideline bubbleStartGuide,
      @NonNull Guideline bubbleTopGuide, @NonNull Guideline containerSpaceGuide,
      @NonNull View debugEmojiHitArea, @NonNull ChatDebugReactionsRowBinding debugReactionsBlock,
      @NonNull ImageView editedImage, @NonNull TextView flagNew, @NonNull TextView forwardedText,
      @NonNull Barrier inBubbleBottomBarrier, @NonNull ImageView messageBubbleImage,
      @NonNull Space messageEndSpacer, @NonNull ClippingLinkableTextView messageText,
      @NonNull Barrier newFlagBr, @NonNull ChatReplyMessageBinding replyLayout,
      @NonNull Barrier textBarrier, @NonNull TextView timeText,
      @NonNull TranslationXGroup translationContainer) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.avatarCenterBarrier = avatarCenterBarrier;
    this.avatarGuide = avatarGuide;
    this.avatarImage = avatarImage;
    this.bubbleStartEdgeGuide = bubbleStartEdgeGuide;
    this.bubbleStartGuide = bubbleStartGuide;
    this.bubbleTopGuide = bubbleTopGuide;
    this.containerSpaceGuide = containerSpaceGuide;
    this.debugEmojiHitArea = debugEmojiHitArea;
    this.debugReactionsBlock = debugReactionsBlock;
    this.editedImage = editedImage;
    this.flagNew = flagNew;
    this.forwardedText = forwardedText;
    this.inBubbleBottomBarrier = inBubbleBottomBarrier;
    this.messageBubbleImage = messageBubbleImage;
    this.messageEndSpacer = messageEndSpacer;
    this.messageText = messageText;
    this.newFlagBr = newFlagBr;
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
  public static ChatTextMessageInItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's own
    // layout_* attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTextMessageInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can turn the root's layout attributes into
    // matching LayoutParams. Passing false keeps the return value as the inflated root rather than
    // the parent, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.chat_text_message_in_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTextMessageInItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the failed view; falling
    // through to the return means all twenty-two lookups found their view.
    missingId: {
      // The order of the checks decides which id gets reported. For example, if both author_text
      // and time_text are absent, the exception names author_text, because its check runs first
      // and the rest are never tried.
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
      // The include is first found as a plain View and then handed to
      // ChatDebugReactionsRowBinding.bind. What ends up in the field is that nested binding.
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

      id = R.id.forwarded_text;
      TextView forwardedText = ViewBindings.findChildViewById(rootView, id);
      if (forwardedText == null) {
        break missingId;
      }

      id = R.id.in_bubble_bottom_barrier;
      Barrier inBubbleBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (inBubbleBottomBarrier == null) {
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

      id = R.id.new_flag_br;
      Barrier newFlagBr = ViewBindings.findChildViewById(rootView, id);
      if (newFlagBr == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      View replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }
      // Built the same way as the reactions row: the found view is wrapped by
      // ChatReplyMessageBinding.bind before the next lookup runs.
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

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even though every lookup succeeded.
      return new ChatTextMessageInItemBinding((ConstraintLayout) rootView, authorText,
          avatarCenterBarrier, avatarGuide, avatarImage, bubbleStartEdgeGuide, bubbleStartGuide,
          bubbleTopGuide, containerSpaceGuide, debugEmojiHitArea, binding_debugReactionsBlock,
          editedImage, flagNew, forwardedText, inBubbleBottomBarrier, messageBubbleImage,
          messageEndSpacer, messageText, newFlagBr, binding_replyLayout, textBarrier, timeText,
          translationContainer);
    }
    // Turns the numeric id left by the failed check into its full resource name in
    // package:type/entry form, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required view fails here at bind time, instead of leaving a null in a
    // field declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
