/*
 * Holds typed references for the ludo_leaderboard_user_item layout: an avatar with a trophy image,
 * a bad_rank image, name, score, rank and prize texts, a clickable button, a you_indicator button
 * and a constraint Barrier. Both inflate overloads inflate the layout and route it through bind.
 * bind resolves ten children by ID in field order, reports a missing view by the earliest failing
 * ID, and creates the binding only if every lookup succeeds. Nothing is cached, so binding the
 * same root twice yields two objects that point to the same views.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class LudoLeaderboardUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView avatarTrophy;

  @NonNull
  public final ImageView badRank;

  @NonNull
  public final MaterialButton clickableView;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views rather than a drawn widget.
   * It is still a required child here, so the layout must declare it with this ID as a descendant
   * of the root.
   */
  @NonNull
  public final Barrier endContentBarrier;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView prize;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView score;

  @NonNull
  public final MaterialButton youIndicator;

  private LudoLeaderboardUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView avatarTrophy,
      @NonNull ImageView badRank, @NonNull MaterialButton clickableView,
      @NonNull Barrier endContentBarrier, @NonNull TextView name, @NonNull TextView prize,
      @NonNull TextView rank, @NonNull TextView score, @NonNull MaterialButton youIndicator) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarTrophy = avatarTrophy;
    this.badRank = badRank;
    this.clickableView = clickableView;
    this.endContentBarrier = endContentBarrier;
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
  public static LudoLeaderboardUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoLeaderboardUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true. Inflating against the parent
    // only borrows its layout params, and the add below then attaches the root.
    View root = inflater.inflate(R.layout.ludo_leaderboard_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoLeaderboardUserItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id always holds
    // the last ID tried: for example, a layout lacking score but having all earlier views reports
    // score.
    missingId: {
      id = R.id.avatar;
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

      id = R.id.end_content_barrier;
      Barrier endContentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endContentBarrier == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.prize;
      TextView prize = ViewBindings.findChildViewById(rootView, id);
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

      // All ten lookups succeeded. The root cast requires the layout's top element to be a
      // ConstraintLayout.
      return new LudoLeaderboardUserItemBinding((ConstraintLayout) rootView, avatar, avatarTrophy,
          badRank, clickableView, endContentBarrier, name, prize, rank, score, youIndicator);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. The
    // failure is thrown as a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
