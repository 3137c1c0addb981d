/*
 * Wraps the ludo_leaderboard_description_prize_item layout, whose root is itself the only bound
 * view, a TextView. Both inflate overloads delegate to bind, which does no ID lookup and simply
 * casts the root.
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

public final class LudoLeaderboardDescriptionPrizeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView prize;

  private LudoLeaderboardDescriptionPrizeItemBinding(@NonNull TextView rootView,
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
  public static LudoLeaderboardDescriptionPrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoLeaderboardDescriptionPrizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ludo_leaderboard_description_prize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoLeaderboardDescriptionPrizeItemBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, so this explicit check fails early with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the prize field are the same object. A root of any other view type fails here
    // with ClassCastException.
    TextView prize = (TextView) rootView;

    return new LudoLeaderboardDescriptionPrizeItemBinding((TextView) rootView, prize);
  }
}
