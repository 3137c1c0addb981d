/*
 * Binds the ludo_friendly_user_item layout to typed fields: an avatar, a clickable button, two
 * text views and a selection image under a ConstraintLayout root. A caller gets a binding either
 * through inflate, which inflates the layout and forwards its root to bind, or by passing bind a
 * root it already has. bind looks up avatar, clickable_view, name, selection and username in turn.
 * The first one that cannot be found aborts the bind with a NullPointerException naming it, so no
 * partly filled binding is returned.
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
import com.drarotor.pasaj.view.image.CircleImageView;

public final class LudoFriendlyUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final MaterialButton clickableView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView selection;

  @NonNull
  public final TextView username;

  private LudoFriendlyUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull MaterialButton clickableView,
      @NonNull ConstraintLayout container, @NonNull TextView name, @NonNull ImageView selection,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clickableView = clickableView;
    this.container = container;
    this.name = name;
    this.selection = selection;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoFriendlyUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoFriendlyUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root's layout params suit it, and attaches only when asked.
    // If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.ludo_friendly_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoFriendlyUserItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.avatar;
      // The lookup result is assigned directly to CircleImageView, so a view with this ID but a
      // different class fails with ClassCastException at this assignment. A missing avatar leaves
      // id at R.id.avatar and jumps to the error path.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      MaterialButton clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      // container is the root cast, not a looked-up child, so it is the same object that getRoot()
      // returns.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selection;
      ImageView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new LudoFriendlyUserItemBinding((ConstraintLayout) rootView, avatar, clickableView,
          container, name, selection, username);
    }
    // This line runs only after a break. For example, if name is found but selection is not, the
    // message gives the resource name of R.id.selection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
