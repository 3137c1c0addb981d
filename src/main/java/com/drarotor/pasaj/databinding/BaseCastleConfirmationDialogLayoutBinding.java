/*
 * Binds the five views of base_castle_confirmation_dialog_layout under a ConstraintLayout root:
 * title, message, icon, a cancel button and an ok button. inflate builds the layout and delegates
 * to bind. bind resolves every view by id and throws if any one is missing. Unlike the bingo
 * binding in this package, both buttons here are therefore guaranteed non-null.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.drarotor.pasaj.R;

public final class BaseCastleConfirmationDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton ok;

  @NonNull
  public final TextView title;

  private BaseCastleConfirmationDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancel, @NonNull ImageView icon, @NonNull TextView message, @NonNull MaterialButton ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.icon = icon;
    this.message = message;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCastleConfirmationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCastleConfirmationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflated root gets layout params that suit it. Attaching
    // happens through addView, so bind always receives the inflated root itself; if the inflater
    // attached the root, it would return the parent instead.
    View root = inflater.inflate(R.layout.base_castle_confirmation_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCastleConfirmationDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field-name order and stop at the first miss. The id left in id is the one
      // that gets reported.
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ok;
      MaterialButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A root of any other type fails
      // here with ClassCastException rather than with the missing-view exception below.
      return new BaseCastleConfirmationDialogLayoutBinding((ConstraintLayout) rootView, cancel, icon, message, ok, title);
    }
    // getResourceName turns the int id into its full name, such as com.drarotor.pasaj:id/ok, so
    // the message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
