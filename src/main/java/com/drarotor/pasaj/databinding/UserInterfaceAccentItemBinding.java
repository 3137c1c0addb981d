/*
 * Holds the views of the accent item layout, a color image and a selected marker inside a
 * ConstraintLayout root. inflate creates the layout and hands its root to bind. bind checks for
 * both children and returns a holder, or throws naming the first id it could not find.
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

public final class UserInterfaceAccentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView color;

  /**
   * The same object as the root view; bind fills it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ImageView selected;

  private UserInterfaceAccentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView color, @NonNull ConstraintLayout mainContainer,
      @NonNull ImageView selected) {
    this.rootView = rootView;
    this.color = color;
    this.mainContainer = mainContainer;
    this.selected = selected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInterfaceAccentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInterfaceAccentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets parent shape the root's layout params.
    // Attaching, if asked, happens next, and parent must then be non-null.
    View root = inflater.inflate(R.layout.user_interface_accent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInterfaceAccentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // color is checked before selected, so when both are absent the exception names color.
    missingId: {
      id = R.id.color;
      CircleImageView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      // No lookup can fail here. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException before selected is checked.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      return new UserInterfaceAccentItemBinding((ConstraintLayout) rootView, color, mainContainer,
          selected);
    }
    // id still holds the value set just before the failed lookup, and it is turned into a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
