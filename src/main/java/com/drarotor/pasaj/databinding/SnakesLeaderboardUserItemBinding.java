/*
 * Binds a leaderboard user row to its views: a CircleImageView avatar, the avatarTrophy and
 * badRank images, the name, rank and score texts, and the prize and youIndicator buttons, all
 * inside a ConstraintLayout root. The inflate overloads build the layout from its resource and
 * pass the root to bind, which also accepts a view that is already inflated. bind resolves the
 * eight children one at a time in a fixed order and throws on the first one that is absent, so
 * every field of a constructed binding is non-null. The lookup's generic return is cast to each
 * field's declared type, so the layout must declare matching view classes under these ids.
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
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class SnakesLeaderboardUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView score;

  @NonNull
  public final MaterialButton youIndicator;

  private SnakesLeaderboardUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView avatarTrophy,
      @NonNull ImageView badRank, @NonNull TextView name, @NonNull MaterialButton prize,
      @NonNull TextView rank, @NonNull TextView score, @NonNull MaterialButton youIndicator) {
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
  public static SnakesLeaderboardUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakesLeaderboardUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating rather than by the inflater, and the parent is
    // used only to give the root fitting layout params.
    View root = inflater.inflate(R.layout.snakes_leaderboard_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakesLeaderboardUserItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each null result jumps past the constructor to the error path below, leaving id set to the
    // view that was not found. Views checked earlier in the sequence are reported first.
    missingId: {
      id = R.id.avatar;
      // If the view under this id is not a CircleImageView, the assignment fails with
      // ClassCastException instead of the missing-view error.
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

      // Reached only when all eight lookups succeeded. The root cast fails if the top element of
      // the layout is not a ConstraintLayout.
      return new SnakesLeaderboardUserItemBinding((ConstraintLayout) rootView, avatar, avatarTrophy,
          badRank, name, prize, rank, score, youIndicator);
    }
    // Example: if avatar through rank are all found but score is missing, id equals R.id.score,
    // and the exception message is the fixed prefix followed by the name of the score resource. If
    // several views are missing, only the first in lookup order appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
