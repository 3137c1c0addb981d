/*
 * Wraps a layout whose root is a single MaterialButton, exposed as suggestion. inflate inflates
 * the layout and passes the root to bind, which casts it without any child lookup, so getRoot and
 * suggestion return the same button.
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

public final class RegisterUsernameSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton suggestion;

  private RegisterUsernameSuggestionItemBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton suggestion) {
    this.rootView = rootView;
    this.suggestion = suggestion;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterUsernameSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterUsernameSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_username_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterUsernameSuggestionItemBinding bind(@NonNull View rootView) {
    // Rejected here because a null would pass the cast and yield a binding whose fields are null;
    // the annotation alone does not stop it at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MaterialButton.
    MaterialButton suggestion = (MaterialButton) rootView;

    return new RegisterUsernameSuggestionItemBinding((MaterialButton) rootView, suggestion);
  }
}
