/*
 * Gives typed access to battleship_leaderboard_description_item, a LinearLayout holding a
 * description, a timer and its label, a prizes RecyclerView and a prizesContainer LinearLayout.
 * inflate creates the tree and passes it to bind. bind checks all five ids in field-name order and
 * builds the binding only when every one resolves. Lookups search the whole subtree beneath the
 * root, so views nested in inner layouts are found as well as direct children.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class BattleshipLeaderboardDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Only the RecyclerView is found here. The binding sets no adapter or layout manager, so the
   * caller must supply both before the list can show items.
   */
  @NonNull
  public final RecyclerView prizes;

  @NonNull
  public final LinearLayout prizesContainer;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView timerLabel;

  private BattleshipLeaderboardDescriptionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull RecyclerView prizes, @NonNull LinearLayout prizesContainer, @NonNull TextView timer, @NonNull TextView timerLabel) {
    this.rootView = rootView;
    this.description = description;
    this.prizes = prizes;
    this.prizesContainer = prizesContainer;
    this.timer = timer;
    this.timerLabel = timerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleshipLeaderboardDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleshipLeaderboardDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The addView below does the attaching when it is
    // requested.
    View root = inflater.inflate(R.layout.battleship_leaderboard_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleshipLeaderboardDescriptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.prizes;
      RecyclerView prizes = ViewBindings.findChildViewById(rootView, id);
      if (prizes == null) {
        break missingId;
      }

      // If description and prizes resolve but prizes_container does not, the block exits with id
      // set to R.id.prizes_container, and timer and timer_label are never looked up.
      id = R.id.prizes_container;
      LinearLayout prizesContainer = ViewBindings.findChildViewById(rootView, id);
      if (prizesContainer == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timer_label;
      TextView timerLabel = ViewBindings.findChildViewById(rootView, id);
      if (timerLabel == null) {
        break missingId;
      }

      // All five views are non-null at this point, which matches the @NonNull fields.
      return new BattleshipLeaderboardDescriptionItemBinding((LinearLayout) rootView, description, prizes, prizesContainer, timer, timerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
