/*
 * Binds the club_theme_asset_style_item layout, a ConstraintLayout with three image views and a
 * MaterialButton, into final fields. inflate turns the layout into views, and bind resolves the
 * children by id in a fixed order. bind builds the binding only when all four are found; otherwise
 * it throws with the name of the first one that is not.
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

public final class ClubThemeAssetStyleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView asset1Image;

  @NonNull
  public final ImageView asset2Image;

  @NonNull
  public final ImageView asset3Image;

  @NonNull
  public final MaterialButton button;

  private ClubThemeAssetStyleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView asset1Image, @NonNull ImageView asset2Image,
      @NonNull ImageView asset3Image, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.asset1Image = asset1Image;
    this.asset2Image = asset2Image;
    this.asset3Image = asset3Image;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubThemeAssetStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubThemeAssetStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent serves only for layout params; the attachToParent branch
    // adds the view and needs parent to be non-null.
    View root = inflater.inflate(R.layout.club_theme_asset_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubThemeAssetStyleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run asset_1_image, asset_2_image, asset_3_image, button; the label lets any failed
    // check skip the constructor and fall through to the error with id left at that lookup.
    missingId: {
      id = R.id.asset_1_image;
      ImageView asset1Image = ViewBindings.findChildViewById(rootView, id);
      if (asset1Image == null) {
        break missingId;
      }

      id = R.id.asset_2_image;
      ImageView asset2Image = ViewBindings.findChildViewById(rootView, id);
      if (asset2Image == null) {
        break missingId;
      }

      id = R.id.asset_3_image;
      ImageView asset3Image = ViewBindings.findChildViewById(rootView, id);
      if (asset3Image == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // All four views are non-null at this point, matching the @NonNull fields; a root that is
      // not a ConstraintLayout throws ClassCastException.
      return new ClubThemeAssetStyleItemBinding((ConstraintLayout) rootView, asset1Image,
          asset2Image, asset3Image, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
