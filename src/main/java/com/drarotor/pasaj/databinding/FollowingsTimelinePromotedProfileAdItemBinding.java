/*
 * Wraps the promoted-profile ad item layout so callers reach its seven child views through typed
 * final fields instead of repeated lookups. An inflate overload inflates the layout and passes the
 * root to bind. bind can also be called directly on a view that already holds this layout. bind
 * looks up each child by ID in a fixed order and builds the instance only when every one is found.
 * The cast in bind requires the root to be a ConstraintLayout.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class FollowingsTimelinePromotedProfileAdItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group adContainer;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View clickableView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final MaterialButton cta;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView name;

  private FollowingsTimelinePromotedProfileAdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group adContainer, @NonNull CircleImageView avatar, @NonNull View clickableView,
      @NonNull ImageView cover, @NonNull MaterialButton cta, @NonNull TextView detail,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.avatar = avatar;
    this.clickableView = clickableView;
    this.cover = cover;
    this.cta = cta;
    this.detail = detail;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingsTimelinePromotedProfileAdItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until the caller adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingsTimelinePromotedProfileAdItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root's layout attributes resolve against it. Attaching
    // is always left false and done below, so both paths end in the same bind call.
    View root = inflater.inflate(R.layout.followings_timeline_promoted_profile_ad_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingsTimelinePromotedProfileAdItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID just tried.
    // Reaching the return inside means all seven views were found.
    missingId: {
      id = R.id.ad_container;
      Group adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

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

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cta;
      MaterialButton cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout.
      return new FollowingsTimelinePromotedProfileAdItemBinding((ConstraintLayout) rootView,
          adContainer, avatar, clickableView, cover, cta, detail, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
