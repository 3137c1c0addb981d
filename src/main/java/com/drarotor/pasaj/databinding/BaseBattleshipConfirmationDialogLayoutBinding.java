/*
 * Binds the views of the base_battleship_confirmation_dialog_layout layout: inflate builds the
 * tree and bind fills the fields from it. The icon, message and title views are required, and bind
 * throws when any of them is absent. The cancel, close and ok views are optional and stay null
 * when the layout lacks them.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.drarotor.pasaj.R;

public final class BaseBattleshipConfirmationDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no cancel view, as are close and ok below, so callers must
   * check it before setting listeners.
   */
  @Nullable
  public final MaterialButton cancel;

  @Nullable
  public final ImageButton close;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @Nullable
  public final MaterialButton ok;

  @NonNull
  public final TextView title;

  private BaseBattleshipConfirmationDialogLayoutBinding(@NonNull ConstraintLayout rootView, @Nullable MaterialButton cancel, @Nullable ImageButton close, @NonNull ImageView icon, @NonNull TextView message, @Nullable MaterialButton ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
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
  public static BaseBattleshipConfirmationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBattleshipConfirmationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_battleship_confirmation_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBattleshipConfirmationDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only the three required views go through the labelled block. Each failed lookup leaves id
    // naming the missing view for the error thrown after the block.
    missingId: {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Optional views are found without touching id, so a missing one is kept as null and never
      // causes the exception.
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);

      ImageButton close = ViewBindings.findChildViewById(rootView, R.id.close);

      MaterialButton ok = ViewBindings.findChildViewById(rootView, R.id.ok);

      // The root is cast, so it must be a ConstraintLayout.
      return new BaseBattleshipConfirmationDialogLayoutBinding((ConstraintLayout) rootView, cancel, close, icon, message, ok, title);
    }
    // getResourceName gives the full package:type/entry name of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
