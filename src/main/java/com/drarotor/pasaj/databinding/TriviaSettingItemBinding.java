/*
 * Binds the setting item layout, whose whole tree is one MaterialCheckBox; the root and the check
 * field refer to that single view, so bind does no id lookup and cannot fail on a missing child.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.drarotor.pasaj.R;

public final class TriviaSettingItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCheckBox rootView;

  @NonNull
  public final MaterialCheckBox check;

  private TriviaSettingItemBinding(@NonNull MaterialCheckBox rootView,
      @NonNull MaterialCheckBox check) {
    this.rootView = rootView;
    this.check = check;
  }

  @Override
  @NonNull
  public MaterialCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaSettingItemBinding bind(@NonNull View rootView) {
    // Null input throws NullPointerException("rootView") before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialCheckBox throws ClassCastException here.
    MaterialCheckBox check = (MaterialCheckBox) rootView;

    return new TriviaSettingItemBinding((MaterialCheckBox) rootView, check);
  }

  @NonNull
  public static TriviaSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.trivia_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
