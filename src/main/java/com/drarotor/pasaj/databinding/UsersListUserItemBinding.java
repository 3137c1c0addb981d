/*
 * Binds the users_list_user_item row layout, whose root must be a ConstraintLayout. The root holds
 * an avatar, two text views, a follow button and a remove button. inflate creates the row,
 * attaches it to a parent only on request, and hands it to bind. bind resolves the five children
 * in a fixed order, then either returns them together or throws, naming the first id that is
 * absent.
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
import com.drarotor.pasaj.view.button.InaccessibleFloatingActionButton;
import com.drarotor.pasaj.view.button.InaccessibleMaterialButton;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class UsersListUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView detail;

  @NonNull
  public final InaccessibleMaterialButton follow;

  @NonNull
  public final InaccessibleFloatingActionButton remove;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances exist only after bind has found every child, which
   * keeps each field non-null.
   */
  private UsersListUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView detail,
      @NonNull InaccessibleMaterialButton follow, @NonNull InaccessibleFloatingActionButton remove,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.detail = detail;
    this.follow = follow;
    this.remove = remove;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersListUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's XML layout params are not applied and the row is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersListUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row layout params from that container
    // without adding it. The addView below is the only attach step, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.users_list_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersListUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.follow;
      // A view with this id that belongs to a different class makes the cast throw
      // ClassCastException instead of the missing-id exception.
      InaccessibleMaterialButton follow = (InaccessibleMaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.remove;
      InaccessibleFloatingActionButton remove = (InaccessibleFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException rather than with the
      // missing-id message.
      return new UsersListUserItemBinding((ConstraintLayout) rootView, avatar, detail, follow,
          remove, title);
    }
    // id still holds the id that failed, so the message names it. For example, a row lacking only
    // remove reports a name ending in id/remove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
