/*
 * Bundles typed references to the child views of the outgoing voice-message chat row. Construction
 * runs in one direction: an inflate method builds the row from its layout resource, bind locates
 * and checks each child by id, and only then does the private constructor store the results in
 * final fields. It carries no author or avatar views, so bind checks four fewer ids than the
 * incoming row's holder. The reply area is still wrapped as a nested ChatReplyMessageBinding.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.drarotor.pasaj.view.TouchStealingSeekBar;
import com.drarotor.pasaj.view.TranslationXGroup;
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView;

/**
 * Implements ViewBinding so the row's root is available through getRoot; new instances can only be
 * obtained from bind or the inflate methods that call it.
 */
public final class ChatVoiceMessageOutItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it receives to that class, a step it
   * takes only after all child views were found.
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

  @NonNull
  public final ImageView playButton;

  /**
   * Kept as plain View, like voiceLayout, so any narrower type must be cast by the caller.
   */
  @NonNull
  public final View playLayout;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * Not a view but the nested binding made by ChatReplyMessageBinding.bind from the reply_layout
   * child.
   */
  @NonNull
  public final ChatReplyMessageBinding replyLayout;

  @NonNull
  public final Barrier textBarrier;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TranslationXGroup translationContainer;

  @NonNull
  public final FrameLayout voiceContainer;

  @NonNull
  public final View voiceLayout;

  @NonNull
  public final TextView voicePlaybackSpeed;

  @NonNull
  public final TouchStealingSeekBar voiceSeek;

  @NonNull
  public final TextView voiceTime;

  private ChatVoiceMessageOutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bubbleStartEdgeGuide, @NonNull Guideline bubbleStartGuide,
      @NonNull Guideline bubbleTopGuide, @NonNull Guideline containerSpaceGuide,
      @NonNull ImageView editedImage, @NonNull TextView expiryText, @NonNull TextView flagNew,
      @NonNull Barrier flagNewBr, @NonNull TextView forwardedText,
      @NonNull ImageView messageBubbleImage, @NonNull Space messageEndSpacer,
      @NonNull ClippingLinkableTextView messageText, @NonNull ImageView playButton,
      @NonNull View playLayout, @NonNull CircularProgressBar progressBar,
      @NonNull ChatReplyMessageBinding replyLayout, @NonNull Barrier textBarrier,
      @NonNull TextView timeText, @NonNull TranslationXGroup translationContainer,
      @NonNull FrameLayout voiceContainer, @NonNull View voiceLayout,
      @NonNull TextView voicePlaybackSpeed, @NonNull TouchStealingSeekBar voiceSeek,
      @NonNull TextView voiceTime) {
    this.rootView = rootView;
    this.bubbleStartEdgeGuide = bubbleStartEdgeGuide;
    this.bubbleStartGuide = bubbleStartGuide;
    this.bubbleTopGuide = bubbleTopGuide;
    this.containerSpaceGuide = containerSpaceGuide;
    this.editedImage = editedImage;
    this.expiryText = expiryText;
    this.flagNew = flagNew;
    this.flagNewBr = flagNewBr;
    this.forwardedText = forwardedText;
    this.messageBubbleImage = messageBubbleImage;
    this.messageEndSpacer = messageEndSpacer;
    this.messageText = messageText;
    this.playButton = playButton;
    this.playLayout = playLayout;
    this.progressBar = progressBar;
    this.replyLayout = replyLayout;
    this.textBarrier = textBarrier;
    this.timeText = timeText;
    this.translationContainer = translationContainer;
    this.voiceContainer = voiceContainer;
    this.voiceLayout = voiceLayout;
    this.voicePlaybackSpeed = voicePlaybackSpeed;
    this.voiceSeek = voiceSeek;
    this.voiceTime = voiceTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the inflater cannot derive layout params
   * from the root element's layout attributes, and the returned row is not yet in any hierarchy.
   */
  @NonNull
  public static ChatVoiceMessageOutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and, when attachToParent is true, adds the root to
   * parent itself before binding. parent is still given to the inflater so it can build layout
   * params that suit that container.
   */
  @NonNull
  public static ChatVoiceMessageOutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_voice_message_out_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids from bubble_start_edge_guide to voice_time and returns a holder only
   * when none of the lookups is null. On the first null it stops and reports that id. If
   * message_text and time_text were both absent, the exception would name message_text, and later
   * ids would go unchecked.
   */
  @NonNull
  public static ChatVoiceMessageOutItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Every return sits inside this labeled block; a break leaves id set to the view that was not
    // found, which the code after the block reports.
    missingId: {
      id = R.id.bubble_start_edge_guide;
      // The lookup covers the views under rootView, and the cast to the local's declared class
      // happens at this assignment. A view of the wrong class therefore fails here with
      // ClassCastException rather than with the missing-view message.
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

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_layout;
      View playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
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
      // Wraps the reply area in its own binding before the remaining lookups; if this call throws,
      // text_barrier and the ids after it are never checked.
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

      id = R.id.voice_container;
      FrameLayout voiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceContainer == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      View voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voice_playback_speed;
      TextView voicePlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (voicePlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.voice_seek;
      TouchStealingSeekBar voiceSeek = ViewBindings.findChildViewById(rootView, id);
      if (voiceSeek == null) {
        break missingId;
      }

      id = R.id.voice_time;
      TextView voiceTime = ViewBindings.findChildViewById(rootView, id);
      if (voiceTime == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, and only here is rootView cast to
      // ConstraintLayout.
      return new ChatVoiceMessageOutItemBinding((ConstraintLayout) rootView, bubbleStartEdgeGuide,
          bubbleStartGuide, bubbleTopGuide, containerSpaceGuide, editedImage, expiryText, flagNew,
          flagNewBr, forwardedText, messageBubbleImage, messageEndSpacer, messageText, playButton,
          playLayout, progressBar, binding_replyLayout, textBarrier, timeText, translationContainer,
          voiceContainer, voiceLayout, voicePlaybackSpeed, voiceSeek, voiceTime);
    }
    // getResourceName resolves the numeric id to its package:type/entry name, so the message names
    // the view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps callers from ever receiving a holder with a field left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
