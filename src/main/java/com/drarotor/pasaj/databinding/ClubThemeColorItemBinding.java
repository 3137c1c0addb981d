/*
 * Binds the club_theme_color_item layout, a RelativeLayout holding a CircleImageView and a
 * selection image, into final fields. bind resolves color_image, takes the root itself as
 * mainContainer, then resolves selected_image. It throws with the resource name of whichever
 * lookup returns null first.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class ClubThemeColorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView colorImage;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ImageView selectedImage;

  private ClubThemeColorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView colorImage, @NonNull RelativeLayout mainContainer,
      @NonNull ImageView selectedImage) {
    this.rootView = rootView;
    this.colorImage = colorImage;
    this.mainContainer = mainContainer;
    this.selectedImage = selectedImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubThemeColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubThemeColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent used for layout params; it is added to parent
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.club_theme_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubThemeColorItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.color_image;
      CircleImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      // mainContainer is the root rather than a child lookup, so it can never be reported missing;
      // a root of another class throws ClassCastException here, after color_image has already been
      // found.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.selected_image;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      return new ClubThemeColorItemBinding((RelativeLayout) rootView, colorImage, mainContainer,
          selectedImage);
    }
    // id holds color_image or selected_image, whichever check failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
