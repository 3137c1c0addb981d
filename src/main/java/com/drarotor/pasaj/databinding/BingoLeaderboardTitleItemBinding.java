/*
 * Holds the bingo_leaderboard_title_item layout, whose root is a single MaterialButton exposed
 * both as the root and as title. The inflate overloads build it and bind wraps it without
 * searching children.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class BingoLeaderboardTitleItemBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton title;

  private BingoLeaderboardTitleItemBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoLeaderboardTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoLeaderboardTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bingo_leaderboard_title_item, parent, false);
    // A true attachToParent with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoLeaderboardTitleItemBinding bind(@NonNull View rootView) {
    // Null is checked explicitly despite the NonNull annotation, giving a message that names
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is not a MaterialButton.
    MaterialButton title = (MaterialButton) rootView;

    return new BingoLeaderboardTitleItemBinding((MaterialButton) rootView, title);
  }
}
