/*
 * Binds the ludo_dice_customization_skin_item layout, a ConstraintLayout root holding two
 * MaterialButtons and an ImageView, to typed fields. Both inflate overloads pass the inflated root
 * to bind. bind finds background, button and preview by ID in that order and stops at the first
 * one missing, throwing an exception that names it. container is the root cast to
 * ConstraintLayout, so container and getRoot() are the same view.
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

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class LudoDiceCustomizationSkinItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton background;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView preview;

  private LudoDiceCustomizationSkinItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton background, @NonNull MaterialButton button,
      @NonNull ConstraintLayout container, @NonNull ImageView preview) {
    this.rootView = rootView;
    this.background = background;
    this.button = button;
    this.container = container;
    this.preview = preview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoDiceCustomizationSkinItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoDiceCustomizationSkinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ludo_dice_customization_skin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoDiceCustomizationSkinItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.background;
      // A null result breaks to the error path with id still set to R.id.background, so the
      // message names the view that was absent.
      MaterialButton background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root itself serves as container, with no lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      return new LudoDiceCustomizationSkinItemBinding((ConstraintLayout) rootView, background,
          button, container, preview);
    }
    // For example, if background and button are found but preview is not, id holds R.id.preview
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
