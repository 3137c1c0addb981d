/*
 * Binds the chat_sticker_message_out_item layout's views to typed fields. It follows the same
 * inflate-then-bind flow as the incoming sticker item but has no author text, avatar image, avatar
 * guide or avatar barrier. inflate builds the layout and passes its root to bind, and bind can
 * also be called on a view that is already inflated. bind checks each required id in a fixed order
 * and either returns a binding whose every field is non-null or throws naming the first absent id.
 * The reply area is held as a nested ChatReplyMessageBinding.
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

/**
 * Every field is final and is set only by the private constructor, which bind calls after all
 * lookups succeed.
 */
public final class ChatStickerMessageOutItemBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; exposed only through getRoot, and the cast in bind
   * requires the layout root to be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton audioPlayButton;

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
   * Holds the nested binding for the reply area rather than the reply view itself.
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
   * Three Guidelines and three ImageViews share types here, so an argument swapped in bind would
   * compile yet wire the wrong views.
   */
  private ChatStickerMessageOutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton audioPlayButton, @NonNull Guideline bubbleStartEdgeGuide,
      @NonNull Guideline bubbleStartGuide, @NonNull Guideline containerSpaceGuide,
      @NonNull LottieAnimationView lottieView, @NonNull ImageView messageBubbleImage,
      @NonNull Space messageEndSpacer, @NonNull ImageView messageTopBubbleImage,
      @NonNull ImageView photoView, @NonNull ChatReplyMessageBinding replyLayout,
      @NonNull Barrier textBarrier, @NonNull TextView timeText,
      @NonNull TranslationXGroup translationContainer) {
    this.rootView = rootView;
    this.audioPlayButton = audioPlayButton;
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
  public static ChatStickerMessageOutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no container LayoutParams; use the
    // three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatStickerMessageOutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs, instead of the
    // parent. Attaching is then done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_sticker_message_out_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, root is already in parent if bind throws.
    return bind(root);
  }

  @NonNull
  public static ChatStickerMessageOutItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so a break leaves it on the failing one. For example,
    // with the first three ids found and bubble_start_guide absent, the message names
    // bubble_start_guide.
    missingId: {
      id = R.id.audio_play_button;
      // The lookup covers rootView's child views; a view of the wrong class under an id fails on
      // this typed assignment with ClassCastException.
      ImageButton audioPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayButton == null) {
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
      // The reply view is bound into its own binding at once, and only that binding is kept.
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

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ChatStickerMessageOutItemBinding((ConstraintLayout) rootView, audioPlayButton,
          bubbleStartEdgeGuide, bubbleStartGuide, containerSpaceGuide, lottieView, messageBubbleImage,
          messageEndSpacer, messageTopBubbleImage, photoView, binding_replyLayout, textBarrier,
          timeText, translationContainer);
    }
    // Reached only through a break, so id is always a checked id; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
