/*
 * Binds one leaderboard row layout to typed references for its hint and title texts, its icon
 * image, and its prize and rank buttons. Callers use one of the inflate overloads, which inflate
 * the layout resource and then hand the root to bind, or they call bind directly on a view
 * inflated elsewhere. bind resolves every child by id in a fixed order and throws on the first one
 * that is absent, so a constructed binding holds all five views plus the root. getRoot returns the
 * ConstraintLayout at the top of the layout.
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

public final class SnakesLeaderboardItemBinding implements ViewBinding {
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

  private SnakesLeaderboardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hint,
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
  public static SnakesLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to turn them into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakesLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only in the next step. The
    // parent is still passed so the root gets layout params that match the parent's type.
    View root = inflater.inflate(R.layout.snakes_leaderboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakesLeaderboardItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, which
    // skips the constructor. Lookups run in the order below, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.prize;
      MaterialButton prize = ViewBindings.findChildViewById(rootView, id);
      if (prize == null) {
        break missingId;
      }

      id = R.id.rank;
      MaterialButton rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new SnakesLeaderboardItemBinding((ConstraintLayout) rootView, hint, icon, prize, rank,
          title);
    }
    // Example: if hint, icon and prize are found but rank is not, id holds R.id.rank here, and the
    // message ends with that id's full resource name in package:id/rank form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
