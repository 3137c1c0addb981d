/*
 * Binds one action row layout, a ConstraintLayout with a title text view and a SnakesSwitch
 * toggle. Each inflate overload inflates the row resource and passes the root to bind. Bind looks
 * up both children by ID and returns a binding only when both exist, otherwise it throws with the
 * name of the first missing ID.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.swiitch.SnakesSwitch;

public final class BaseSnakesActionsDialogActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final SnakesSwitch toggle;

  private BaseSnakesActionsDialogActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull SnakesSwitch toggle) {
    this.rootView = rootView;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks title before toggle. A layout lacking both reports only title, since the method leaves
   * at the first miss. The ID's resource name, not its number, is what appears in the message.
   */
  @NonNull
  public static BaseSnakesActionsDialogActionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      SnakesSwitch toggle = ViewBindings.findChildViewById(rootView, R.id.toggle);
      if (toggle == null) {
        id = R.id.toggle;
        break missingId;
      }

      // The cast throws ClassCastException unless the root view is a ConstraintLayout.
      return new BaseSnakesActionsDialogActionItemBinding((ConstraintLayout) rootView, title,
          toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseSnakesActionsDialogActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so bind receives the row root, then adds it to parent only when asked. That
   * path requires parent to be non-null.
   */
  @NonNull
  public static BaseSnakesActionsDialogActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_snakes_actions_dialog_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
