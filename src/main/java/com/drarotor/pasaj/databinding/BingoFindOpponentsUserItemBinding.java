/*
 * Binds a find-opponents user item whose root is a ConstraintLayout holding an avatar, a ring
 * image around it and a user name. inflate builds the tree and hands it to bind. bind looks up
 * avatar, avatar_ring and user_name in that order and either returns the binding or throws, naming
 * the first one not found.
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

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class BingoFindOpponentsUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView avatarRing;

  @NonNull
  public final TextView userName;

  private BingoFindOpponentsUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView avatarRing, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRing = avatarRing;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoFindOpponentsUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoFindOpponentsUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it below on request, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.bingo_find_opponents_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoFindOpponentsUserItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // id is set before each search, so a break leaves it on the failed view. For example, with
    // avatar present and avatar_ring absent, the second lookup returns null and the message names
    // avatar_ring, even if user_name is also absent.
    missingId: {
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

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all three children are found.
      return new BingoFindOpponentsUserItemBinding((ConstraintLayout) rootView, avatar, avatarRing,
          userName);
    }
    // getResourceName gives the full resource name for the message and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
