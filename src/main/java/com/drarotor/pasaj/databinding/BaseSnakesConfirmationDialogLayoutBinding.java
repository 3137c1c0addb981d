/*
 * Binds the confirmation dialog layout, a ConstraintLayout root with cancel and ok buttons, an
 * icon, a title and a message. Each inflate overload inflates the layout resource and passes the
 * root to bind. Bind finds every child by ID first and creates the binding only when all five are
 * present, so each field it sets is non-null.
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

public final class BaseSnakesConfirmationDialogLayoutBinding implements ViewBinding {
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

  private BaseSnakesConfirmationDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel, @NonNull ImageView icon, @NonNull TextView message,
      @NonNull MaterialButton ok, @NonNull TextView title) {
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

  /**
   * Searches for cancel, icon, message, ok and title in that order, leaving at the first miss. For
   * example, a layout without ok or title throws naming ok, and title is never looked up.
   */
  @NonNull
  public static BaseSnakesConfirmationDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }

      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        id = R.id.message;
        break missingId;
      }

      MaterialButton ok = ViewBindings.findChildViewById(rootView, R.id.ok);
      if (ok == null) {
        id = R.id.ok;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast throws ClassCastException if
      // the view is not a ConstraintLayout.
      return new BaseSnakesConfirmationDialogLayoutBinding((ConstraintLayout) rootView, cancel,
          icon, message, ok, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseSnakesConfirmationDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the returned view is the layout root that bind expects. With
   * attachToParent true the root is added by hand, which needs a non-null parent.
   */
  @NonNull
  public static BaseSnakesConfirmationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_snakes_confirmation_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
