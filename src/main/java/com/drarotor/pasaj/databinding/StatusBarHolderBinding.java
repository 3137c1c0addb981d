/*
 * Binds status_bar_holder, a layout whose only view is its root, and exposes it both through
 * getRoot and as statusBarBackground.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;

public final class StatusBarHolderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Refers to the root view itself; bind passes the same reference for both fields.
   */
  @NonNull
  public final View statusBarBackground;

  private StatusBarHolderBinding(@NonNull View rootView, @NonNull View statusBarBackground) {
    this.rootView = rootView;
    this.statusBarBackground = statusBarBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBarHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusBarHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params, then attaches with addView when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.status_bar_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusBarHolderBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, since @NonNull is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is needed, because both fields are typed as plain View, so any root view class is
    // accepted.
    return new StatusBarHolderBinding(rootView, rootView);
  }
}
