/*
 * Binds the checkbox-and-hint layout. inflate turns the layout resource into views, and bind finds
 * the check and hint children below the LinearLayout root and keeps them as final fields. Callers
 * use inflate when the views must be created, or bind when they already exist. Both paths end in
 * bind, which fails at once if a child is missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class BaseConfirmationDialogCheckHintLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final TextView hint;

  private BaseConfirmationDialogCheckHintLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox check, @NonNull TextView hint) {
    this.rootView = rootView;
    this.check = check;
    this.hint = hint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseConfirmationDialogCheckHintLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseConfirmationDialogCheckHintLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the view
    // detached. Because the view is then added by hand, attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.base_confirmation_dialog_check_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseConfirmationDialogCheckHintLayoutBinding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message.
    int id;
    // Lookups run in field order, and the first null jumps past the return. If check is found but
    // hint is not, id holds R.id.hint and the message names that entry.
    missingId: {
      id = R.id.check;
      AppCompatCheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // instead of the missing-view error.
      return new BaseConfirmationDialogCheckHintLayoutBinding((LinearLayout) rootView, check, hint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
