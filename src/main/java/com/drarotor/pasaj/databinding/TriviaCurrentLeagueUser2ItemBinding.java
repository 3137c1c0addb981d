/*
 * Binds the trivia_current_league_user_2_item layout: a ConstraintLayout row with an avatar, name,
 * rank and score TextViews, a bad-rank image, a divider and a Layer called container. inflate
 * builds the tree from the layout and passes it to bind, which looks up the seven children in a
 * fixed order. It returns a binding holding all of them, or throws a NullPointerException naming
 * the first id not found. Unlike the user 1 binding, it neither needs nor exposes a hat or a top
 * guideline.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class TriviaCurrentLeagueUser2ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView badRank;

  @NonNull
  public final Layer container;

  /**
   * Declared as plain View, so any view type carrying R.id.divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView score;

  private TriviaCurrentLeagueUser2ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView badRank, @NonNull Layer container,
      @NonNull View divider, @NonNull TextView name, @NonNull TextView rank,
      @NonNull TextView score) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badRank = badRank;
    this.container = container;
    this.divider = divider;
    this.name = name;
    this.rank = rank;
    this.score = score;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaCurrentLeagueUser2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaCurrentLeagueUser2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attach false yields layout params suited to parent; the root
    // joins parent only through the addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.trivia_current_league_user_2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaCurrentLeagueUser2ItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Order of checks: avatar, bad_rank, container, divider, name, rank, score. If avatar and
      // bad_rank are present but container is absent, the block is left with id equal to
      // R.id.container and the remaining four are not searched.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bad_rank;
      ImageView badRank = ViewBindings.findChildViewById(rootView, id);
      if (badRank == null) {
        break missingId;
      }

      id = R.id.container;
      // Layer is a ConstraintLayout helper but is still a View, so it is found and required like
      // the other children; a wrong type under this id throws ClassCastException.
      Layer container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException, not as a missing-view error.
      return new TriviaCurrentLeagueUser2ItemBinding((ConstraintLayout) rootView, avatar, badRank,
          container, divider, name, rank, score);
    }
    // Converts the last tried id into its full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
