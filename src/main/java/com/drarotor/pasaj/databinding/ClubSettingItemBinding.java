/*
 * Binds the club_setting_item layout into final fields: a ConstraintLayout row with an image
 * button, a clickable overlay view, a constraint Group, hint and title text views, and an icon.
 * inflate creates the row and hands it to bind, which resolves the six children in a fixed order.
 * If any child cannot be found, bind throws with the resource name of the first one missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ClubSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final View clickableView;

  /**
   * A ConstraintLayout Group is looked up like any child, but it only acts on the views it
   * references, so changing its visibility changes theirs together.
   */
  @NonNull
  public final Group container;

  @NonNull
  public final TextView hint;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  private ClubSettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton button,
      @NonNull View clickableView, @NonNull Group container, @NonNull TextView hint,
      @NonNull AppCompatImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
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
  public static ClubSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attaching is controlled by attachToParent below; passing the
    // parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.club_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubSettingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run button, clickable_view, container, hint, icon, title; for example, if hint and
    // icon were both absent, id would be R.id.hint when the block exits, so only hint is reported.
    missingId: {
      id = R.id.button;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.container;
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

      return new ClubSettingItemBinding((ConstraintLayout) rootView, button, clickableView,
          container, hint, icon, title);
    }
    // getResourceName resolves the id against the root's resources and throws NotFoundException
    // instead of returning a name when the id is not among them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
