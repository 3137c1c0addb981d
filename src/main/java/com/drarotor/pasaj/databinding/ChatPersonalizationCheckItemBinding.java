/*
 * Binds chat_personalization_check_item, where the inflated root is the MaterialCheckBox itself.
 * inflate hands that root to bind, which rejects null, casts it and stores it twice, as the root
 * and as the check field.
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

public final class ChatPersonalizationCheckItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCheckBox rootView;

  /**
   * Same instance as rootView, so state read or changed through either refers to one checkbox.
   */
  @NonNull
  public final MaterialCheckBox check;

  private ChatPersonalizationCheckItemBinding(@NonNull MaterialCheckBox rootView,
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
  public static ChatPersonalizationCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPersonalizationCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_personalization_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPersonalizationCheckItemBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException naming rootView; any other view type fails at the
    // cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialCheckBox check = (MaterialCheckBox) rootView;

    return new ChatPersonalizationCheckItemBinding((MaterialCheckBox) rootView, check);
  }
}
