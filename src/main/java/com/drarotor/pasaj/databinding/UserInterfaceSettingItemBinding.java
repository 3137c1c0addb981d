/*
 * Holds the views of a setting row layout: a clickable button, a hint, an icon and a title inside
 * a ConstraintLayout root. inflate creates the layout and hands its root to bind. bind looks up
 * the four children in a fixed order and builds the holder only when all are present; otherwise it
 * throws naming the first one missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class UserInterfaceSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton clickableView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance has passed through bind's null checks.
   */
  private UserInterfaceSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton clickableView, @NonNull TextView hint,
      @NonNull AppCompatImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.hint = hint;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInterfaceSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInterfaceSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets it set the root's layout params without attaching. Attaching,
    // when requested, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.user_interface_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInterfaceSettingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookup order is clickable_view, hint, icon, title. For example, if both hint and title are
    // missing, the exception names hint, and icon and title are never searched.
    missingId: {
      id = R.id.clickable_view;
      MaterialButton clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new UserInterfaceSettingItemBinding((ConstraintLayout) rootView, clickableView, hint,
          icon, title);
    }
    // Reached only on a break; id holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
