/*
 * Wraps a layout whose root is a single MaterialButton, exposed both as the root and as title;
 * bind does no child lookups.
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

public final class WrongwayLeaderboardTitleItemBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Same object as rootView, so changes made through title apply to the root.
   */
  @NonNull
  public final MaterialButton title;

  private WrongwayLeaderboardTitleItemBinding(@NonNull MaterialButton rootView,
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
  public static WrongwayLeaderboardTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongwayLeaderboardTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wrongway_leaderboard_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongwayLeaderboardTitleItemBinding bind(@NonNull View rootView) {
    // Rejects null up front, because the casts below would let null through and build a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title itself, so any root type other than MaterialButton throws
    // ClassCastException here.
    MaterialButton title = (MaterialButton) rootView;

    return new WrongwayLeaderboardTitleItemBinding((MaterialButton) rootView, title);
  }
}
