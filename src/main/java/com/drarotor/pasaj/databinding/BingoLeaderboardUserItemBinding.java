/*
 * Holds the views of the bingo_leaderboard_user_item layout: an avatar with a trophy image, name,
 * rank and score texts, a badRank image and two MaterialButtons, prize and youIndicator. inflate
 * builds the tree under an optional parent and passes it to bind. bind resolves the eight children
 * by id in field order and returns the holder only if all are present; otherwise a
 * NullPointerException names the first missing one. The root must be a ConstraintLayout.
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

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class BingoLeaderboardUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's CircleImageView, so the view with this id must be that class or the
   * assignment from the lookup fails.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView avatarTrophy;

  @NonNull
  public final ImageView badRank;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialButton prize;

  /**
   * Unlike rank in the leaderboard item layout, this rank is a TextView; both layouts use
   * R.id.rank but bind it to different types.
   */
  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView score;

  @NonNull
  public final MaterialButton youIndicator;

  private BingoLeaderboardUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView avatarTrophy, @NonNull ImageView badRank,
      @NonNull TextView name, @NonNull MaterialButton prize, @NonNull TextView rank,
      @NonNull TextView score, @NonNull MaterialButton youIndicator) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarTrophy = avatarTrophy;
    this.badRank = badRank;
    this.name = name;
    this.prize = prize;
    this.rank = rank;
    this.score = score;
    this.youIndicator = youIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoLeaderboardUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoLeaderboardUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bingo_leaderboard_user_item, parent, false);
    // Throws NullPointerException if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoLeaderboardUserItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for the message: if avatar and score are both missing, the exception names
    // avatar because its lookup runs first.
    missingId: {
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }

      ImageView avatarTrophy = ViewBindings.findChildViewById(rootView, R.id.avatar_trophy);
      if (avatarTrophy == null) {
        id = R.id.avatar_trophy;
        break missingId;
      }

      ImageView badRank = ViewBindings.findChildViewById(rootView, R.id.bad_rank);
      if (badRank == null) {
        id = R.id.bad_rank;
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      MaterialButton prize = ViewBindings.findChildViewById(rootView, R.id.prize);
      if (prize == null) {
        id = R.id.prize;
        break missingId;
      }

      TextView rank = ViewBindings.findChildViewById(rootView, R.id.rank);
      if (rank == null) {
        id = R.id.rank;
        break missingId;
      }

      TextView score = ViewBindings.findChildViewById(rootView, R.id.score);
      if (score == null) {
        id = R.id.score;
        break missingId;
      }

      MaterialButton youIndicator = ViewBindings.findChildViewById(rootView, R.id.you_indicator);
      if (youIndicator == null) {
        id = R.id.you_indicator;
        break missingId;
      }

      // Reached only when none of the eight lookups broke out; the root cast is the last check
      // that can fail.
      return new BingoLeaderboardUserItemBinding((ConstraintLayout) rootView, avatar, avatarTrophy,
          badRank, name, prize, rank, score, youIndicator);
    }
    // Converts the numeric id to its resource name; for example, a missing youIndicator yields a
    // name ending in id/you_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
