/*
 * Binds a profile column button layout to its ConstraintLayout root, which is exposed a second
 * time as container, and to a hero image and a title text inside it. The inflate overloads build
 * the layout from its resource and call bind. bind casts the root first and then resolves the two
 * children by id, throwing on the first one that is absent, so a constructed binding always has
 * every field set.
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
import com.drarotor.pasaj.R;

public final class SnakesProfileColumnButtonItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root itself rather than found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView title;

  private SnakesProfileColumnButtonItemBinding(@NonNull ConstraintLayout rootView,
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
  public static SnakesProfileColumnButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakesProfileColumnButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only shapes the root's layout params, and
    // attachToParent decides whether addView runs.
    View root = inflater.inflate(R.layout.snakes_profile_column_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakesProfileColumnButtonItemBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // even if hero or title would also be missing.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A null lookup leaves this block with id naming the absent view. Hero is checked before
    // title.
    missingId: {
      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SnakesProfileColumnButtonItemBinding((ConstraintLayout) rootView, container, hero,
          title);
    }
    // Example: if hero exists but title does not, id equals R.id.title, and the exception message
    // carries that id's full resource name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
