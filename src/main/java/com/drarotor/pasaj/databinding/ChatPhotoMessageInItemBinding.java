/*
 * Binds the incoming photo message row and exposes each child as a final field. The
 * ConstraintLayout root holds author, avatar, photo, progress, time, expiry, hint and message text
 * views, along with guidelines, barriers and a nested reply section. Both inflate overloads load
 * the row layout and hand its root to bind, which looks up twenty-five child IDs in alphabetical
 * order and builds the binding only when all of them resolve. The reply section is the one child
 * wrapped in its own ChatReplyMessageBinding, built as soon as its view is found and before the
 * three lookups that follow it. The first absent ID ends bind with a NullPointerException that
 * names it.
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
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView;

public final class ChatPhotoMessageInItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorText;

  /**
   * Held as a plain View, unlike flagNewBr and textBarrier, which are typed Barrier, so Barrier
   * methods on it need a cast.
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
  public final ImageButton button;

  @NonNull
  public final View buttonBackground;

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
  public final TextView hintText;

  @NonNull
  public final ImageView messageBubbleImage;

  @NonNull
  public final Space messageEndSpacer;

  @NonNull
  public final ClippingLinkableTextView messageText;

  /**
   * Also a plain View: bind requires it to exist but gives it no widget type, so without a cast
   * only general View calls apply.
   */
  @NonNull
  public final View photoDimensionHelper;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * The only field holding a binding rather than a view; the reply views are reached through this
   * object's own fields, not looked up here.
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
   * Private, so instances come only from bind, after every child and the nested reply binding have
   * been obtained.
   */
  private ChatPhotoMessageInItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorText, @NonNull View avatarCenterBarrier,
      @NonNull Guideline avatarGuide, @NonNull CircleImageView avatarImage,
      @NonNull Guideline bubbleStartEdgeGuide, @NonNull Guideline bubbleStartGuide,
      @NonNull ImageButton button, @NonNull View buttonBackground,
      @NonNull Guideline containerSpaceGuide, @NonNull ImageView editedImage,
      @NonNull TextView expiryText, @NonNull TextView flagNew, @NonNull Barrier flagNewBr,
      @NonNull TextView forwardedText, @NonNull TextView hintText,
      @NonNull ImageView messageBubbleImage, @NonNull Space messageEndSpacer,
      @NonNull ClippingLinkableTextView messageText, @NonNull View photoDimensionHelper,
      @NonNull ImageView photoView, @NonNull CircularProgressBar progressBar,
      @NonNull ChatReplyMessageBinding replyLayout, @NonNull Barrier textBarrier,
      @NonNull TextView timeText, @NonNull TranslationXGroup translationContainer) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.avatarCenterBarrier = avatarCenterBarrier;
    this.avatarGuide = avatarGuide;
    this.avatarImage = avatarImage;
    this.bubbleStartEdgeGuide = bubbleStartEdgeGuide;
    this.bubbleStartGuide = bubbleStartGuide;
    this.button = button;
    this.buttonBackground = buttonBackground;
    this.containerSpaceGuide = containerSpaceGuide;
    this.editedImage = editedImage;
    this.expiryText = expiryText;
    this.flagNew = flagNew;
    this.flagNewBr = flagNewBr;
    this.forwardedText = forwardedText;
    this.hintText = hintText;
    this.messageBubbleImage = messageBubbleImage;
    this.messageEndSpacer = messageEndSpacer;
    this.messageText = messageText;
    this.photoDimensionHelper = photoDimensionHelper;
    this.photoView = photoView;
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
  public static ChatPhotoMessageInItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated with no parent to supply layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPhotoMessageInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs inflation; attaching happens in the addView below, so attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.chat_photo_message_in_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPhotoMessageInItemBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // A break out of this block skips the return and drops to the error path with id still set to
    // the lookup that failed, so the exception names exactly that ID. Falling through to the
    // return requires all twenty-five lookups to succeed.
    missingId: {
      id = R.id.author_text;
      // The generic lookup takes the type of the variable it is assigned to, so a view of a
      // different class under this ID throws ClassCastException here rather than counting as
      // missing.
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

      id = R.id.photo_dimension_helper;
      View photoDimensionHelper = ViewBindings.findChildViewById(rootView, id);
      if (photoDimensionHelper == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      // Looked up as a plain View first, so a missing reply section is reported through the same
      // named-ID path as every other child.
      View replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }
      // Runs before text_barrier is looked up. Anything this nested bind throws propagates
      // unchanged and is not turned into the named-ID exception below, even though id still holds
      // R.id.reply_layout.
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
      // Last lookup in the order; reaching it means the reply binding was already built.
      TranslationXGroup translationContainer = ViewBindings.findChildViewById(rootView, id);
      if (translationContainer == null) {
        break missingId;
      }

      // The nested binding, not the raw reply view, is passed on; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ChatPhotoMessageInItemBinding((ConstraintLayout) rootView, authorText,
          avatarCenterBarrier, avatarGuide, avatarImage, bubbleStartEdgeGuide, bubbleStartGuide,
          button, buttonBackground, containerSpaceGuide, editedImage, expiryText, flagNew,
          flagNewBr, forwardedText, hintText, messageBubbleImage, messageEndSpacer, messageText,
          photoDimensionHelper, photoView, progressBar, binding_replyLayout, textBarrier, timeText,
          translationContainer);
    }
    // Example: if flag_new_br is the first absent ID, the lookups from forwarded_text onward never
    // run and the reply binding is never built. The message then ends in a name of the form
    // package:id/flag_new_br, and any later absent ID shows up only once this one exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
