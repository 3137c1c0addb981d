/*
 * Binds the bingo_profile_request_item layout: a ConstraintLayout root carrying an avatar, name
 * and description texts, and accept and decline buttons. inflate builds the view tree and passes
 * it to bind, which resolves each child by id in a fixed order. The container field is not looked
 * up but taken from the root, so container and getRoot return the same view. A missing child ends
 * binding with a NullPointerException naming that child's resource.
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

public final class BingoProfileRequestItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton decline;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  private BingoProfileRequestItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton accept, @NonNull CircleImageView avatar,
      @NonNull ConstraintLayout container, @NonNull MaterialButton decline,
      @NonNull TextView description, @NonNull TextView name) {
    this.rootView = rootView;
    this.accept = accept;
    this.avatar = avatar;
    this.container = container;
    this.decline = decline;
    this.description = description;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoProfileRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoProfileRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent during inflation, but attaching waits for the explicit
    // addView. That call requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bingo_profile_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoProfileRequestItemBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order accept, avatar, decline, description, name. The first one not
    // found leaves its value in id, and the rest are skipped.
    missingId: {
      id = R.id.accept;
      MaterialButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root layout doubles as the container view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.decline;
      MaterialButton decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // container and rootView are the same object here, so both constructor arguments come from
      // one root. A root that is not a ConstraintLayout throws a ClassCastException.
      return new BingoProfileRequestItemBinding((ConstraintLayout) rootView, accept, avatar,
          container, decline, description, name);
    }
    // Reached only through a break, so id is the first of the five ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
