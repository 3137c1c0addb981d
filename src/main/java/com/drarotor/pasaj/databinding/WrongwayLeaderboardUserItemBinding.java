/*
 * Wraps the views of one leaderboard-user row layout in typed fields so callers need not look them
 * up by id again. Either inflate method builds the layout and hands its root to bind. bind finds
 * twelve child views by id in a fixed order and stops at the first one absent. The resulting
 * object only holds references: it keeps no other state and does not change the views itself.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class WrongwayLeaderboardUserItemBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot as a ConstraintLayout. bind casts the given root to this
   * type, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final FrameLayout avatarSlot;

  @NonNull
  public final ImageView avatarTrophy;

  @NonNull
  public final ImageView badRank;

  @NonNull
  public final ImageView imageDecoration;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialButton prize;

  @NonNull
  public final TextView rank;

  @NonNull
  public final FrameLayout rankSlot;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView username;

  @NonNull
  public final MaterialButton youIndicator;

  /**
   * Private, so instances come only from bind, after every child lookup has returned non-null.
   */
  private WrongwayLeaderboardUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull FrameLayout avatarSlot,
      @NonNull ImageView avatarTrophy, @NonNull ImageView badRank,
      @NonNull ImageView imageDecoration, @NonNull TextView name, @NonNull MaterialButton prize,
      @NonNull TextView rank, @NonNull FrameLayout rankSlot, @NonNull TextView score,
      @NonNull TextView username, @NonNull MaterialButton youIndicator) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarSlot = avatarSlot;
    this.avatarTrophy = avatarTrophy;
    this.badRank = badRank;
    this.imageDecoration = imageDecoration;
    this.name = name;
    this.prize = prize;
    this.rank = rank;
    this.rankSlot = rankSlot;
    this.score = score;
    this.username = username;
    this.youIndicator = youIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. Use the
   * three-argument form when the row goes into a known ViewGroup.
   */
  @NonNull
  public static WrongwayLeaderboardUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongwayLeaderboardUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // that suit that parent. Attaching is done separately by addView, so the row root, not the
    // parent, is what reaches bind.
    View root = inflater.inflate(R.layout.wrongway_leaderboard_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongwayLeaderboardUserItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so when a break leaves the block, id names the
    // view that was missing. Views already found are then dropped.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_slot;
      FrameLayout avatarSlot = ViewBindings.findChildViewById(rootView, id);
      if (avatarSlot == null) {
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

      id = R.id.image_decoration;
      ImageView imageDecoration = ViewBindings.findChildViewById(rootView, id);
      if (imageDecoration == null) {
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

      id = R.id.rank_slot;
      FrameLayout rankSlot = ViewBindings.findChildViewById(rootView, id);
      if (rankSlot == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.you_indicator;
      MaterialButton youIndicator = ViewBindings.findChildViewById(rootView, id);
      if (youIndicator == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every public field of the new binding
      // is non-null.
      return new WrongwayLeaderboardUserItemBinding((ConstraintLayout) rootView, avatar, avatarSlot,
          avatarTrophy, badRank, imageDecoration, name, prize, rank, rankSlot, score, username,
          youIndicator);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing score view is
    // reported by name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
