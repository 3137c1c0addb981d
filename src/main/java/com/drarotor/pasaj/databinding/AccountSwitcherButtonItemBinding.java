/*
 * Binds the account_switcher_button_item layout, whose root view is itself the MaterialButton.
 * There is no child lookup: bind checks the root for null, casts it and stores it twice, as both
 * root and button. inflate inflates without attaching, optionally adds the root to the parent,
 * then binds.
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

public final class AccountSwitcherButtonItemBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * The same object as rootView, exposed under the button's own name.
   */
  @NonNull
  public final MaterialButton button;

  private AccountSwitcherButtonItemBinding(@NonNull MaterialButton rootView,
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
  public static AccountSwitcherButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSwitcherButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_switcher_button_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSwitcherButtonItemBinding bind(@NonNull View rootView) {
    // Runtime check backing the @NonNull contract; it fails before the cast would.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a MaterialButton.
    MaterialButton button = (MaterialButton) rootView;

    return new AccountSwitcherButtonItemBinding((MaterialButton) rootView, button);
  }
}
