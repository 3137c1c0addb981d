/*
 * Wraps a leaderboard title layout whose only view is a MaterialButton, which serves as both the
 * root and the title. inflate builds the layout and passes it to bind. bind only checks the given
 * view for null and casts it, without any child lookups.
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

public final class SnakesLeaderboardTitleItemBinding implements ViewBinding {

  @NonNull
  private final MaterialButton rootView;

  /**
   * Same object as rootView, because the layout has no separate title child.
   */
  @NonNull
  public final MaterialButton title;

  private SnakesLeaderboardTitleItemBinding(@NonNull MaterialButton rootView,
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
  public static SnakesLeaderboardTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakesLeaderboardTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snakes_leaderboard_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakesLeaderboardTitleItemBinding bind(@NonNull View rootView) {
    // Guards against a null argument despite the annotation. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException(
          "rootView");
    }

    // Throws ClassCastException if the root is not a MaterialButton.
    MaterialButton title = (MaterialButton) rootView;

    return new SnakesLeaderboardTitleItemBinding((MaterialButton) rootView, title);
  }
}
