/*
 * Maps the views of the fragment_story layout to typed fields so callers reach them without
 * repeated id lookups. The inflate methods build the view tree, attach it to a parent only on
 * request, and then hand the root to bind. bind looks up each required child by id in a fixed
 * order and stops at the first one that is absent, reporting that id by name. The binding object
 * is created only after every lookup succeeds, and the root itself must be a ConstraintLayout
 * because it also serves as the container field.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.content.view.story.set.view.StoriesProgressView;
import com.drarotor.pasaj.view.AlphaGroup;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.recycler.RoundedCornersRecyclerView;
import com.drarotor.pasaj.view.text.edit.PreImeAutoCompleteTextView;

/**
 * Holds one reference per required view in the story screen. Every field is final and non-null,
 * because the only way to construct the class is through bind, and bind checks each view first.
 */
public final class FragmentStoryBinding implements ViewBinding {
  /**
   * Holds the same object as the public container field. getRoot exposes it under the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlphaGroup alphaContainer;

  @NonNull
  public final TextView author;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View background;

  @NonNull
  public final CircularProgressBar circularProgress;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final MaterialButton compose;

  /**
   * This is not looked up by id. It is the inflated root view itself, cast in bind, so it is
   * always identical to rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final ImageButton options;

  @NonNull
  public final View overlay;

  @NonNull
  public final CardView posting;

  @NonNull
  public final MaterialButton postingButton;

  @NonNull
  public final ImageView postingIcon;

  @NonNull
  public final TextView postingMessage;

  @NonNull
  public final CircularProgressBar postingProgress;

  @NonNull
  public final ImageButton prev;

  @NonNull
  public final StoriesProgressView progress;

  @NonNull
  public final RoundedCornersRecyclerView reactions;

  @NonNull
  public final PreImeAutoCompleteTextView reply;

  /**
   * This is a ConstraintLayout helper rather than a drawn view. Its visibility applies to the
   * views it references, so the reply widgets can be shown or hidden together through it.
   */
  @NonNull
  public final Group replyContainer;

  @NonNull
  public final View retryClickableView;

  @NonNull
  public final MaterialButton send;

  @NonNull
  public final View slidingShade;

  @NonNull
  public final TextView time;

  @NonNull
  public final View toggleReactions;

  @NonNull
  public final LinearLayout topControls;

  @NonNull
  public final PlayerView video;

  @NonNull
  public final MaterialButton views;

