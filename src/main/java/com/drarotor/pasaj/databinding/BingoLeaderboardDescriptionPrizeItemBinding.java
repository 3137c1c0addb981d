/*
 * Holds the bingo_leaderboard_description_prize_item layout, whose root is a lone TextView exposed
 * as prize. The inflate overloads build it and bind wraps it without any child lookup.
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

public final class BingoLeaderboardDescriptionPrizeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView prize;

  private BingoLeaderboardDescriptionPrizeItemBinding(@NonNull TextView rootView,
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
  public static BingoLeaderboardDescriptionPrizeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoLeaderboardDescriptionPrizeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bingo_leaderboard_description_prize_item, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoLeaderboardDescriptionPrizeItemBinding bind(@NonNull View rootView) {
    // A null argument is rejected explicitly even though the parameter is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast; prize and the root end up as the same object.
    TextView prize = (TextView) rootView;

    return new BingoLeaderboardDescriptionPrizeItemBinding((TextView) rootView, prize);
  }
}
