/*
 * Binds trivia_last_league_user_item: a ConstraintLayout root with a CircleImageView avatar, an
 * ImageView badRank, a plain View clickableView and three TextViews (name, rank, score). inflate
 * builds the tree and passes it to bind. bind checks the six IDs in a fixed order and returns a
 * binding only if all are present; otherwise it throws naming the first ID it could not find.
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

import com.drarotor.pasaj.view.image.CircleImageView;

import com.drarotor.pasaj.R;

public final class TriviaLastLeagueUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under R.id.avatar must be a CircleImageView; another type fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView badRank;

  /**
   * A plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View clickableView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView score;

  /**
   * Private, so every instance comes from bind with all six children resolved.
   */
  private TriviaLastLeagueUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar, @NonNull ImageView badRank, @NonNull View clickableView, @NonNull TextView name, @NonNull TextView rank, @NonNull TextView score) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badRank = badRank;
    this.clickableView = clickableView;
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
  public static TriviaLastLeagueUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaLastLeagueUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.trivia_last_league_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaLastLeagueUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order: avatar, bad_rank, clickable_view, name, rank, score. The earliest missing ID is the
      // one reported.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The XML ID bad_rank maps to the field badRank, and clickable_view to clickableView.
      id = R.id.bad_rank;
      ImageView badRank = ViewBindings.findChildViewById(rootView, id);
      if (badRank == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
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

      // Example: if the first five lookups succeed and score is missing, id holds R.id.score at
      // the break and the message names score.
      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TriviaLastLeagueUserItemBinding((ConstraintLayout) rootView, avatar, badRank, clickableView, name, rank, score);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
