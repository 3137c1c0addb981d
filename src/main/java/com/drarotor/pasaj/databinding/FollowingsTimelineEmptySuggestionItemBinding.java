/*
 * Gives typed access to the followings_timeline_empty_suggestion_item layout: a ConstraintLayout
 * root and thirteen children, including two Guideline helpers, a CardView and an
 * UnTouchableRecyclerView. Instances come only from bind, called either directly or through
 * inflate, which inflates the layout and then binds its root. bind searches for the thirteen ids
 * in a fixed order and builds the binding only when each one is found. The first absent view ends
 * the search with a NullPointerException naming it. Each field is final and set once in the
 * private constructor, so a binding never points at a different view later.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.recycler.UnTouchableRecyclerView;

public final class FollowingsTimelineEmptySuggestionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * avatarAnchor is bound as a plain View, so a view of any class with this id satisfies the
   * lookup.
   */
  @NonNull
  public final View avatarAnchor;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final View clickableView;

  /**
   * container must be a CardView in this layout; a view of another class with that id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView coverOverlay;

  @NonNull
  public final TextView detail;

  /**
   * Guidelines are ConstraintLayout helpers with no drawn content, yet bind still requires both
   * endGuide and startGuide to be found.
   */
  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final TextView name;

  @NonNull
  public final UnTouchableRecyclerView posts;

  @NonNull
  public final ImageView premiumIcon;

  @NonNull
  public final Guideline startGuide;

  private FollowingsTimelineEmptySuggestionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull View avatarAnchor,
      @NonNull MaterialButton button, @NonNull View clickableView,
      @NonNull CardView container, @NonNull ImageView cover, @NonNull ImageView coverOverlay,
      @NonNull TextView detail, @NonNull Guideline endGuide, @NonNull TextView name,
      @NonNull UnTouchableRecyclerView posts, @NonNull ImageView premiumIcon,
      @NonNull Guideline startGuide) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarAnchor = avatarAnchor;
    this.button = button;
    this.clickableView = clickableView;
    this.container = container;
    this.cover = cover;
    this.coverOverlay = coverOverlay;
    this.detail = detail;
    this.endGuide = endGuide;
    this.name = name;
    this.posts = posts;
    this.premiumIcon = premiumIcon;
    this.startGuide = startGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingsTimelineEmptySuggestionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingsTimelineEmptySuggestionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater does not attach the root and the parent only supplies
    // layout params. The addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.followings_timeline_empty_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingsTimelineEmptySuggestionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Thirteen lookups share this block, and each failure breaks out with id holding the id just
    // sought. The message therefore names the first gap in this order: avatar, avatar_anchor,
    // button, clickable_view, container, cover, cover_overlay, detail, end_guide, name, posts,
    // premium_icon, start_guide.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_anchor;
      View avatarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (avatarAnchor == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.end_guide;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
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

      id = R.id.premium_icon;
      ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.start_guide;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FollowingsTimelineEmptySuggestionItemBinding((ConstraintLayout) rootView, avatar,
          avatarAnchor, button, clickableView, container, cover, coverOverlay, detail, endGuide,
          name, posts, premiumIcon, startGuide);
    }
    // For example, if only premium_icon is absent, the twelfth lookup breaks out, id holds the
    // premium_icon id, and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
