/*
 * Binds the result player row layout, holding its ConstraintLayout root plus an avatar ring, user
 * image, name text and winner cup, each found by id below the root. Inflate loads the layout and
 * defers to bind, which looks up each required child in a fixed order and, at the first absent
 * one, throws naming that id. bg is not a separate view but the same root under a second name.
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
import com.drarotor.pasaj.view.image.RoundedCornersImageView;

public final class ResultPlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarRing;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final RoundedCornersImageView imgUser;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView winnerCup;

  private ResultPlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarRing, @NonNull ConstraintLayout bg,
      @NonNull RoundedCornersImageView imgUser, @NonNull TextView tvUserName,
      @NonNull ImageView winnerCup) {
    this.rootView = rootView;
    this.avatarRing = avatarRing;
    this.bg = bg;
    this.imgUser = imgUser;
    this.tvUserName = tvUserName;
    this.winnerCup = winnerCup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps inflation detached, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.result_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultPlayerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.avatar_ring;
      // findChildViewById searches below the root; a null result jumps to the error path with id
      // still set to avatar_ring.
      ImageView avatarRing = ViewBindings.findChildViewById(rootView, id);
      if (avatarRing == null) {
        break missingId;
      }

      // bg needs no lookup because it is the root; a root that is not a ConstraintLayout fails
      // here with ClassCastException rather than the missing-id message.
      ConstraintLayout bg = (ConstraintLayout) rootView;

      id = R.id.img_user;
      RoundedCornersImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.winner_cup;
      ImageView winnerCup = ViewBindings.findChildViewById(rootView, id);
      if (winnerCup == null) {
        break missingId;
      }

      return new ResultPlayerItemBinding((ConstraintLayout) rootView, avatarRing, bg, imgUser,
          tvUserName, winnerCup);
    }
    // id holds the last id assigned before the break. For example, if img_user is missing, the
    // message names img_user even though avatar_ring was found; getResourceName returns the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