  /**
   * Private, so instances come only from bind after all lookups have returned non-null. The
   * argument order must match the call in bind exactly.
   */
  private FragmentStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlphaGroup alphaContainer, @NonNull TextView author, @NonNull CircleImageView avatar,
      @NonNull View background, @NonNull CircularProgressBar circularProgress,
      @NonNull ImageButton close, @NonNull MaterialButton compose, @NonNull ConstraintLayout container,
      @NonNull ImageView image, @NonNull ImageButton next, @NonNull ImageButton options,
      @NonNull View overlay, @NonNull CardView posting, @NonNull MaterialButton postingButton,
      @NonNull ImageView postingIcon, @NonNull TextView postingMessage,
      @NonNull CircularProgressBar postingProgress, @NonNull ImageButton prev,
      @NonNull StoriesProgressView progress, @NonNull RoundedCornersRecyclerView reactions,
      @NonNull PreImeAutoCompleteTextView reply, @NonNull Group replyContainer,
      @NonNull View retryClickableView, @NonNull MaterialButton send,
      @NonNull View slidingShade,
      @NonNull TextView time, @NonNull View toggleReactions, @NonNull LinearLayout topControls,
      @NonNull PlayerView video, @NonNull MaterialButton views) {
    this.rootView = rootView;
    this.alphaContainer = alphaContainer;
    this.author = author;
    this.avatar = avatar;
    this.background = background;
    this.circularProgress = circularProgress;
    this.close = close;
    this.compose = compose;
    this.container = container;
    this.image = image;
    this.next = next;
    this.options = options;
    this.overlay = overlay;
    this.posting = posting;
    this.postingButton = postingButton;
    this.postingIcon = postingIcon;
    this.postingMessage = postingMessage;
    this.postingProgress = postingProgress;
    this.prev = prev;
    this.progress = progress;
    this.reactions = reactions;
    this.reply = reply;
    this.replyContainer = replyContainer;
    this.retryClickableView = retryClickableView;
    this.send = send;
    this.slidingShade = slidingShade;
    this.time = time;
    this.toggleReactions = toggleReactions;
    this.topControls = topControls;
    this.video = video;
    this.views = views;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, LayoutInflater does not turn the root's layout_* attributes into
   * LayoutParams. The caller must set or supply layout parameters when adding the view.
   */
  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so the returned View is the layout root and not the
    // parent. The parent is still used to build matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_story, parent, false);
    // Requires a non-null parent when true. With a null parent, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated fragment_story tree. It searches rootView's descendants for each
   * id and returns a binding only if all of them are present.
   */
  @NonNull
  public static FragmentStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A labelled block replaces a chain of nested ifs. Any break skips the return and falls to the
    // error path below, with id still holding the lookup that failed.
    missingId: {
      // Lookups run in field order and stop at the first miss. If several views are absent, only
      // the earliest in this sequence is reported.
      id = R.id.alpha_container;
      AlphaGroup alphaContainer = ViewBindings.findChildViewById(rootView, id);
      if (alphaContainer == null) {
        break missingId;
      }

      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircularProgressBar circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.compose;
      MaterialButton compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the layout's root is not a ConstraintLayout. No
      // null check is needed, because rootView is the argument itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.next;
      ImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.options;
      ImageButton options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.posting;
      CardView posting = ViewBindings.findChildViewById(rootView, id);
      if (posting == null) {
        break missingId;
      }

      id = R.id.posting_button;
      MaterialButton postingButton = ViewBindings.findChildViewById(rootView, id);
      if (postingButton == null) {
        break missingId;
      }

      id = R.id.posting_icon;
      ImageView postingIcon = ViewBindings.findChildViewById(rootView, id);
      if (postingIcon == null) {
        break missingId;
      }

      id = R.id.posting_message;
      TextView postingMessage = ViewBindings.findChildViewById(rootView, id);
      if (postingMessage == null) {
        break missingId;
      }

      id = R.id.posting_progress;
      CircularProgressBar postingProgress = ViewBindings.findChildViewById(rootView, id);
      if (postingProgress == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageButton prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      // The declared type is inferred from the assignment target, so a view with this id but an
      // incompatible class fails with ClassCastException, not with the missing-view error.
      id = R.id.progress;
      StoriesProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reactions;
      RoundedCornersRecyclerView reactions = ViewBindings.findChildViewById(rootView, id);
      if (reactions == null) {
        break missingId;
      }

      id = R.id.reply;
      PreImeAutoCompleteTextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.reply_container;
      Group replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.id.retry_clickable_view;
      View retryClickableView = ViewBindings.findChildViewById(rootView, id);
      if (retryClickableView == null) {
        break missingId;
      }

      id = R.id.send;
      MaterialButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sliding_shade;
      View slidingShade = ViewBindings.findChildViewById(rootView, id);
      if (slidingShade == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toggle_reactions;
      View toggleReactions = ViewBindings.findChildViewById(rootView, id);
      if (toggleReactions == null) {
        break missingId;
      }

      id = R.id.top_controls;
      LinearLayout topControls = ViewBindings.findChildViewById(rootView, id);
      if (topControls == null) {
        break missingId;
      }

      id = R.id.video;
      PlayerView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.views;
      MaterialButton views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so the constructor receives no
      // null references.
      return new FragmentStoryBinding((ConstraintLayout) rootView, alphaContainer, author, avatar,
          background, circularProgress, close, compose, container, image, next, options, overlay,
          posting, postingButton, postingIcon, postingMessage, postingProgress, prev, progress,
          reactions, reply, replyContainer, retryClickableView, send, slidingShade, time,
          toggleReactions, topControls, video, views);
    }
    // Converts the numeric id into its full resource name, in the form package:type/entry. For
    // example, if the posting lookup broke out, the message names that id entry rather than
    // showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, which matches the non-null promise of
    // the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
