/*
 * Wraps a layout whose root is a single TextView and exposes it both as the root and as prize; no
 * child lookup happens.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;

public final class WrongwayLeaderboardDescriptionPrizeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so changing prize changes the root.
   */
  @NonNull
  public final TextView prize;

  private WrongwayLeaderboardDescriptionPrizeItemBinding(@NonNull TextView rootView,
      @NonNull TextView prize) {
    this.rootView = rootView;
    this.prize = prize;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongwayLeaderboardDescriptionPrizeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongwayLeaderboardDescriptionPrizeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wrongway_leaderboard_description_prize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongwayLeaderboardDescriptionPrizeItemBinding bind(@NonNull View rootView) {
    // Without this check the casts below would accept null and yield a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the prize text, so a root of any other view type throws
    // ClassCastException.
    TextView prize = (TextView) rootView;

    return new WrongwayLeaderboardDescriptionPrizeItemBinding((TextView) rootView, prize);
  }
}
