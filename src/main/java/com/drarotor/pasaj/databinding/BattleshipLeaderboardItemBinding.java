/*
 * Wraps the battleship_leaderboard_item layout so callers reach its views through typed final
 * fields instead of looking them up by id. Either inflate overload builds the view tree and passes
 * it to bind. bind finds each required child in a fixed order and constructs the binding only once
 * all of them are present. The first absent id ends the search with an exception that names it.
 * The container field is the root itself, not a separate child.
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

public final class BattleshipLeaderboardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton clickableView;

  /**
   * Same object as rootView: bind casts the root to this type rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout container;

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

  private BattleshipLeaderboardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton clickableView, @NonNull ConstraintLayout container,
      @NonNull TextView hint, @NonNull ImageView icon, @NonNull MaterialButton prize,
      @NonNull MaterialButton rank, @NonNull TextView title) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.container = container;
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
  public static BattleshipLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so its layout
    // attributes wait until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleshipLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params for the root.
    // Attaching is done by the explicit addView below, never by the inflater, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.battleship_leaderboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleshipLeaderboardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clickable_view;
      // findChildViewById searches the children of rootView and their descendants. If both hint
      // and icon were missing, hint would be reported, because the lookups stop at the first
      // failure.
      MaterialButton clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this throws ClassCastException rather than
      // the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      return new BattleshipLeaderboardItemBinding((ConstraintLayout) rootView, clickableView,
          container, hint, icon, prize, rank, title);
    }
    // Reached only by a break, so id holds the resource id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
