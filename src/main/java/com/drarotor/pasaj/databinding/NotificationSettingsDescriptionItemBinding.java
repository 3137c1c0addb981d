/*
 * Holds direct references to the views of the notification settings description row, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind. bind takes the root as
 * the clickable view, finds three children, and stores everything in final fields, or throws a
 * NullPointerException naming the first child it could not find.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class NotificationSettingsDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the one cast root to both fields, so the root layout
   * itself is the clickable area.
   */
  @NonNull
  public final ConstraintLayout clickableView;

  @NonNull
  public final Group container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  private NotificationSettingsDescriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickableView, @NonNull Group container,
      @NonNull TextView description, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.container = container;
    this.description = description;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsDescriptionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsDescriptionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's kind. Forcing false
    // makes inflate return the new root rather than the parent, which bind needs; attaching then
    // happens by hand. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.notification_settings_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsDescriptionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    missingId: {
      // The root is taken before any lookup, so it is never reported as missing. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout clickableView = (ConstraintLayout) rootView;

      id = R.id.container;
      Group container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new NotificationSettingsDescriptionItemBinding((ConstraintLayout) rootView, clickableView, container, description, icon);
    }
    // id still holds the last id tried. If icon is absent, for example, id is R.id.icon here and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
