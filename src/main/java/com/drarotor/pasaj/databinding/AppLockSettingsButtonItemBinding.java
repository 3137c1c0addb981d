/*
 * Binds app_lock_settings_button_item to typed fields: a ConstraintLayout row with a clickable
 * view, a Group, detail text, an icon and a title. Callers either inflate it, optionally into a
 * parent, or pass an existing root straight to bind. bind checks the five children in the order
 * above. The first one missing ends the search with a NullPointerException naming its resource;
 * otherwise the private constructor stores all five together with the root.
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

public final class AppLockSettingsButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind only requires a view with this ID to exist, whatever its class.
   */
  @NonNull
  public final View clickableView;

  /**
   * A constraint Group; findChildViewById returns an unchecked generic, so a view of another type
   * under this ID fails here with ClassCastException.
   */
  @NonNull
  public final Group container;

  @NonNull
  public final TextView detail;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  private AppLockSettingsButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickableView, @NonNull Group container, @NonNull TextView detail,
      @NonNull AppCompatImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.container = container;
    this.detail = detail;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLockSettingsButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLockSettingsButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the inflater returns this row's root and not the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.app_lock_settings_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLockSettingsButtonItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block with id set to the failed ID; only a full set of
    // five views reaches the return inside it.
    missingId: {
      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, R.id.clickable_view);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.container;
      Group container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, R.id.detail);
      if (detail == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new AppLockSettingsButtonItemBinding((ConstraintLayout) rootView, clickableView,
          container, detail, icon, title);
    }
    // Converts the failed ID to its resource name for the exception message; a missing icon, for
    // example, is reported by its id/icon name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
