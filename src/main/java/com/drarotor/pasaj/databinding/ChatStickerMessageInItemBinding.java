/*
 * Binds the views of the chat_sticker_message_in_item layout to typed fields so callers reach each
 * child without their own id lookups. Callers get an instance from inflate, which builds the
 * layout and hands its root to bind, or from bind directly on a view that is already inflated.
 * bind looks up every required id in a fixed order. It either returns a binding with every field
 * filled or throws an exception naming the first id that is absent. The reply area is exposed as a
 * nested ChatReplyMessageBinding rather than as a plain view.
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

import com.airbnb.lottie.LottieAnimationView;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.TranslationXGroup;
import com.drarotor.pasaj.view.image.CircleImageView;

/**
 * Instances never change: every field is final and is set once by the private constructor, which
 * only bind calls after checking that each view is non-null.
 */
public final class ChatStickerMessageInItemBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; getRoot returns it, and the cast in bind requires
   * the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton audioPlayButton;

  @NonNull
  public final TextView authorText;

  /**
   * Declared as a plain View, unlike textBarrier, so this id is accepted whatever view class
   * carries it.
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
  public final Guideline containerSpaceGuide;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView messageBubbleImage;

  @NonNull
  public final Space messageEndSpacer;

  @NonNull
  public final ImageView messageTopBubbleImage;

  @NonNull
  public final ImageView photoView;

  /**
   * Holds the nested binding for the reply area, not the reply view itself.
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
   * Private, so only bind creates instances. Several parameters share a type (three Guidelines and
   * three ImageViews), so a swapped argument in bind would still compile but would wire the wrong
   * views.
   */
  private ChatStickerMessageInItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton audioPlayButton, @NonNull TextView authorText,
      @NonNull View avatarCenterBarrier, @NonNull Guideline avatarGuide,
      @NonNull CircleImageView avatarImage, @NonNull Guideline bubbleStartEdgeGuide,
      @NonNull Guideline bubbleStartGuide, @NonNull Guideline containerSpaceGuide,
      @NonNull LottieAnimationView lottieView, @NonNull ImageView messageBubbleImage,
      @NonNull Space messageEndSpacer, @NonNull ImageView messageTopBubbleImage,
      @NonNull ImageView photoView, @NonNull ChatReplyMessageBinding replyLayout,
      @NonNull Barrier textBarrier, @NonNull TextView timeText,
      @NonNull TranslationXGroup translationContainer) {
    this.rootView = rootView;
    this.audioPlayButton = audioPlayButton;
    this.authorText = authorText;
    this.avatarCenterBarrier = avatarCenterBarrier;
    this.avatarGuide = avatarGuide;
    this.avatarImage = avatarImage;
    this.bubbleStartEdgeGuide = bubbleStartEdgeGuide;
    this.bubbleStartGuide = bubbleStartGuide;
    this.containerSpaceGuide = containerSpaceGuide;
    this.lottieView = lottieView;
    this.messageBubbleImage = messageBubbleImage;
    this.messageEndSpacer = messageEndSpacer;
    this.messageTopBubbleImage = messageTopBubbleImage;
    this.photoView = photoView;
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
  public static ChatStickerMessageInItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root get no LayoutParams from a
    // container; use the three-argument form when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatStickerMessageInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the returned view is the layout's own root rather than
    // the parent, which bind needs; the parent still supplies LayoutParams. A true attachToParent
    // then adds the view by hand, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_sticker_message_in_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, root has already been added to parent when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static ChatStickerMessageInItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so on a break it still holds the failing id. For example,
    // if audio_play_button is found but author_text is not, id equals R.id.author_text when
    // control reaches the throw below.
    missingId: {
      id = R.id.audio_play_button;
      // findChildViewById searches inside rootView's child views. The result is cast on
      // assignment, so a view of another class under this id raises ClassCastException rather than
      // the missing-view error.
      ImageButton audioPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayButton == null) {
        break missingId;
      }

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

      id = R.id.container_space_guide;
      Guideline containerSpaceGuide = ViewBindings.findChildViewById(rootView, id);
      if (containerSpaceGuide == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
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

      id = R.id.message_top_bubble_image;
      ImageView messageTopBubbleImage = ViewBindings.findChildViewById(rootView, id);
      if (messageTopBubbleImage == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      View replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }
      // The reply view is wrapped here, before the remaining ids are checked, and only this
      // binding is stored, not the raw view.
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

      // The cast fails with ClassCastException unless the layout root is a ConstraintLayout; the
      // argument order must match the constructor's parameter order.
      return new ChatStickerMessageInItemBinding((ConstraintLayout) rootView, audioPlayButton,
          authorText, avatarCenterBarrier, avatarGuide, avatarImage, bubbleStartEdgeGuide,
          bubbleStartGuide, containerSpaceGuide, lottieView, messageBubbleImage, messageEndSpacer,
          messageTopBubbleImage, photoView, binding_replyLayout, textBarrier, timeText,
          translationContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. This
    // line is reached only through a break, so id is always one of the ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: any absent id ends here with a NullPointerException
    // naming it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
