/*
 * Binds the trivia_current_league_user_1_item layout, a ConstraintLayout row with an avatar, name,
 * rank and score, a bad-rank image, a hat image, a divider, a Layer called container and a
 * Guideline called topGuide. inflate creates the tree and forwards it to bind, which resolves all
 * nine children by id in a fixed order. Beyond the layout it inflates, it requires two more
 * children than the user 2 and user 3 bindings in this document: hat and topGuide. A layout
 * lacking either one fails bind with a NullPointerException.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class TriviaCurrentLeagueUser1ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView badRank;

  @NonNull
  public final Layer container;

  /**
   * Typed as plain View, so any view type under R.id.divider satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView hat;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView score;

  /**
   * A Guideline is a child view of the ConstraintLayout, so bind looks it up and requires it like
   * the visible children.
   */
  @NonNull
  public final Guideline topGuide;

  private TriviaCurrentLeagueUser1ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView badRank, @NonNull Layer container,
      @NonNull View divider, @NonNull ImageView hat, @NonNull TextView name,
      @NonNull TextView rank, @NonNull TextView score, @NonNull Guideline topGuide) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badRank = badRank;
    this.container = container;
    this.divider = divider;
    this.hat = hat;
    this.name = name;
    this.rank = rank;
    this.score = score;
    this.topGuide = topGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaCurrentLeagueUser1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaCurrentLeagueUser1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; the explicit addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.trivia_current_league_user_1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaCurrentLeagueUser1ItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Nine lookups in the order avatar, bad_rank, container, divider, hat, name, rank, score,
      // top_guide. Each found view is kept in a local, so the binding is built only once all nine
      // succeed.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bad_rank;
      // The result is assigned to the declared type, so a found view of the wrong type throws
      // ClassCastException here rather than reaching the missing-view message.
      ImageView badRank = ViewBindings.findChildViewById(rootView, id);
      if (badRank == null) {
        break missingId;
      }

      id = R.id.container;
      Layer container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hat;
      ImageView hat = ViewBindings.findChildViewById(rootView, id);
      if (hat == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a ConstraintLayout throws ClassCastException
      // only after every child was found.
      return new TriviaCurrentLeagueUser1ItemBinding((ConstraintLayout) rootView, avatar, badRank,
          container, divider, hat, name, rank, score, topGuide);
    }
    // If only top_guide is absent, every earlier check passes, id ends as R.id.top_guide, and the
    // message names the resource ending in id/top_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
