/*
 * Binds the ludo_profile_request_item layout to typed fields: inflate builds the view tree and
 * hands its root to bind, which looks up each required child by id and either builds the holder or
 * throws, naming the first missing id. The root ConstraintLayout is held twice, as the private
 * rootView returned by getRoot and as the public container field, so both refer to one object.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class LudoProfileRequestItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final MaterialButton background;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton decline;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  private LudoProfileRequestItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton accept, @NonNull CircleImageView avatar,
      @NonNull MaterialButton background, @NonNull ConstraintLayout container,
      @NonNull ImageButton decline, @NonNull TextView description, @NonNull TextView name) {
    this.rootView = rootView;
    this.accept = accept;
    this.avatar = avatar;
    this.background = background;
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
  public static LudoProfileRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is not
    // attached; callers that need those params should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoProfileRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps parent-derived layout
    // params while making inflate return the item root itself, which bind needs; with true it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.ludo_profile_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoProfileRequestItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the first
    // child not found in this order; for example, if avatar is missing, accept has passed, id
    // equals R.id.avatar, and the exception names that id.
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

      id = R.id.background;
      MaterialButton background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root itself serves as container; this cast throws ClassCastException unless rootView
      // is a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.decline;
      ImageButton decline = ViewBindings.findChildViewById(rootView, id);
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

      return new LudoProfileRequestItemBinding((ConstraintLayout) rootView, accept, avatar,
          background, container, decline, description, name);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
