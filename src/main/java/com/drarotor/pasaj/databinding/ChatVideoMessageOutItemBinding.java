/*
 * Connects the chat_video_message_out_item layout to typed view references, so callers reach each
 * child without repeating lookups. Both inflate methods end in bind, which can also be called
 * directly on an existing root. bind resolves 23 child ids in a fixed order, turns the reply block
 * into a nested ChatReplyMessageBinding, and builds the instance through the private constructor
 * only once all of them are found. Otherwise it throws a NullPointerException naming the first id
 * that was not found.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.TranslationXGroup;
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView;

/**
 * Every field is final and assigned once, so an instance always refers to the single view tree it
 * was bound from. The layout has no author or avatar references.
 */
public final class ChatVideoMessageOutItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bubbleStartEdgeGuide;

  @NonNull
  public final Guideline bubbleStartGuide;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final View buttonBackground;

  @NonNull
  public final Guideline containerSpaceGuide;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView editedImage;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final TextView flagNew;

  @NonNull
  public final Barrier flagNewBr;

  @NonNull
  public final TextView forwardedText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView messageBubbleImage;

  @NonNull
  public final Space messageEndSpacer;

  @NonNull
  public final ClippingLinkableTextView messageText;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * Holds the nested binding created from the view with id reply_layout, not that view itself.
   */
  @NonNull
  public final ChatReplyMessageBinding replyLayout;

  @NonNull
  public final TextView size;

  @NonNull
  public final ConstraintLayout specsContainer;

  @NonNull
  public final Barrier textBarrier;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TranslationXGroup translationContainer;

  /**
   * Private; bind calls it only after all 23 lookups have returned non-null, and the constructor
   * performs no checks of its own.
   */
  private ChatVideoMessageOutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bubbleStartEdgeGuide, @NonNull Guideline bubbleStartGuide,
      @NonNull ImageButton button, @NonNull View buttonBackground,
      @NonNull Guideline containerSpaceGuide, @NonNull ImageView coverView,
      @NonNull TextView duration, @NonNull ImageView editedImage, @NonNull TextView expiryText,
      @NonNull TextView flagNew, @NonNull Barrier flagNewBr, @NonNull TextView forwardedText,
      @NonNull TextView hintText, @NonNull ImageView messageBubbleImage,
      @NonNull Space messageEndSpacer, @NonNull ClippingLinkableTextView messageText,
      @NonNull CircularProgressBar progressBar, @NonNull ChatReplyMessageBinding replyLayout,
      @NonNull TextView size, @NonNull ConstraintLayout specsContainer,
      @NonNull Barrier textBarrier, @NonNull TextView timeText,
      @NonNull TranslationXGroup translationContainer) {
    this.rootView = rootView;
    this.bubbleStartEdgeGuide = bubbleStartEdgeGuide;
    this.bubbleStartGuide = bubbleStartGuide;
    this.button = button;
    this.buttonBackground = buttonBackground;
    this.containerSpaceGuide = containerSpaceGuide;
    this.coverView = coverView;
    this.duration = duration;
    this.editedImage = editedImage;
    this.expiryText = expiryText;
    this.flagNew = flagNew;
    this.flagNewBr = flagNewBr;
    this.forwardedText = forwardedText;
    this.hintText = hintText;
    this.messageBubbleImage = messageBubbleImage;
    this.messageEndSpacer = messageEndSpacer;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.replyLayout = replyLayout;
    this.size = size;
    this.specsContainer = specsContainer;
    this.textBarrier = textBarrier;
    this.timeText = timeText;
    this.translationContainer = translationContainer;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. Without a parent, the inflater cannot create layout params for
   * the root, and attaching it is left to the caller.
   */
  @NonNull
  public static ChatVideoMessageOutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatVideoMessageOutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The parent only shapes the root's layout
    // params, and adding the root is done in the next step.
    View root = inflater.inflate(R.layout.chat_video_message_out_item, parent, false);
    // A true flag with a null parent fails here, because addView is called on the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind throws, the incomplete root remains in the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view, whether or not it came from inflate. It returns only when each required id
   * is found under rootView with the expected type and rootView is a ConstraintLayout.
   */
  @NonNull
  public static ChatVideoMessageOutItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records the id first, so a break leaves the failing id behind. findChildViewById
    // searches rootView's descendants and yields null when none has the id. A view of the wrong
    // type makes the typed assignment throw ClassCastException.
    missingId: {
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

      id = R.id.button;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_background;
      View buttonBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.container_space_guide;
      Guideline containerSpaceGuide = ViewBindings.findChildViewById(rootView, id);
      if (containerSpaceGuide == null) {
        break missingId;
      }

      id = R.id.cover_view;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.edited_image;
      ImageView editedImage = ViewBindings.findChildViewById(rootView, id);
      if (editedImage == null) {
        break missingId;
      }

      id = R.id.expiry_text;
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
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

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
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

      id = R.id.progress_bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only reply_layout itself is checked here. The nested bind resolves its inner views, and
      // because it runs before size and the later ids are checked, it executes even when one of
      // those is missing.
      id = R.id.reply_layout;
      View replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }
      ChatReplyMessageBinding binding_replyLayout = ChatReplyMessageBinding.bind(replyLayout);

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.specs_container;
      ConstraintLayout specsContainer = ViewBindings.findChildViewById(rootView, id);
      if (specsContainer == null) {
        break missingId;
      }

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

      // The ConstraintLayout cast is applied only after every lookup has passed, so a root of
      // another type that contains all children still throws ClassCastException at this point.
      return new ChatVideoMessageOutItemBinding((ConstraintLayout) rootView, bubbleStartEdgeGuide,
          bubbleStartGuide, button, buttonBackground, containerSpaceGuide, coverView, duration,
          editedImage, expiryText, flagNew, flagNewBr, forwardedText, hintText, messageBubbleImage,
          messageEndSpacer, messageText, progressBar, binding_replyLayout, size, specsContainer,
          textBarrier, timeText, translationContainer);
    }
    // getResourceName turns the recorded id into a name of the form package:id/entry. For example,
    // if flag_new_br is the only absent id, the 10 lookups before it succeed, and the message
    // names flag_new_br.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
