/*
 * Binds the avatar image and its ring image of the snakes_find_opponents_user_item layout under a
 * ConstraintLayout root. Either inflate overload builds the tree and passes it to bind. bind finds
 * both children in order, throws a NullPointerException naming the first one absent, and otherwise
 * stores them with the root in final fields.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class SnakesFindOpponentsUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a CircleImageView in the layout; a plain ImageView under the avatar id fails the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView avatarRing;

  private SnakesFindOpponentsUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView avatarRing) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRing = avatarRing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnakesFindOpponentsUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakesFindOpponentsUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.snakes_find_opponents_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakesFindOpponentsUserItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      // avatar is checked before avatar_ring, so when both are missing the message names avatar.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_ring;
      ImageView avatarRing = ViewBindings.findChildViewById(rootView, id);
      if (avatarRing == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type fails here
      // with a ClassCastException.
      return new SnakesFindOpponentsUserItemBinding((ConstraintLayout) rootView, avatar,
          avatarRing);
    }
    // id still holds the value assigned just before the failed search; with avatar present and
    // avatar_ring absent it is R.id.avatar_ring.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
