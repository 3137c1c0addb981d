/*
 * Holds typed references to the five named views of the bingo_profile_header_item layout under a
 * ConstraintLayout root: a circular avatar, its ring, crown and vip images, and a nested
 * free-match ConstraintLayout. Inflation and binding share one path. inflate creates the tree and
 * hands it to bind, which looks up each view by id in a fixed order and either builds the holder
 * or fails on the first missing view.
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

public final class BingoProfileHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView avatarRing;

  @NonNull
  public final ImageView crown;

  @NonNull
  public final ConstraintLayout freeMatch;

  @NonNull
  public final ImageView vip;

  private BingoProfileHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView avatarRing, @NonNull ImageView crown,
      @NonNull ConstraintLayout freeMatch, @NonNull ImageView vip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRing = avatarRing;
    this.crown = crown;
    this.freeMatch = freeMatch;
    this.vip = vip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so inflation can build matching layout params. Adding happens
    // separately, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.bingo_profile_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoProfileHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id and the rest are not tried, so the exception reports
    // only one absent view even if several are missing.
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

      id = R.id.crown;
      ImageView crown = ViewBindings.findChildViewById(rootView, id);
      if (crown == null) {
        break missingId;
      }

      id = R.id.free_match;
      ConstraintLayout freeMatch = ViewBindings.findChildViewById(rootView, id);
      if (freeMatch == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a ConstraintLayout fails here with a
      // ClassCastException rather than the missing-view exception.
      return new BingoProfileHeaderItemBinding((ConstraintLayout) rootView, avatar, avatarRing,
          crown, freeMatch, vip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
