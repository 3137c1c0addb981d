/*
 * Holds the views of one security_settings_button_item row: a clickable view, a Group, hint and
 * title text and an icon, all under a ConstraintLayout root. The inflate overloads end in bind,
 * which checks the five children in declaration order and throws on the first absent one, so
 * callers can use every field without null checks.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class SecuritySettingsButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view type under clickable_view passes the lookup.
   */
  @NonNull
  public final View clickableView;

  /**
   * A ConstraintLayout Group is a helper whose visibility and elevation are applied to the views
   * it references, so changing it can show or hide several row views at once.
   */
  @NonNull
  public final Group container;

  @NonNull
  public final TextView hint;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  private SecuritySettingsButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickableView, @NonNull Group container, @NonNull TextView hint,
      @NonNull AppCompatImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.container = container;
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
  public static SecuritySettingsButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecuritySettingsButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated row as the returned view for bind; parent just supplies layout
    // params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.security_settings_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecuritySettingsButtonItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.container;
      // The assignment casts to Group, so a non-Group view with this id throws ClassCastException
      // rather than breaking out.
      Group container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      return new SecuritySettingsButtonItemBinding((ConstraintLayout) rootView, clickableView,
          container, hint, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
