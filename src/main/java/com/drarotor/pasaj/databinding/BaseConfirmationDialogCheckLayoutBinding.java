/*
 * Binds a layout whose root view is itself the checkbox, so there are no children to look up. bind
 * only type-checks and stores that view. inflate builds it from the layout resource and hands it
 * to bind, and bind also accepts an existing view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;

public final class BaseConfirmationDialogCheckLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  @NonNull
  public final AppCompatCheckBox check;

  private BaseConfirmationDialogCheckLayoutBinding(@NonNull AppCompatCheckBox rootView,
      @NonNull AppCompatCheckBox check) {
    this.rootView = rootView;
    this.check = check;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseConfirmationDialogCheckLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseConfirmationDialogCheckLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.base_confirmation_dialog_check_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseConfirmationDialogCheckLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // check and the root are the same object. A root that is not an AppCompatCheckBox throws
    // ClassCastException here.
    AppCompatCheckBox check = (AppCompatCheckBox) rootView;

    return new BaseConfirmationDialogCheckLayoutBinding((AppCompatCheckBox) rootView, check);
  }
}
