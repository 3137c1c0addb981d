/*
 * Wraps one inflated item layout, holding its root ConstraintLayout and eight children found under
 * it by id. Either inflate method inflates the layout and hands the root to bind. bind finds every
 * required child, stops at the first one missing and throws, and otherwise passes them all to the
 * private constructor. Callers then reach the views through the public final fields, and getRoot
 * returns the same root that bind received.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.recycler.UnTouchableRecyclerView;

public final class BatchPostLikeBountyUserItemBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout there and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup in bind.
   */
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

  @NonNull
  public final TextView name;

  @NonNull
  public final UnTouchableRecyclerView posts;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private BatchPostLikeBountyUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull View clickableView, @NonNull FrameLayout container,
      @NonNull ImageView cover, @NonNull ImageView coverOverlay, @NonNull TextView detail,
      @NonNull TextView name, @NonNull UnTouchableRecyclerView posts) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clickableView = clickableView;
    this.container = container;
    this.cover = cover;
    this.coverOverlay = coverOverlay;
    this.detail = detail;
    this.name = name;
    this.posts = posts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchPostLikeBountyUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the caller gets back a
    // detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchPostLikeBountyUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent, when given, supply layout parameters while
    // the add is left to the explicit step below; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.batch_post_like_bounty_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchPostLikeBountyUserItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each step stores its id before the lookup, so when a break leaves this block, id still names
    // the view that was null; for example, if avatar and clickable_view are found but container is
    // not, id holds R.id.container and the message names it.
    missingId: {
      id = R.id.avatar;
      // The view type is inferred from the variable, so a view of another class under this id
      // fails with ClassCastException rather than with the missing-view message.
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.posts;
      UnTouchableRecyclerView posts = ViewBindings.findChildViewById(rootView, id);
      if (posts == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout, and it is reached only after
      // all eight children were found.
      return new BatchPostLikeBountyUserItemBinding((ConstraintLayout) rootView, avatar,
          clickableView, container, cover, coverOverlay, detail, name, posts);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
