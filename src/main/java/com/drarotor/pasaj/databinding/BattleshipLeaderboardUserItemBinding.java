/*
 * Wraps the battleship_leaderboard_user_item layout, a ConstraintLayout root holding nine required
 * children, and exposes each one through a typed final field. The inflate overloads create the
 * tree and defer to bind. bind resolves avatar, avatarTrophy, badRank, clickableView, name, prize,
 * rank, score and youIndicator in that order and returns a binding only when all nine exist. Any
 * absent child aborts bind with an exception naming the first missing id, so no partial binding is
 * ever returned.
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

public final class BattleshipLeaderboardUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A project view type. The child with id avatar must be a CircleImageView, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView avatarTrophy;

  @NonNull
  public final ImageView badRank;

  @NonNull
  public final MaterialButton clickableView;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialButton prize;

  /**
   * rank here is a TextView, unlike the MaterialButton rank in the leaderboard item binding; each
   * binding's field types follow its own layout.
   */
  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView score;

  @NonNull
  public final MaterialButton youIndicator;

  private BattleshipLeaderboardUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView avatarTrophy, @NonNull ImageView badRank,
      @NonNull MaterialButton clickableView, @NonNull TextView name,
      @NonNull MaterialButton prize, @NonNull TextView rank, @NonNull TextView score,
      @NonNull MaterialButton youIndicator) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarTrophy = avatarTrophy;
    this.badRank = badRank;
    this.clickableView = clickableView;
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
  public static BattleshipLeaderboardUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleshipLeaderboardUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; with attachToParent true it must be non-null for addView.
    View root = inflater.inflate(R.layout.battleship_leaderboard_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleshipLeaderboardUserItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      // The generic lookup result is cast to CircleImageView at this assignment. A view of another
      // class under this id therefore throws ClassCastException instead of reaching the null
      // check.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_trophy;
      ImageView avatarTrophy = ViewBindings.findChildViewById(rootView, id);
      if (avatarTrophy == null) {
        break missingId;
      }

      id = R.id.bad_rank;
      ImageView badRank = ViewBindings.findChildViewById(rootView, id);
      if (badRank == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      MaterialButton clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.prize;
      MaterialButton prize = ViewBindings.findChildViewById(rootView, id);
      if (prize == null) {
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

      id = R.id.you_indicator;
      MaterialButton youIndicator = ViewBindings.findChildViewById(rootView, id);
      if (youIndicator == null) {
        break missingId;
      }

      // The root is cast only here, so a layout whose root is not a ConstraintLayout passes every
      // lookup and then fails with ClassCastException.
      return new BattleshipLeaderboardUserItemBinding((ConstraintLayout) rootView, avatar,
          avatarTrophy, badRank, clickableView, name, prize, rank, score, youIndicator);
    }
    // id still holds the value from the failed lookup; for example, if score is missing after rank
    // succeeded, the message names the score id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
