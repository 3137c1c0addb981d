/*
 * Wraps the speed_dial_button_item layout, whose root is itself a SpeedDialButton, so bind needs
 * no child lookups and only casts the inflated view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.speeddial.SpeedDialButton;

public final class SpeedDialButtonItemBinding implements ViewBinding {
  @NonNull
  private final SpeedDialButton rootView;

  /**
   * The same object as rootView; the layout has no separate child to resolve.
   */
  @NonNull
  public final SpeedDialButton button;

  private SpeedDialButtonItemBinding(@NonNull SpeedDialButton rootView,
      @NonNull SpeedDialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public SpeedDialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedDialButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedDialButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.speed_dial_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedDialButtonItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a SpeedDialButton; this one reference fills
    // both fields.
    SpeedDialButton button = (SpeedDialButton) rootView;

    return new SpeedDialButtonItemBinding((SpeedDialButton) rootView, button);
  }
}
