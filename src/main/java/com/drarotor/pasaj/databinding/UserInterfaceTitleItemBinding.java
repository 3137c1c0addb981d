/*
 * Holds the perks button and title text of a section title layout under a ConstraintLayout root.
 * inflate creates the layout and passes the root to bind. bind finds both children by id and
 * throws naming the first one absent, checking perks before title.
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

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class UserInterfaceTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton perks;

  @NonNull
  public final TextView title;

  /**
   * Private; bind calls it only after both lookups return non-null views.
   */
  private UserInterfaceTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton perks, @NonNull TextView title) {
    this.rootView = rootView;
    this.perks = perks;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInterfaceTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInterfaceTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this step. Attaching follows when asked, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.user_interface_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInterfaceTitleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each search, so a break leaves it naming the absent view. If perks is
    // missing, title is not searched.
    missingId: {
      id = R.id.perks;
      MaterialButton perks = ViewBindings.findChildViewById(rootView, id);
      if (perks == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new UserInterfaceTitleItemBinding((ConstraintLayout) rootView, perks, title);
    }
    // Names the missing view in the exception message by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
