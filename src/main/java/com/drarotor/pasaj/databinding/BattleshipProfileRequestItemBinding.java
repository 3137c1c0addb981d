/*
 * Binds the battleship_profile_request_item layout, a ConstraintLayout root holding accept and
 * background buttons, an avatar, a decline image button, and description and name texts. bind
 * walks these in order and casts the root in as container between background and decline. It
 * returns the binding only when all six lookups succeed. The first missing child stops the walk
 * and becomes the id named in the thrown exception.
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

public final class BattleshipProfileRequestItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final MaterialButton background;

  /**
   * Same object as rootView; bind does not search for it.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * An ImageButton, while accept and background are MaterialButtons; changing either type in the
   * layout must be matched here and in bind.
   */
  @NonNull
  public final ImageButton decline;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  private BattleshipProfileRequestItemBinding(@NonNull ConstraintLayout rootView,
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
  public static BattleshipProfileRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleshipProfileRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens through addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.battleship_profile_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleshipProfileRequestItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      // The root is cast here, after three lookups. A wrong root type therefore fails with
      // ClassCastException only if accept, avatar and background were all found first.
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

      // Receives the same ConstraintLayout twice, as the root and as container.
      return new BattleshipProfileRequestItemBinding((ConstraintLayout) rootView, accept, avatar,
          background, container, decline, description, name);
    }
    // Only a break reaches this line, so id holds the last assigned lookup id; for example, it is
    // decline's id when decline was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
