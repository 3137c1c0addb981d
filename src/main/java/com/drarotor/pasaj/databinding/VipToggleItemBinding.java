/*
 * Wraps the vip_toggle_item layout, a ConstraintLayout holding a button toggle group and two
 * Material buttons, so callers reach its views through typed fields instead of repeated id
 * lookups. Either inflate overload builds the view tree and passes it to bind, which resolves each
 * required child by id and either returns a complete holder or throws naming the first id it could
 * not find. The holder keeps only the view references given to its constructor.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.drarotor.pasaj.R;

public final class VipToggleItemBinding implements ViewBinding {
  @NonNull
  public final MaterialButtonToggleGroup buttonToggleGroup;

  @NonNull
  public final MaterialButton extendButton;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final MaterialButton upgradeButton;

  private VipToggleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButtonToggleGroup buttonToggleGroup, @NonNull MaterialButton extendButton,
      @NonNull ConstraintLayout toolbarContainer, @NonNull MaterialButton upgradeButton) {
    this.rootView = rootView;
    this.buttonToggleGroup = buttonToggleGroup;
    this.extendButton = extendButton;
    this.toolbarContainer = toolbarContainer;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so parent only supplies layout
    // params; attaching is done below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.vip_toggle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipToggleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_toggle_group;
      MaterialButtonToggleGroup buttonToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleGroup == null) {
        break missingId;
      }

      id = R.id.extend_button;
      MaterialButton extendButton = ViewBindings.findChildViewById(rootView, id);
      if (extendButton == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException
      // before upgrade_button is checked.
      ConstraintLayout toolbarContainer = (ConstraintLayout) rootView;

      id = R.id.upgrade_button;
      MaterialButton upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      return new VipToggleItemBinding((ConstraintLayout) rootView, buttonToggleGroup, extendButton,
          toolbarContainer, upgradeButton);
    }
    // Lookups run in a fixed order and stop at the first failure, so only one id is reported; with
    // both extend_button and upgrade_button absent, the message names extend_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
