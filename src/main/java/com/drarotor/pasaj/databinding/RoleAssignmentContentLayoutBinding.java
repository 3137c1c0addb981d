/*
 * Binds the role assignment content layout, whose LinearLayout root holds a check box, a
 * description text and a ThemedEditText. Inflate loads the layout and passes it to bind. bind
 * resolves check, description and edit in that order and stops at the first missing one, throwing
 * with its resource name. The root is cast to LinearLayout only after all three are found.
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
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

public final class RoleAssignmentContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final TextView description;

  @NonNull
  public final ThemedEditText edit;

  private RoleAssignmentContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox check, @NonNull TextView description,
      @NonNull ThemedEditText edit) {
    this.rootView = rootView;
    this.check = check;
    this.description = description;
    this.edit = edit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleAssignmentContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleAssignmentContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; addView runs afterwards, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.role_assignment_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleAssignmentContentLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.check;
      // Lookups search below the root, and a child with the right id but a different class fails
      // on the cast, not at the null check.
      AppCompatCheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // If check and description exist but edit does not, id holds edit and the message names it.
      id = R.id.edit;
      ThemedEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the children are
      // found.
      return new RoleAssignmentContentLayoutBinding((LinearLayout) rootView, check, description,
          edit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
