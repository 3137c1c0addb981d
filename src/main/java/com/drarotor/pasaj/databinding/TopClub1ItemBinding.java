/*
 * Wraps an inflated top_club_1_item layout and holds direct references to its nine named child
 * views, so callers do not have to look them up again. A caller either uses inflate, which
 * inflates the layout and passes the new root to bind, or passes an already inflated root straight
 * to bind. bind looks up each child by ID in a fixed order and throws on the first one it cannot
 * find, so any binding it returns has every field set. The constructor is private, so bind is the
 * only way to create an instance.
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

/**
 * A view binding class for the top_club_1_item layout.
 */
public final class TopClub1ItemBinding implements ViewBinding {
  /**
   * The circle image view of the club.
   */
  @NonNull
  public final CircleImageView avatar;
  /**
   * A view that acts as the clickable view.
   */
  @NonNull
  public final View clickableView;
  /**
   * The text view of the club name.
   */
  @NonNull
  public final TextView name;
  /**
   * The view containing the background for the club name.
   */
  @NonNull
  public final View nameBg;
  /**
   * The text view of the club score 1.
   */
  @NonNull
  public final TextView score1;
  /**
   * The text view of the club score 2.
   */
  @NonNull
  public final TextView score2;
  /**
   * The image view of the stars.
   */
  @NonNull
  public final ImageView stars;
  /**
   * The text view of the title.
   */
  @NonNull
  public final TextView title;
  /**
   * The image view of the trophy.
   */
  @NonNull
  public final ImageView trophy;

  /**
   * The layout's root as given to bind, which casts it to ConstraintLayout; a root of any other
   * type fails with a ClassCastException before a binding is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only bind calls this, and only after all nine lookups have succeeded, so none of the arguments
   * is null here.
   */
  private TopClub1ItemBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
                               @NonNull View clickableView, @NonNull TextView name,
                               @NonNull View nameBg, @NonNull TextView score1,
                               @NonNull TextView score2, @NonNull ImageView stars,
                               @NonNull TextView title, @NonNull ImageView trophy) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clickableView = clickableView;
    this.name = name;
    this.nameBg = nameBg;
    this.score1 = score1;
    this.score2 = score2;
    this.stars = stars;
    this.title = title;
    this.trophy = trophy;
  }

  /**
   * Returns the root stored at construction; this root, not any child field, is the view a caller
   * adds to a hierarchy or hands to a list.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static TopClub1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopClub1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // always off here and done by hand below, which means attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.top_club_1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so they share bind's checks and its exception.
    return bind(root);
  }

  @NonNull
  public static TopClub1ItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the ID goes into id, and a null result breaks out of this labelled block;
    // the code after the block then knows which view was missing. Reaching the return means all
    // nine were found.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, R.id.clickable_view);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_bg;
      View nameBg = ViewBindings.findChildViewById(rootView, R.id.name_bg);
      if (nameBg == null) {
        break missingId;
      }

      id = R.id.score_1;
      TextView score1 = ViewBindings.findChildViewById(rootView, R.id.score_1);
      if (score1 == null) {
        break missingId;
      }

      id = R.id.score_2;
      TextView score2 = ViewBindings.findChildViewById(rootView, R.id.score_2);
      if (score2 == null) {
        break missingId;
      }

      id = R.id.stars;
      ImageView stars = ViewBindings.findChildViewById(rootView, R.id.stars);
      if (stars == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.trophy;
      ImageView trophy = ViewBindings.findChildViewById(rootView, R.id.trophy);
      if (trophy == null) {
        break missingId;
      }

      return new TopClub1ItemBinding((ConstraintLayout) rootView, avatar, clickableView, name, nameBg, score1, score2, stars, title, trophy);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so a missing
    // clickable_view shows up as ...:id/clickable_view in the message. Only the first missing view
    // in lookup order is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
