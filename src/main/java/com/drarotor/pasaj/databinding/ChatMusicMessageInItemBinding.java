/*
 * Collects the views of the chat_music_message_in_item layout, which has avatar, author, message
 * text, music title, size, time, seek bar and play controls, into one object with a public field
 * per child. Both inflate overloads end in bind, which can also be called on a root inflated
 * elsewhere. bind looks up every required child by ID in a fixed order and wraps reply_layout in a
 * nested ChatReplyMessageBinding. It calls the private constructor only after all lookups succeed,
 * so every field of a built instance is non-null. The first child that cannot be found stops the
 * lookup with a NullPointerException whose message carries that child's resource name.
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
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView;

public final class ChatMusicMessageInItemBinding implements ViewBinding {
  /**
   * The layout's root, private and reachable only through getRoot; bind fills it by casting the
   * view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorText;

  /**
   * Typed as plain View rather than Barrier, so any view class placed under avatar_center_barrier
   * satisfies the lookup.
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
  public final FrameLayout musicContainer;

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

  /**
   * Typed as CircleImageView here, so the view under play_layout in this layout must be of that
   * class for bind to assign it.
   */
  @NonNull
  public final CircleImageView playLayout;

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
   * Private, so objects are created only by bind after it has found every view passed here.
   */
  private ChatMusicMessageInItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorText, @NonNull View avatarCenterBarrier,
      @NonNull Guideline avatarGuide, @NonNull CircleImageView avatarImage,
      @NonNull Guideline bubbleStartEdgeGuide, @NonNull Guideline bubbleStartGuide,
      @NonNull Guideline bubbleTopGuide, @NonNull Guideline containerSpaceGuide,
      @NonNull ImageView editedImage, @NonNull TextView expiryText, @NonNull TextView flagNew,
      @NonNull Barrier flagNewBr, @NonNull TextView forwardedText,
      @NonNull ImageView messageBubbleImage, @NonNull Space messageEndSpacer,
      @NonNull ClippingLinkableTextView messageText, @NonNull FrameLayout musicContainer,
      @NonNull TouchStealingSeekBar musicSeek, @NonNull TextView musicSize,
      @NonNull TextView musicTime, @NonNull TextView musicTitle, @NonNull ImageView playButton,
      @NonNull CircleImageView playLayout, @NonNull CircularProgressBar progressBar,
      @NonNull ChatReplyMessageBinding replyLayout, @NonNull Barrier textBarrier,
      @NonNull TextView timeText, @NonNull TranslationXGroup translationContainer) {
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
    this.expiryText = expiryText;
    this.flagNew = flagNew;
    this.flagNewBr = flagNewBr;
    this.forwardedText = forwardedText;
    this.messageBubbleImage = messageBubbleImage;
    this.messageEndSpacer = messageEndSpacer;
    this.messageText = messageText;
    this.musicContainer = musicContainer;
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
    return rootView;
  }

  @NonNull
  public static ChatMusicMessageInItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMusicMessageInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is this layout's root and not the
    // parent. Attaching is done on the next line only when asked. With attachToParent true, parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.chat_music_message_in_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMusicMessageInItemBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup so that, when the labeled block is left by break, it names
    // the child that was not found.
    int id;
    // A break jumps past the return to the throw at the end of the method; only a pass in which
    // every lookup finds its view reaches the constructor. Because the lookups run in this order,
    // a layout missing several children reports only the first one.
    missingId: {
      id = R.id.author_text;
      // findChildViewById searches the descendants of rootView for the ID and yields null when
      // none matches, which is what each following check tests.
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.avatar_center_barrier;
      // Accepted as a plain View, matching the field's type, so no more specific class is required
      // under this ID.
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
      // The view under message_text has to be a ClippingLinkableTextView for this assignment to
      // succeed; a plain TextView there fails with a ClassCastException rather than a null.
      ClippingLinkableTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.music_container;
      FrameLayout musicContainer = ViewBindings.findChildViewById(rootView, id);
      if (musicContainer == null) {
        break missingId;
      }

      id = R.id.music_seek;
      // The music seek bar is required like every other child; its absence is reported as a
      // missing ID, not skipped.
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
      View replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }
      // The nested binding is built here, before text_barrier, time_text and translation_container
      // are checked. If one of those is missing afterwards, the nested binding is dropped along
      // with the rest and the throw below still runs.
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

      // Reached only when all lookups succeeded. The cast needs the given root to be a
      // ConstraintLayout; any other class fails here with a ClassCastException.
      return new ChatMusicMessageInItemBinding((ConstraintLayout) rootView, authorText,
          avatarCenterBarrier, avatarGuide, avatarImage, bubbleStartEdgeGuide, bubbleStartGuide,
          bubbleTopGuide, containerSpaceGuide, editedImage, expiryText, flagNew, flagNewBr,
          forwardedText, messageBubbleImage, messageEndSpacer, messageText, musicContainer,
          musicSeek, musicSize, musicTime, musicTitle, playButton, playLayout, progressBar,
          binding_replyLayout, textBarrier, timeText, translationContainer);
    }
    // Converts the numeric ID into a resource name of the form package:id/entry. For example, if
    // every child before music_seek exists but music_seek does not, id holds R.id.music_seek at
    // the break, and the message ends in id/music_seek.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
