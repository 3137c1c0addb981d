/*
 * Binds battleship_leaderboard_description_prize_item, a FrameLayout with a single prize TextView.
 * inflate builds the layout and attaches it when asked. bind then resolves the one required child
 * or throws an exception naming its id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class BattleshipLeaderboardDescriptionPrizeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView prize;

  private BattleshipLeaderboardDescriptionPrizeItemBinding(@NonNull FrameLayout rootView, @NonNull TextView prize) {
    this.rootView = rootView;
    this.prize = prize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleshipLeaderboardDescriptionPrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleshipLeaderboardDescriptionPrizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. With a null parent, the root is
    // inflated without layout params from any container.
    View root = inflater.inflate(R.layout.battleship_leaderboard_description_prize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleshipLeaderboardDescriptionPrizeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.prize;
      TextView prize = ViewBindings.findChildViewById(rootView, id);
      if (prize == null) {
        break missingId;
      }

      // The FrameLayout cast holds only if the root element of the layout is that class.
      return new BattleshipLeaderboardDescriptionPrizeItemBinding((FrameLayout) rootView, prize);
    }
    // In this binding, the only id that can reach here is R.id.prize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
