/*
 * Holds the views of the bingo_leaderboard_item layout: a title, a hint, an icon and two
 * MaterialButtons, prize and rank. inflate builds the tree and hands it to bind, which finds the
 * five children in order and returns a holder or throws for the first missing one. bind can also
 * wrap a tree inflated elsewhere, provided its root is a ConstraintLayout.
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

public final class BingoLeaderboardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton prize;

  @NonNull
  public final MaterialButton rank;

  @NonNull
  public final TextView title;

  private BingoLeaderboardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hint,
      @NonNull ImageView icon, @NonNull MaterialButton prize, @NonNull MaterialButton rank,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.hint = hint;
    this.icon = icon;
    this.prize = prize;
    this.rank = rank;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; it is attached below only on request.
    View root = inflater.inflate(R.layout.bingo_leaderboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoLeaderboardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup stores its id and breaks out of this block, skipping the constructor; for
    // example, with icon absent the hint is found, id becomes R.id.icon and the later lookups
    // never run.
    missingId: {
      TextView hint = ViewBindings.findChildViewById(rootView, R.id.hint);
      if (hint == null) {
        id = R.id.hint;
        break missingId;
      }

      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      // prize and rank must be MaterialButtons in the layout, otherwise the assignment from the
      // generic lookup throws ClassCastException.
      MaterialButton prize = ViewBindings.findChildViewById(rootView, R.id.prize);
      if (prize == null) {
        id = R.id.prize;
        break missingId;
      }

      MaterialButton rank = ViewBindings.findChildViewById(rootView, R.id.rank);
      if (rank == null) {
        id = R.id.rank;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      return new BingoLeaderboardItemBinding((ConstraintLayout) rootView, hint, icon, prize, rank,
          title);
    }
    // Runs only after a break, so id is always set when read here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
