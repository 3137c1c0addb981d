/*
 * Binds the notification_action_item layout, a ConstraintLayout root holding a clickable view and
 * a text view. inflate builds the tree and delegates to bind. bind looks up action_button, takes
 * the root itself as actionContainer, and then looks up action_text. A missing child produces an
 * exception naming its ID, and a root of the wrong type produces a ClassCastException.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class NotificationActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View members such as click listeners are usable without a cast.
   */
  @NonNull
  public final View actionButton;

  /**
   * The same object as rootView, since bind assigns the root to it directly.
   */
  @NonNull
  public final ConstraintLayout actionContainer;

  @NonNull
  public final AppCompatTextView actionText;

  private NotificationActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionButton, @NonNull ConstraintLayout actionContainer,
      @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionContainer = actionContainer;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and the view is not attached here.
    View root = inflater.inflate(R.layout.notification_action_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationActionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.action_button;
      View actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
      if (actionButton == null) {
        break missingId;
      }

      // The cast sits between the two lookups. If action_button is missing, the missing-ID error
      // wins. If only the root type is wrong, this line throws ClassCastException before
      // action_text is checked.
      ConstraintLayout actionContainer = (ConstraintLayout) rootView;

      id = R.id.action_text;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, R.id.action_text);
      if (actionText == null) {
        break missingId;
      }

      return new NotificationActionItemBinding((ConstraintLayout) rootView, actionButton,
          actionContainer, actionText);
    }
    // Converts the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
