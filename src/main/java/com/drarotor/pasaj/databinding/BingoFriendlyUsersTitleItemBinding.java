/*
 * Holds the bingo_friendly_users_title_item layout, whose root is itself a MaterialButton, so no
 * child lookup is needed. The inflate overloads build the view and pass it to bind, which wraps
 * that single view.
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

public final class BingoFriendlyUsersTitleItemBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton title;

  private BingoFriendlyUsersTitleItemBinding(@NonNull MaterialButton rootView,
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
  public static BingoFriendlyUsersTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoFriendlyUsersTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens in the next step when requested.
    View root = inflater.inflate(R.layout.bingo_friendly_users_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoFriendlyUsersTitleItemBinding bind(@NonNull View rootView) {
    // Despite the NonNull annotation, a null view is rejected with a NullPointerException naming
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title field and the root are the same object, so changes through either affect one
    // button.
    MaterialButton title = (MaterialButton) rootView;

    return new BingoFriendlyUsersTitleItemBinding((MaterialButton) rootView, title);
  }
}
