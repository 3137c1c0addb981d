/*
 * Binds the views of the comment_main_item_old layout to typed fields, so callers reach each child
 * without doing their own lookups. An instance comes either from inflate, which inflates the
 * layout and hands its root to bind, or from calling bind directly on a root that is already
 * inflated. bind looks up all twenty-one children by id in a fixed order and stops at the first
 * one that is absent, throwing an error that names that id. Only when every lookup succeeds does
 * it call the private constructor, so every public field is non-null once an instance exists. The
 * root is kept privately and exposed through getRoot.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.text.spannable.LinkEnabledTextView;

/**
 * Every field is final and set once by the constructor, so a binding always points at the same
 * view objects for its whole life.
 */
public final class CommentMainItemOldBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root it receives to that type; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout authorInfoContainer;

  @NonNull
  public final TextView authorLevelText;

  @NonNull
  public final TextView authorNameText;

  @NonNull
  public final TextView authorUsernameText;

  @NonNull
  public final FrameLayout avatarContainer;

  /**
   * Declared as the app's CircleImageView, so the view with id avatar_image must be that class or
   * a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final LinearLayout commentBodyContainer;

  /**
   * Same typing rule as avatarImage: the view with id comment_text must be a LinkEnabledTextView,
   * not just any TextView.
   */
  @NonNull
  public final LinkEnabledTextView commentText;

  @NonNull
  public final LinearLayout dislikeContainer;

  @NonNull
  public final ImageView dislikeIcon;

  @NonNull
  public final TextView dislikesCountText;

  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likesCountText;

  @NonNull
  public final ImageButton moreOptionsButton;

  @NonNull
  public final TextView replyButtonText;

  @NonNull
  public final LinearLayout replyContainer;

  @NonNull
  public final ImageView replyIcon;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView timeTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores references.
   */
  private CommentMainItemOldBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout authorInfoContainer, @NonNull TextView authorLevelText,
      @NonNull TextView authorNameText, @NonNull TextView authorUsernameText,
      @NonNull FrameLayout avatarContainer, @NonNull CircleImageView avatarImage,
      @NonNull View bottomSeparator, @NonNull LinearLayout commentBodyContainer,
      @NonNull LinkEnabledTextView commentText, @NonNull LinearLayout dislikeContainer,
      @NonNull ImageView dislikeIcon, @NonNull TextView dislikesCountText,
      @NonNull LinearLayout likeContainer, @NonNull ImageView likeIcon,
      @NonNull TextView likesCountText, @NonNull ImageButton moreOptionsButton,
      @NonNull TextView replyButtonText, @NonNull LinearLayout replyContainer,
      @NonNull ImageView replyIcon, @NonNull ImageView timeIcon, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.authorInfoContainer = authorInfoContainer;
    this.authorLevelText = authorLevelText;
    this.authorNameText = authorNameText;
    this.authorUsernameText = authorUsernameText;
    this.avatarContainer = avatarContainer;
    this.avatarImage = avatarImage;
    this.bottomSeparator = bottomSeparator;
    this.commentBodyContainer = commentBodyContainer;
    this.commentText = commentText;
    this.dislikeContainer = dislikeContainer;
    this.dislikeIcon = dislikeIcon;
    this.dislikesCountText = dislikesCountText;
    this.likeContainer = likeContainer;
    this.likeIcon = likeIcon;
    this.likesCountText = likesCountText;
    this.moreOptionsButton = moreOptionsButton;
    this.replyButtonText = replyButtonText;
    this.replyContainer = replyContainer;
    this.replyIcon = replyIcon;
    this.timeIcon = timeIcon;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns exactly the view given to bind; after inflate, that is the freshly inflated layout
    // root, not the parent.
    return rootView;
  }

  @NonNull
  public static CommentMainItemOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, and the caller must add it
    // to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentMainItemOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always done by hand below, because inflating with attach set to true would return the
    // parent, and bind would then receive the wrong root.
    View root = inflater.inflate(R.layout.comment_main_item_old, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentMainItemOldBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A failed lookup breaks out of this block to the throw that follows it; a successful run
    // never reaches that throw, because the block ends in a return.
    missingId: {
      id = R.id.author_info_container;
      // findChildViewById searches inside the root's children rather than checking the root
      // itself, so nested views are found at any depth.
      LinearLayout authorInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (authorInfoContainer == null) {
        break missingId;
      }

      id = R.id.author_level_text;
      TextView authorLevelText = ViewBindings.findChildViewById(rootView, id);
      if (authorLevelText == null) {
        break missingId;
      }

      id = R.id.author_name_text;
      TextView authorNameText = ViewBindings.findChildViewById(rootView, id);
      if (authorNameText == null) {
        break missingId;
      }

      id = R.id.author_username_text;
      TextView authorUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (authorUsernameText == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.comment_body_container;
      LinearLayout commentBodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentBodyContainer == null) {
        break missingId;
      }

      id = R.id.comment_text;
      LinkEnabledTextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.dislike_container;
      LinearLayout dislikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dislikeContainer == null) {
        break missingId;
      }

      id = R.id.dislike_icon;
      ImageView dislikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (dislikeIcon == null) {
        break missingId;
      }

      id = R.id.dislikes_count_text;
      TextView dislikesCountText = ViewBindings.findChildViewById(rootView, id);
      if (dislikesCountText == null) {
        break missingId;
      }

      id = R.id.like_container;
      LinearLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.likes_count_text;
      TextView likesCountText = ViewBindings.findChildViewById(rootView, id);
      if (likesCountText == null) {
        break missingId;
      }

      id = R.id.more_options_button;
      ImageButton moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      id = R.id.reply_button_text;
      TextView replyButtonText = ViewBindings.findChildViewById(rootView, id);
      if (replyButtonText == null) {
        break missingId;
      }

      id = R.id.reply_container;
      LinearLayout replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.id.reply_icon;
      ImageView replyIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyIcon == null) {
        break missingId;
      }

      id = R.id.time_icon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, for example when
      // bind is called on a view from a different layout.
      return new CommentMainItemOldBinding((RelativeLayout) rootView, authorInfoContainer,
          authorLevelText, authorNameText, authorUsernameText, avatarContainer, avatarImage,
          bottomSeparator, commentBodyContainer, commentText, dislikeContainer, dislikeIcon,
          dislikesCountText, likeContainer, likeIcon, likesCountText, moreOptionsButton,
          replyButtonText, replyContainer, replyIcon, timeIcon, timeTextView);
    }
    // Turns the numeric id of the first missing view into its full resource name, in the form
    // package:id/entry, for example ending in id/like_icon when like_icon is the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
