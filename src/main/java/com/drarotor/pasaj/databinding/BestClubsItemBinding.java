/*
 * Exposes the views of a best-clubs item as final fields: a club avatar and title, a user avatar
 * and title, two star images and two container views. inflate builds the tree and hands it to
 * bind. bind looks up eight children by id in a fixed order and either returns the binding or
 * throws, naming the first id it could not find. The container field and getRoot point to the same
 * root view, because bind gets container by casting rootView rather than by a lookup.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class BestClubsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView clubAvatar;

  @NonNull
  public final TextView clubTitle;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView stars;

  @NonNull
  public final ImageView starsRep;

  /**
   * Typed only as View, so the binding offers no subclass methods for this view or
   * topUserContainer without a further cast.
   */
  @NonNull
  public final View topClubContainer;

  @NonNull
  public final View topUserContainer;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView userTitle;

  private BestClubsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView clubAvatar, @NonNull TextView clubTitle,
      @NonNull ConstraintLayout container, @NonNull ImageView stars, @NonNull ImageView starsRep,
      @NonNull View topClubContainer, @NonNull View topUserContainer,
      @NonNull CircleImageView userAvatar, @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.clubAvatar = clubAvatar;
    this.clubTitle = clubTitle;
    this.container = container;
    this.stars = stars;
    this.starsRep = starsRep;
    this.topClubContainer = topClubContainer;
    this.topUserContainer = topUserContainer;
    this.userAvatar = userAvatar;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BestClubsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BestClubsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.best_clubs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestClubsItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the view that failed. For
    // example, with stars_rep absent, club_avatar, club_title and stars are found, the fourth
    // lookup returns null, and the message names stars_rep.
    missingId: {
      id = R.id.club_avatar;
      CircleImageView clubAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clubAvatar == null) {
        break missingId;
      }

      id = R.id.club_title;
      TextView clubTitle = ViewBindings.findChildViewById(rootView, id);
      if (clubTitle == null) {
        break missingId;
      }

      // This step does no lookup, so it cannot break out and leaves id unchanged. A root that is
      // not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.stars;
      ImageView stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.stars_rep;
      ImageView starsRep = ViewBindings.findChildViewById(rootView, id);
      if (starsRep == null) {
        break missingId;
      }

      id = R.id.top_club_container;
      View topClubContainer = ViewBindings.findChildViewById(rootView, id);
      if (topClubContainer == null) {
        break missingId;
      }

      id = R.id.top_user_container;
      View topUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (topUserContainer == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // Only reached after all eight lookups return non-null, so every field of the binding is
      // set.
      return new BestClubsItemBinding((ConstraintLayout) rootView, clubAvatar, clubTitle, container,
          stars, starsRep, topClubContainer, topUserContainer, userAvatar, userTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message; if the id
    // cannot be resolved, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
