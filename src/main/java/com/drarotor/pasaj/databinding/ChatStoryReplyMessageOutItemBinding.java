/*
 * Binds the views of the chat_story_reply_message_out_item layout to typed final fields. It works
 * like the incoming variant but has no avatar views and adds thumbBarrier. inflate turns the
 * layout into a view and hands it to bind, which resolves sixteen child IDs in field order and
 * builds the instance through the private constructor. A missing ID ends binding at once with a
 * NullPointerException that carries that ID's resource name, so a returned binding always has all
 * fields set.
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

public final class ChatStoryReplyMessageOutItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot. It is the same object that bind
   * was given, cast to ConstraintLayout.
   */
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
  public final ImageView editedImage;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final ImageView messageBubbleImage;

  @NonNull
  public final Space messageEndSpacer;

  @NonNull
  public final ClippingLinkableTextView messageText;

  @NonNull
  public final TextView replyHint;

  @NonNull
  public final ImageView storyThumb;

  @NonNull
  public final Barrier textBarrier;

  /**
   * Present only in this binding. The incoming binding has no thumbBarrier and this one has no
   * avatar fields, so code that handles both cannot treat them as the same set of fields.
   */
  @NonNull
  public final Barrier thumbBarrier;

  @NonNull
  public final ImageView thumbClip;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TranslationXGroup translationContainer;

  /**
   * Only bind calls this, after it has checked each argument. The parameter order matches the
   * order of the lookups in bind.
   */
  private ChatStoryReplyMessageOutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bubbleStartEdgeGuide, @NonNull Guideline bubbleStartGuide,
      @NonNull Guideline bubbleTopGuide, @NonNull Guideline containerSpaceGuide,
      @NonNull ImageView editedImage, @NonNull TextView expiryText,
      @NonNull ImageView messageBubbleImage, @NonNull Space messageEndSpacer,
      @NonNull ClippingLinkableTextView messageText, @NonNull TextView replyHint,
      @NonNull ImageView storyThumb, @NonNull Barrier textBarrier, @NonNull Barrier thumbBarrier,
      @NonNull ImageView thumbClip, @NonNull TextView timeText,
      @NonNull TranslationXGroup translationContainer) {
    this.rootView = rootView;
    this.bubbleStartEdgeGuide = bubbleStartEdgeGuide;
    this.bubbleStartGuide = bubbleStartGuide;
    this.bubbleTopGuide = bubbleTopGuide;
    this.containerSpaceGuide = containerSpaceGuide;
    this.editedImage = editedImage;
    this.expiryText = expiryText;
    this.messageBubbleImage = messageBubbleImage;
    this.messageEndSpacer = messageEndSpacer;
    this.messageText = messageText;
    this.replyHint = replyHint;
    this.storyThumb = storyThumb;
    this.textBarrier = textBarrier;
    this.thumbBarrier = thumbBarrier;
    this.thumbClip = thumbClip;
    this.timeText = timeText;
    this.translationContainer = translationContainer;
  }

  /**
   * Returns the ConstraintLayout root typed as such, narrowing the View return type of
   * ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given parent-derived layout params.
   * The caller adds it to a hierarchy.
   */
  @NonNull
  public static ChatStoryReplyMessageOutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatStoryReplyMessageOutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root even when a
    // parent is supplied. The parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.chat_story_reply_message_out_item, parent, false);
    // Attaching here, rather than in the inflater, keeps bind working on the layout root. It
    // requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child of an inflated view by ID, in field order, and returns a binding only if
   * all sixteen are found. id always holds the ID currently being resolved, so breaking out of the
   * labeled block reports exactly the first miss. Example: if thumb_barrier is absent, the twelve
   * lookups before it succeed and the message names thumb_barrier.
   */
  @NonNull
  public static ChatStoryReplyMessageOutItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bubble_start_edge_guide;
      // The variable's type fixes what findChildViewById returns. A child with this ID but of a
      // different class throws ClassCastException here rather than taking the missing-view path.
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

      id = R.id.expiry_text;
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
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

      id = R.id.reply_hint;
      TextView replyHint = ViewBindings.findChildViewById(rootView, id);
      if (replyHint == null) {
        break missingId;
      }

      id = R.id.story_thumb;
      ImageView storyThumb = ViewBindings.findChildViewById(rootView, id);
      if (storyThumb == null) {
        break missingId;
      }

      id = R.id.text_barrier;
      Barrier textBarrier = ViewBindings.findChildViewById(rootView, id);
      if (textBarrier == null) {
        break missingId;
      }

      id = R.id.thumb_barrier;
      Barrier thumbBarrier = ViewBindings.findChildViewById(rootView, id);
      if (thumbBarrier == null) {
        break missingId;
      }

      id = R.id.thumb_clip;
      ImageView thumbClip = ViewBindings.findChildViewById(rootView, id);
      if (thumbClip == null) {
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

      // Runs only when every lookup above found its view. A root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new ChatStoryReplyMessageOutItemBinding((ConstraintLayout) rootView,
          bubbleStartEdgeGuide, bubbleStartGuide, bubbleTopGuide, containerSpaceGuide, editedImage,
          expiryText, messageBubbleImage, messageEndSpacer, messageText, replyHint, storyThumb,
          textBarrier, thumbBarrier, thumbClip, timeText, translationContainer);
    }
    // Converts the numeric ID left in id into its resource name, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
