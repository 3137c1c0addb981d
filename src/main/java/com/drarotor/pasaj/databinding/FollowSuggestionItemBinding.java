/*
 * Gives typed access to the views of the follow_suggestion_item layout: a root ConstraintLayout
 * plus ten children found by id. Callers get an instance from inflate, which inflates the layout
 * and passes its root to bind, or from bind directly on a view inflated elsewhere. bind is the
 * only caller of the private constructor, so every instance holds all ten children and none of
 * them is null. A layout that lacks any of them makes bind throw instead of returning. getRoot
 * returns the root that was passed to bind, cast to ConstraintLayout.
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
import com.drarotor.pasaj.view.recycler.UnTouchableRecyclerView;

public final class FollowSuggestionItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, the one method that ViewBinding declares.
   */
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

  @NonNull
  public final InaccessibleMaterialButton follow;

  @NonNull
  public final ImageButton hide;

  @NonNull
  public final TextView name;

  /**
   * posts is typed as UnTouchableRecyclerView, so the view with this id must be of that class.
   * Because the local in bind has that type, a mismatch fails with ClassCastException rather than
   * giving null.
   */
  @NonNull
  public final UnTouchableRecyclerView posts;

  private FollowSuggestionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull View clickableView,
      @NonNull FrameLayout container, @NonNull ImageView cover, @NonNull ImageView coverOverlay,
      @NonNull TextView detail, @NonNull InaccessibleMaterialButton follow,
      @NonNull ImageButton hide, @NonNull TextView name,
      @NonNull UnTouchableRecyclerView posts) {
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
    this.posts = posts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build the root's layout params from its layout_
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // explicit addView below does any attaching. When attachToParent is true, parent must not be
    // null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.follow_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowSuggestionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view being
    // sought, so the code after the block can name it. Reaching the return means all ten views
    // were found.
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

      id = R.id.posts;
      UnTouchableRecyclerView posts = ViewBindings.findChildViewById(rootView, id);
      if (posts == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FollowSuggestionItemBinding((ConstraintLayout) rootView, avatar, clickableView,
          container, cover, coverOverlay, detail, follow, hide, name, posts);
    }
    // For example, if avatar through name are found but posts is not, id still holds the posts id,
    // and the message gives that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
