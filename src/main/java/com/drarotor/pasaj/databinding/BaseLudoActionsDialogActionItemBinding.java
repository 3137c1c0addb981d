/*
 * Binds a layout that is a single MaterialButton, used both as the root and as the button field.
 * inflate builds it from the layout resource, and bind wraps an existing view without any id
 * lookup.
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

public final class BaseLudoActionsDialogActionItemBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton button;

  private BaseLudoActionsDialogActionItemBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLudoActionsDialogActionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLudoActionsDialogActionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.base_ludo_actions_dialog_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLudoActionsDialogActionItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // button and the root are the same object. A root that is not a MaterialButton throws
    // ClassCastException.
    MaterialButton button = (MaterialButton) rootView;

    return new BaseLudoActionsDialogActionItemBinding((MaterialButton) rootView, button);
  }
}
