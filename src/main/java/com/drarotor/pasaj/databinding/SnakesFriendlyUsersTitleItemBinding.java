/*
 * Binds the friendly-users title layout, whose root is itself a MaterialButton, so title and
 * getRoot return the same object. inflate loads the layout and bind wraps the resulting view
 * without searching for any child.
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

public final class SnakesFriendlyUsersTitleItemBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton title;

  private SnakesFriendlyUsersTitleItemBinding(@NonNull MaterialButton rootView,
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
  public static SnakesFriendlyUsersTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the button gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakesFriendlyUsersTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done separately so that one path
    // serves both cases.
    View root = inflater.inflate(R.layout.snakes_friendly_users_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakesFriendlyUsersTitleItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup because the root is the title itself. A root of any other type throws
    // ClassCastException here.
    MaterialButton title = (MaterialButton) rootView;

    return new SnakesFriendlyUsersTitleItemBinding((MaterialButton) rootView, title);
  }
}
