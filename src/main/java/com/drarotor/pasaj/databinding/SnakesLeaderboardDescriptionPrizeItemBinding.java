/*
 * Binds the leaderboard prize item layout, whose root is a TextView exposed as prize, so prize and
 * getRoot return the same view. inflate loads the layout and bind wraps the root without searching
 * for any child.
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

public final class SnakesLeaderboardDescriptionPrizeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView prize;

  private SnakesLeaderboardDescriptionPrizeItemBinding(@NonNull TextView rootView,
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
  public static SnakesLeaderboardDescriptionPrizeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the text view gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakesLeaderboardDescriptionPrizeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below when requested.
    View root = inflater.inflate(R.layout.snakes_leaderboard_description_prize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakesLeaderboardDescriptionPrizeItemBinding bind(@NonNull View rootView) {
    // A null root throws here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the prize view itself. A root that is not a TextView throws ClassCastException
    // here.
    TextView prize = (TextView) rootView;

    return new SnakesLeaderboardDescriptionPrizeItemBinding((TextView) rootView, prize);
  }
}
