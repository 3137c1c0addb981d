/*
 * Binds the battleship_profile_column_button_item layout, a ConstraintLayout root with a hero
 * image and a title text. The root doubles as the container field, so bind casts it before
 * searching. It then looks up hero and title in that order and throws with the first missing id's
 * name if either is absent.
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

public final class BattleshipProfileColumnButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView title;

  private BattleshipProfileColumnButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView hero, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.hero = hero;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleshipProfileColumnButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params; the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleshipProfileColumnButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.battleship_profile_column_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleshipProfileColumnButtonItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException before missing children are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      // Reached only if hero was found, so with both views missing only hero is reported.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // container and rootView receive the same ConstraintLayout.
      return new BattleshipProfileColumnButtonItemBinding((ConstraintLayout) rootView, container,
          hero, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
