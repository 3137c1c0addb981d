/*
 * Holds typed references to the views of the ludo_game_result_user_item layout: an avatar with a
 * trophy image, a name, a rank, a prize button and a clickable overlay. Callers either inflate the
 * layout through one of the two inflate overloads or pass an already inflated root to bind, and
 * both inflate paths end in bind. bind looks up every required child by ID and builds the instance
 * only when all six are found. Otherwise it throws an exception that names the first missing ID.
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

public final class LudoGameResultUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView avatarTrophy;

  /**
   * Typed only as View, so any view class carrying the clickable_view ID satisfies the lookup.
   */
  @NonNull
  public final View clickableView;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialButton prize;

  @NonNull
  public final TextView rank;

  private LudoGameResultUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView avatarTrophy,
      @NonNull View clickableView, @NonNull TextView name, @NonNull MaterialButton prize,
      @NonNull TextView rank) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarTrophy = avatarTrophy;
    this.clickableView = clickableView;
    this.name = name;
    this.prize = prize;
    this.rank = rank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoGameResultUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoGameResultUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params for the root.
    // The add is done separately below, so the returned view is always the inflated item rather
    // than the parent.
    View root = inflater.inflate(R.layout.ludo_game_result_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoGameResultUserItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before the lookup, so breaking out leaves id holding the first view
    // that was not found, and the error after the block names it.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_trophy;
      ImageView avatarTrophy = ViewBindings.findChildViewById(rootView, id);
      if (avatarTrophy == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.prize;
      MaterialButton prize = ViewBindings.findChildViewById(rootView, id);
      if (prize == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new LudoGameResultUserItemBinding((ConstraintLayout) rootView, avatar, avatarTrophy,
          clickableView, name, prize, rank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
