/*
 * Wraps an inflated castle invasion list row so its avatar, row label and castle name are
 * reachable through typed fields. Both inflate overloads build R.layout.castle_invasion_list_item
 * and pass the root to bind. bind searches the three children in order and throws a
 * NullPointerException naming the first one it cannot find. The root ConstraintLayout is also
 * exposed as bgParent.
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
import com.drarotor.pasaj.view.image.CircleImageView;

public final class CastleInvasionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Holds the root layout itself, the same object that getRoot returns, because bind assigns the
   * cast root to both.
   */
  @NonNull
  public final ConstraintLayout bgParent;

  @NonNull
  public final TextView row;

  @NonNull
  public final TextView tvCastleName;

  private CastleInvasionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ConstraintLayout bgParent, @NonNull TextView row,
      @NonNull TextView tvCastleName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgParent = bgParent;
    this.row = row;
    this.tvCastleName = tvCastleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastleInvasionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastleInvasionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params while leaving the root
    // detached. addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.castle_invasion_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastleInvasionListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out with id still naming that view. For example, if avatar is found but
    // row is not, tv_castle_name is never searched and the message names row.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // bgParent is the root cast to ConstraintLayout rather than a searched child, so it never
      // triggers the missing-view exception.
      ConstraintLayout bgParent = (ConstraintLayout) rootView;

      id = R.id.row;
      TextView row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.tv_castle_name;
      TextView tvCastleName = ViewBindings.findChildViewById(rootView, id);
      if (tvCastleName == null) {
        break missingId;
      }

      return new CastleInvasionListItemBinding((ConstraintLayout) rootView, avatar, bgParent, row,
          tvCastleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
