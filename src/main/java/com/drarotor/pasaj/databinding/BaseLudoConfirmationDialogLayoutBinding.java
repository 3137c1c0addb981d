/*
 * Holds typed references to the eight child views of the confirmation-dialog layout under its
 * ConstraintLayout root: two buttons inside a container, a cancel and an ok button, an icon, a
 * title, a message and a helper view. Each inflate overload inflates the layout resource and
 * passes the new root to bind. Bind finds every view by ID before building the binding, so a
 * missing view fails right away with its ID name instead of failing later as a null field.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class BaseLudoConfirmationDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton background;

  @NonNull
  public final FrameLayout backgroundContainer;

  @NonNull
  public final MaterialButton cancel;

  /**
   * Typed only as View, so any more specific API needs a cast by the caller.
   */
  @NonNull
  public final View constraintHelper;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton ok;

  @NonNull
  public final TextView title;

  private BaseLudoConfirmationDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton background, @NonNull FrameLayout backgroundContainer,
      @NonNull MaterialButton cancel, @NonNull View constraintHelper, @NonNull ImageView icon,
      @NonNull TextView message, @NonNull MaterialButton ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundContainer = backgroundContainer;
    this.cancel = cancel;
    this.constraintHelper = constraintHelper;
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
   * Looks the views up in a fixed order: background, background_container, cancel,
   * constraint_helper, icon, message, ok, title. Only the first missing ID is reported, and no
   * later lookups run. For example, if both icon and title are absent, the exception names icon
   * and title is never searched for.
   */
  @NonNull
  public static BaseLudoConfirmationDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      MaterialButton background = ViewBindings.findChildViewById(rootView, R.id.background);
      if (background == null) {
        id = R.id.background;
        break missingId;
      }

      FrameLayout backgroundContainer = ViewBindings.findChildViewById(rootView, R.id.background_container);
      if (backgroundContainer == null) {
        id = R.id.background_container;
        break missingId;
      }

      MaterialButton cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }

      View constraintHelper = ViewBindings.findChildViewById(rootView, R.id.constraint_helper);
      if (constraintHelper == null) {
        id = R.id.constraint_helper;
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

      // Each found view has already been checked for null, so all fields are non-null. The root
      // cast throws ClassCastException if the view is not a ConstraintLayout.
      return new BaseLudoConfirmationDialogLayoutBinding((ConstraintLayout) rootView, background,
          backgroundContainer, cancel, constraintHelper, icon, message, ok, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent, so the layout's root layout attributes have no parent to resolve
   * against, and the caller must attach the root itself.
   */
  @NonNull
  public static BaseLudoConfirmationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLudoConfirmationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root, which bind needs.
    // Attaching is done by hand on the next lines, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.base_ludo_confirmation_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
