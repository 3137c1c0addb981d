/*
 * Gives typed access to the followings_timeline_follow_suggestion_item layout: a ConstraintLayout
 * root plus nine children found by id. These match FollowSuggestionItemBinding in ids and types,
 * except for posts, which this layout is not required to have. inflate inflates the layout and
 * hands the root to bind. bind is the only caller of the private constructor and builds the
 * binding only when all nine views are found; otherwise it throws, naming the first absent id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.button.InaccessibleMaterialButton;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class FollowingsTimelineFollowSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View clickableView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView coverOverlay;

  @NonNull
  public final TextView detail;

  /**
   * follow is typed InaccessibleMaterialButton, so the view with this id must be of that class, or
   * bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final InaccessibleMaterialButton follow;

  @NonNull
  public final ImageButton hide;

  @NonNull
  public final TextView name;

  private FollowingsTimelineFollowSuggestionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull View clickableView,
      @NonNull FrameLayout container, @NonNull ImageView cover, @NonNull ImageView coverOverlay,
      @NonNull TextView detail, @NonNull InaccessibleMaterialButton follow,
      @NonNull ImageButton hide, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clickableView = clickableView;
    this.container = container;
    this.cover = cover;
    this.coverOverlay = coverOverlay;
    this.detail = detail;
    this.follow = follow;
    this.hide = hide;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingsTimelineFollowSuggestionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params, and the view is left unattached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingsTimelineFollowSuggestionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and attaching is left to
    // addView below. That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.followings_timeline_follow_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingsTimelineFollowSuggestionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id still holding the id sought, so the error path names
    // that view. Lookups run in the order avatar, clickable_view, container, cover, cover_overlay,
    // detail, follow, hide, name.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_overlay;
      ImageView coverOverlay = ViewBindings.findChildViewById(rootView, id);
      if (coverOverlay == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.follow;
      InaccessibleMaterialButton follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.hide;
      ImageButton hide = ViewBindings.findChildViewById(rootView, id);
      if (hide == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FollowingsTimelineFollowSuggestionItemBinding((ConstraintLayout) rootView, avatar,
          clickableView, container, cover, coverOverlay, detail, follow, hide, name);
    }
    // For example, if every view but hide is present, id holds the hide id when the block is left,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
