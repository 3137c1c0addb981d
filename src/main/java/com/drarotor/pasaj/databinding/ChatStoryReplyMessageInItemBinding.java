/*
 * Binds the views of the chat_story_reply_message_in_item layout to typed final fields, so callers
 * reach each child without repeated lookups. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up eighteen child IDs in a fixed order, then calls the private
 * constructor with the ConstraintLayout root and every view it found. If any ID has no matching
 * view, bind stops at that ID and throws a NullPointerException naming it, so every public field
 * of a returned binding is set.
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

public final class ChatStoryReplyMessageInItemBinding implements ViewBinding {
  /**
   * Layout root, kept private and exposed only through getRoot. bind receives it from the caller
   * and casts it, so it is the same object that was inflated or passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View rather than Barrier, so only View members can be used here without a cast,
   * unlike textBarrier below.
   */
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

  @NonNull
  public final ImageView thumbClip;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TranslationXGroup translationContainer;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor itself stores the references without checking them.
   */
  private ChatStoryReplyMessageInItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avatarCenterBarrier, @NonNull Guideline avatarGuide,
      @NonNull CircleImageView avatarImage, @NonNull Guideline bubbleStartEdgeGuide,
      @NonNull Guideline bubbleStartGuide, @NonNull Guideline bubbleTopGuide,
      @NonNull Guideline containerSpaceGuide, @NonNull ImageView editedImage,
      @NonNull TextView expiryText, @NonNull ImageView messageBubbleImage,
      @NonNull Space messageEndSpacer, @NonNull ClippingLinkableTextView messageText,
      @NonNull TextView replyHint, @NonNull ImageView storyThumb, @NonNull Barrier textBarrier,
      @NonNull ImageView thumbClip, @NonNull TextView timeText,
      @NonNull TranslationXGroup translationContainer) {
    this.rootView = rootView;
    this.avatarCenterBarrier = avatarCenterBarrier;
    this.avatarGuide = avatarGuide;
    this.avatarImage = avatarImage;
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
    this.thumbClip = thumbClip;
    this.timeText = timeText;
    this.translationContainer = translationContainer;
  }

  /**
   * Returns the ConstraintLayout root. The return type is narrower than the View declared by
   * ViewBinding, so callers can use ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. The root gets no layout params from a parent and is not
   * attached anywhere, so the caller must add it to a view hierarchy.
   */
  @NonNull
  public static ChatStoryReplyMessageInItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatStoryReplyMessageInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing the parent
    // still lets the inflater build layout params for the root, and the returned view stays the
    // inflated root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.chat_story_reply_message_in_item, parent, false);
    // Attaching is done as a separate step so that bind still receives the layout's own root. With
    // attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from a view that is already inflated, such as one from inflate or a recycled
   * item view. Each required child is fetched by ID from below rootView, in field order. The
   * labeled block lets any miss jump straight to the error path, with id still holding the ID that
   * failed. Example: if edited_image is absent, the first seven lookups succeed and id is left at
   * R.id.edited_image. The exception then names that view, not any later one that may also be
   * missing.
   */
  @NonNull
  public static ChatStoryReplyMessageInItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_center_barrier;
      View avatarCenterBarrier = ViewBindings.findChildViewById(rootView, id);
      if (avatarCenterBarrier == null) {
        break missingId;
      }

      id = R.id.avatar_guide;
      // findChildViewById takes its return type from this variable. A view with this ID but of
      // another class therefore fails here with ClassCastException instead of returning null.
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

      // Reached only after all eighteen lookups succeed. The cast requires the layout root itself
      // to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ChatStoryReplyMessageInItemBinding((ConstraintLayout) rootView, avatarCenterBarrier,
          avatarGuide, avatarImage, bubbleStartEdgeGuide, bubbleStartGuide, bubbleTopGuide,
          containerSpaceGuide, editedImage, expiryText, messageBubbleImage, messageEndSpacer,
          messageText, replyHint, storyThumb, textBarrier, thumbClip, timeText, translationContainer);
    }
    // getResourceName turns the failing ID into its full resource name (package, type and entry)
    // for the message. It runs only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
