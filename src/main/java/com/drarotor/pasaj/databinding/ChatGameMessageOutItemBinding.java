/*
 * Collects the views of the chat_game_message_out_item layout into one object so callers reach
 * each child without repeated lookups. Both inflate overloads end in bind, and a caller holding an
 * already inflated root can call bind directly. bind finds each required child by ID and wraps the
 * reply_layout child in its own ChatReplyMessageBinding. It builds the instance only after every
 * lookup succeeds, so each public field is non-null on any object that exists. A missing child
 * ends the lookup with a NullPointerException naming its ID.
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

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.TranslationXGroup;

public final class ChatGameMessageOutItemBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot; bind fills it by casting the
   * view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bubbleStartEdgeGuide;

  @NonNull
  public final Guideline bubbleStartGuide;

  @NonNull
  public final Guideline containerSpaceGuide;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final TextView forwardedText;

  @NonNull
  public final ImageView messageBubbleImage;

  @NonNull
  public final Space messageEndSpacer;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final View playLayout;

  @NonNull
  public final TextView playText;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * Holds the nested binding built from the reply_layout child, not the child view itself.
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
   * Private, so instances come only from bind, which passes in views it has already found.
   */
  private ChatGameMessageOutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bubbleStartEdgeGuide, @NonNull Guideline bubbleStartGuide,
      @NonNull Guideline containerSpaceGuide, @NonNull TextView expiryText,
      @NonNull TextView forwardedText, @NonNull ImageView messageBubbleImage,
      @NonNull Space messageEndSpacer, @NonNull ImageView photoView, @NonNull View playLayout,
      @NonNull TextView playText, @NonNull CircularProgressBar progressBar,
      @NonNull ChatReplyMessageBinding replyLayout, @NonNull Barrier textBarrier,
      @NonNull TextView timeText, @NonNull TranslationXGroup translationContainer) {
    this.rootView = rootView;
    this.bubbleStartEdgeGuide = bubbleStartEdgeGuide;
    this.bubbleStartGuide = bubbleStartGuide;
    this.containerSpaceGuide = containerSpaceGuide;
    this.expiryText = expiryText;
    this.forwardedText = forwardedText;
    this.messageBubbleImage = messageBubbleImage;
    this.messageEndSpacer = messageEndSpacer;
    this.photoView = photoView;
    this.playLayout = playLayout;
    this.playText = playText;
    this.progressBar = progressBar;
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
  public static ChatGameMessageOutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGameMessageOutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns this layout's own root rather than the
    // parent. Attaching, when asked, happens on the next line. With attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.chat_game_message_out_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGameMessageOutItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after an early break it still holds the ID of the view that was
    // not found.
    int id;
    // Any break leaves this block, skips the constructor and falls through to the throw below;
    // only a full pass reaches the return. The lookups run in a fixed order, so the first absent
    // ID is the one reported.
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

      id = R.id.container_space_guide;
      Guideline containerSpaceGuide = ViewBindings.findChildViewById(rootView, id);
      if (containerSpaceGuide == null) {
        break missingId;
      }

      id = R.id.expiry_text;
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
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

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.play_layout;
      View playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.play_text;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      View replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }
      // The child is first found as a plain View, then handed to ChatReplyMessageBinding.bind to
      // get the nested binding stored in replyLayout.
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

      // Reached only when every lookup succeeded. The cast requires the given root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new ChatGameMessageOutItemBinding((ConstraintLayout) rootView, bubbleStartEdgeGuide,
          bubbleStartGuide, containerSpaceGuide, expiryText, forwardedText, messageBubbleImage,
          messageEndSpacer, photoView, playLayout, playText, progressBar, binding_replyLayout,
          textBarrier, timeText, translationContainer);
    }
    // Turns the numeric ID into a readable name so the message names the view. For example, if
    // bubble_start_edge_guide is found but bubble_start_guide is not, id holds
    // R.id.bubble_start_guide and the name has the form package:id/bubble_start_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
