/*
 * Binds a profile request row to its accept button, decline image button, CircleImageView avatar,
 * and name and description texts, together with its ConstraintLayout root, which is also exposed
 * as container. The inflate overloads build the layout and hand it to bind, which can also be
 * given a view that is already inflated. bind resolves the children in a fixed order, casts the
 * root along the way, and throws on the first child that is absent, so every field of a
 * constructed binding is set.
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
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class SnakesProfileRequestItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Same object as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton decline;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  private SnakesProfileRequestItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton accept, @NonNull CircleImageView avatar,
      @NonNull ConstraintLayout container, @NonNull ImageButton decline,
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
  public static SnakesProfileRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakesProfileRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left out of the inflater call and done explicitly below. The parent only
    // supplies matching layout params for the root.
    View root = inflater.inflate(R.layout.snakes_profile_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakesProfileRequestItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A null lookup breaks out here with id naming the view that was not found. Views earlier in
    // the sequence are reported first.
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

      // This cast sits after the accept and avatar lookups, so a missing accept or avatar is
      // reported before a root of the wrong type raises ClassCastException.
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

      return new SnakesProfileRequestItemBinding((ConstraintLayout) rootView, accept, avatar,
          container, decline, description, name);
    }
    // Example: if accept, avatar and decline are found but description is missing, id equals
    // R.id.description, and the message ends with that resource's name. The name lookup is never
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
