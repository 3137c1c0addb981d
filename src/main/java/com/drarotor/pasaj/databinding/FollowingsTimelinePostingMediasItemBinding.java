/*
 * Binds the posting-media row: a FrameLayout root with fourteen required children. These include
 * message text, a progress bar, an action button with its icon and text, top and bottom
 * separators, and image views for a single image or for a first and second one. The inflate
 * overloads load the layout and pass its root to bind. bind resolves every child by id in field
 * order and either returns an instance with all fields set or throws naming the first missing id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class FollowingsTimelinePostingMediasItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionButton;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View bottomSeparator;

  /**
   * The dual container and its two image views are fields separate from singlePostImage, so
   * callers can fill either arrangement; the binding itself sets no visibility on any of them.
   */
  @NonNull
  public final FrameLayout dualPostImageContainer;

  @NonNull
  public final ImageView firstPostImage;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * rootLayout is a descendant found by id and is a different view from the FrameLayout returned
   * by getRoot().
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView secondPostImage;

  @NonNull
  public final ImageView singlePostImage;

  @NonNull
  public final View topSeparator;

  private FollowingsTimelinePostingMediasItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionButton, @NonNull ImageView actionIcon,
      @NonNull TextView actionText, @NonNull View bottomSeparator,
      @NonNull FrameLayout dualPostImageContainer, @NonNull ImageView firstPostImage,
      @NonNull FrameLayout imageContainer, @NonNull LinearLayout infoContainer,
      @NonNull TextView messageText, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rootLayout, @NonNull ImageView secondPostImage,
      @NonNull ImageView singlePostImage, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.bottomSeparator = bottomSeparator;
    this.dualPostImageContainer = dualPostImageContainer;
    this.firstPostImage = firstPostImage;
    this.imageContainer = imageContainer;
    this.infoContainer = infoContainer;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.secondPostImage = secondPostImage;
    this.singlePostImage = singlePostImage;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingsTimelinePostingMediasItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingsTimelinePostingMediasItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params during inflation while leaving attachment
    // to the check below; the parent is dereferenced only when attachToParent is true.
    View root = inflater.inflate(R.layout.followings_timeline_posting_medias_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingsTimelinePostingMediasItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing child can be reported by name.
    int id;
    missingId: {
      // A failed lookup skips every later one, and the constructor is reached only after the last
      // check passes, so no partly filled binding is ever returned.
      id = R.id.action_button;
      LinearLayout actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, R.id.action_icon);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, R.id.action_text);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, R.id.bottom_separator);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.dual_post_image_container;
      FrameLayout dualPostImageContainer = ViewBindings.findChildViewById(rootView, R.id.dual_post_image_container);
      if (dualPostImageContainer == null) {
        break missingId;
      }

      id = R.id.first_post_image;
      ImageView firstPostImage = ViewBindings.findChildViewById(rootView, R.id.first_post_image);
      if (firstPostImage == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, R.id.image_container);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, R.id.info_container);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, R.id.message_text);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.root_layout;
      // Looked up like any other child; findChildViewById does not match the root itself, so this
      // must be a descendant carrying root_layout.
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, R.id.root_layout);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.second_post_image;
      ImageView secondPostImage = ViewBindings.findChildViewById(rootView, R.id.second_post_image);
      if (secondPostImage == null) {
        break missingId;
      }

      id = R.id.single_post_image;
      ImageView singlePostImage = ViewBindings.findChildViewById(rootView, R.id.single_post_image);
      if (singlePostImage == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, R.id.top_separator);
      if (topSeparator == null) {
        break missingId;
      }

      // The cast comes last, so with a root that is not a FrameLayout all fourteen lookups still
      // run and the failure is a ClassCastException rather than the missing-id message.
      return new FollowingsTimelinePostingMediasItemBinding((FrameLayout) rootView, actionButton,
          actionIcon, actionText, bottomSeparator, dualPostImageContainer, firstPostImage,
          imageContainer, infoContainer, messageText, progressBar, rootLayout, secondPostImage,
          singlePostImage, topSeparator);
    }
    // For example, if only progress_bar is absent, the first nine lookups succeed, id is left at
    // R.id.progress_bar and the thrown message ends in ":id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
