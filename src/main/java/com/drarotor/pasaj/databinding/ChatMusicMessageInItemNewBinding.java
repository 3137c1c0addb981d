/*
 * Binds the views of the incoming music-message chat row layout to typed fields so callers can
 * reach them without their own id lookups. Both inflate overloads inflate the layout and pass its
 * root to bind, which looks up every required child by id in a fixed order and hands the results
 * to the private constructor. The first missing view stops the lookups and fails with that view's
 * resource name, so a returned binding has every field set. The nested reply view is wrapped in
 * its own ChatReplyMessageBinding rather than stored as a plain view.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.TouchStealingSeekBar;
import com.drarotor.pasaj.view.TranslationXGroup;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView;

/**
 * Instances are immutable holders: every field is final and set once in the constructor, and bind
 * is the only place that calls it.
 */
public final class ChatMusicMessageInItemNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout; bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorText;

  /**
   * Typed as plain View, so bind accepts any widget with this id whatever its concrete class.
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
  public final TextView expiredText;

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

  /**
   * A ConstraintLayout Group, so visibility set on it applies to the widgets it references in the
   * layout.
   */
  @NonNull
  public final Group musicContainer;

  /**
   * Also a plain View, so the lookup for this id does not depend on the widget's class.
   */
  @NonNull
  public final View musicLayout;

  @NonNull
  public final TouchStealingSeekBar musicSeek;

  @NonNull
  public final TextView musicSize;

  @NonNull
  public final TextView musicTime;

  @NonNull
  public final TextView musicTitle;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final CircleImageView playLayout;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * A child binding rather than a view; its views are reached through its own fields, and the
   * included view itself through replyLayout.getRoot().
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
   * Private so that bind is the only way to build an instance, which makes sure each argument was
   * checked non-null before it is stored.
   */
  private ChatMusicMessageInItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorText, @NonNull View avatarCenterBarrier,
      @NonNull Guideline avatarGuide, @NonNull CircleImageView avatarImage,
      @NonNull Guideline bubbleStartEdgeGuide, @NonNull Guideline bubbleStartGuide,
      @NonNull Guideline bubbleTopGuide, @NonNull Guideline containerSpaceGuide,
      @NonNull ImageView editedImage, @NonNull TextView expiredText, @NonNull TextView expiryText,
      @NonNull TextView flagNew, @NonNull Barrier flagNewBr, @NonNull TextView forwardedText,
      @NonNull ImageView messageBubbleImage, @NonNull Space messageEndSpacer,
      @NonNull ClippingLinkableTextView messageText, @NonNull Group musicContainer,
      @NonNull View musicLayout, @NonNull TouchStealingSeekBar musicSeek,
      @NonNull TextView musicSize, @NonNull TextView musicTime, @NonNull TextView musicTitle,
      @NonNull ImageView playButton, @NonNull CircleImageView playLayout,
      @NonNull CircularProgressBar progressBar, @NonNull ChatReplyMessageBinding replyLayout,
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
    this.editedImage = editedImage;
    this.expiredText = expiredText;
    this.expiryText = expiryText;
    this.flagNew = flagNew;
    this.flagNewBr = flagNewBr;
    this.forwardedText = forwardedText;
    this.messageBubbleImage = messageBubbleImage;
    this.messageEndSpacer = messageEndSpacer;
    this.messageText = messageText;
    this.musicContainer = musicContainer;
    this.musicLayout = musicLayout;
    this.musicSeek = musicSeek;
    this.musicSize = musicSize;
    this.musicTime = musicTime;
    this.musicTitle = musicTitle;
    this.playButton = playButton;
    this.playLayout = playLayout;
    this.progressBar = progressBar;
    this.replyLayout = replyLayout;
    this.textBarrier = textBarrier;
    this.timeText = timeText;
    this.translationContainer = translationContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was passed to bind, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static ChatMusicMessageInItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no parent from which to build LayoutParams, so the root's
    // layout_* attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMusicMessageInItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root instead
    // of the parent, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.chat_music_message_in_item_new, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding only after every required child has been found; a missing one makes bind
    // throw instead.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout, a ConstraintLayout holding every id
   * below, or the call throws.
   */
  @NonNull
  public static ChatMusicMessageInItemNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the error code after it, while the success
    // path returns from inside, so that code runs only when a view is missing.
    missingId: {
      id = R.id.author_text;
      // Lookups run in field order and the first null ends the search, so if both music_seek and
      // time_text were absent the error would name only music_seek.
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

      id = R.id.music_container;
      Group musicContainer = ViewBindings.findChildViewById(rootView, id);
      if (musicContainer == null) {
        break missingId;
      }

      id = R.id.music_layout;
      View musicLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicLayout == null) {
        break missingId;
      }

      id = R.id.music_seek;
      TouchStealingSeekBar musicSeek = ViewBindings.findChildViewById(rootView, id);
      if (musicSeek == null) {
        break missingId;
      }

      id = R.id.music_size;
      TextView musicSize = ViewBindings.findChildViewById(rootView, id);
      if (musicSize == null) {
        break missingId;
      }

      id = R.id.music_time;
      TextView musicTime = ViewBindings.findChildViewById(rootView, id);
      if (musicTime == null) {
        break missingId;
      }

      id = R.id.music_title;
      TextView musicTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicTitle == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_layout;
      CircleImageView playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      // Fetched as a plain View first because the include is wrapped by its own binding type
      // below.
      View replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }
      // The nested bind checks the reply layout's own children and can itself throw, naming the
      // missing id from inside the reply layout rather than reply_layout.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child id was found.
      return new ChatMusicMessageInItemNewBinding((ConstraintLayout) rootView, authorText,
          avatarCenterBarrier, avatarGuide, avatarImage, bubbleStartEdgeGuide, bubbleStartGuide,
          bubbleTopGuide, containerSpaceGuide, editedImage, expiredText, expiryText, flagNew,
          flagNewBr, forwardedText, messageBubbleImage, messageEndSpacer, messageText, musicContainer,
          musicLayout, musicSeek, musicSize, musicTime, musicTitle, playButton, playLayout,
          progressBar, binding_replyLayout, textBarrier, timeText, translationContainer);
    }
    // Reached only after a break, with id still holding the failed lookup; getResourceName gives
    // the full name in package:type/entry form, such as a name ending in id/music_seek.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
