/*
 * Binds the group_info_header_item layout to typed fields for an avatar, two buttons and a name
 * text. inflate builds the view tree from the resource and hands its root to bind. bind checks
 * four ids in order, constructs the binding only when all are present, and otherwise throws naming
 * the first one missing.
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
import com.drarotor.pasaj.view.image.CircleImageView;

public final class GroupInfoHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final MaterialButton edit;

  @NonNull
  public final MaterialButton invitationLink;

  @NonNull
  public final TextView name;

  /**
   * Reached only from bind once all four children have been found, so no field is ever null.
   */
  private GroupInfoHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull MaterialButton edit,
      @NonNull MaterialButton invitationLink, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.edit = edit;
    this.invitationLink = invitationLink;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupInfoHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned View the layout's root while still applying
    // the parent's layout params. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.group_info_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A lookup that returns null breaks out here with id still set to that lookup's id, so the
    // message names the exact missing view.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // edit and invitationLink are both typed MaterialButton. A plain Button at either id would
      // fail the cast at assignment with ClassCastException rather than return null.
      id = R.id.edit;
      MaterialButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.invitation_link;
      MaterialButton invitationLink = ViewBindings.findChildViewById(rootView, id);
      if (invitationLink == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Binding a tree from another layout fails here
      // if no child lookup failed first.
      return new GroupInfoHeaderItemBinding((ConstraintLayout) rootView, avatar, edit, invitationLink,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
