/*
 * Wraps the image_edit_effect_item layout, a FrameLayout root holding two ImageViews, image and
 * selectedIcon. inflate loads the layout, optionally adds it to parent, and hands the root to
 * bind, which resolves both children by ID and fails with an exception naming the first one not
 * found.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ImageEditEffectItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView selectedIcon;

  private ImageEditEffectItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.image = image;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditEffectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditEffectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_edit_effect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditEffectItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image first, then selected_icon, so when both are absent only image is reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after both children were found; a root of another
      // type fails here with ClassCastException.
      return new ImageEditEffectItemBinding((FrameLayout) rootView, image, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
