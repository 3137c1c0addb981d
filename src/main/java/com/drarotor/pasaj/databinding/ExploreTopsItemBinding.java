/*
 * Binds the explore tops item: a ConstraintLayout holding two parallel cards, club and user, plus
 * crown and stars images. Each card has an avatar, a clickable overlay view, an inner container
 * and a title. bind resolves all twelve children in declaration order and stops at the first one
 * missing, so the exception names only that id even if later ones are missing too. Either inflate
 * overload builds the view tree and delegates to bind, and the private constructor only stores the
 * resolved views in final public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class ExploreTopsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView club;

  @NonNull
  public final CircleImageView clubAvatar;

  /**
   * Typed as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View clubClickableView;

  @NonNull
  public final ConstraintLayout clubContainer;

  @NonNull
  public final TextView clubTitle;

  @NonNull
  public final ImageView crown;

  @NonNull
  public final ImageView stars;

  @NonNull
  public final CardView user;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final View userClickableView;

  @NonNull
  public final ConstraintLayout userContainer;

  @NonNull
  public final TextView userTitle;

  private ExploreTopsItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView club,
      @NonNull CircleImageView clubAvatar, @NonNull View clubClickableView,
      @NonNull ConstraintLayout clubContainer, @NonNull TextView clubTitle,
      @NonNull ImageView crown, @NonNull ImageView stars, @NonNull CardView user,
      @NonNull CircleImageView userAvatar, @NonNull View userClickableView,
      @NonNull ConstraintLayout userContainer, @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.club = club;
    this.clubAvatar = clubAvatar;
    this.clubClickableView = clubClickableView;
    this.clubContainer = clubContainer;
    this.clubTitle = clubTitle;
    this.crown = crown;
    this.stars = stars;
    this.user = user;
    this.userAvatar = userAvatar;
    this.userClickableView = userClickableView;
    this.userContainer = userContainer;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreTopsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreTopsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is added to it below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.explore_tops_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreTopsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.club;
      CardView club = ViewBindings.findChildViewById(rootView, id);
      if (club == null) {
        break missingId;
      }

      id = R.id.club_avatar;
      CircleImageView clubAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clubAvatar == null) {
        break missingId;
      }

      id = R.id.club_clickable_view;
      View clubClickableView = ViewBindings.findChildViewById(rootView, id);
      if (clubClickableView == null) {
        break missingId;
      }

      id = R.id.club_container;
      // The ConstraintLayout type comes from a cast on the lookup result; a different view class
      // here throws ClassCastException and never reaches the missing-view path.
      ConstraintLayout clubContainer = ViewBindings.findChildViewById(rootView, id);
      if (clubContainer == null) {
        break missingId;
      }

      id = R.id.club_title;
      TextView clubTitle = ViewBindings.findChildViewById(rootView, id);
      if (clubTitle == null) {
        break missingId;
      }

      id = R.id.crown;
      ImageView crown = ViewBindings.findChildViewById(rootView, id);
      if (crown == null) {
        break missingId;
      }

      id = R.id.stars;
      ImageView stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.user;
      CardView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_clickable_view;
      View userClickableView = ViewBindings.findChildViewById(rootView, id);
      if (userClickableView == null) {
        break missingId;
      }

      id = R.id.user_container;
      ConstraintLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order: club fields, then crown and stars,
      // then user fields. Swapping two arguments of the same type would still compile but would
      // bind the wrong views.
      return new ExploreTopsItemBinding((ConstraintLayout) rootView, club, clubAvatar,
          clubClickableView, clubContainer, clubTitle, crown, stars, user, userAvatar,
          userClickableView, userContainer, userTitle);
    }
    // Example: with club, club_avatar and club_clickable_view present but club_container absent,
    // the block exits with id equal to R.id.club_container, so the message names club_container. A
    // missing user_container is reported only after every club view has passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
