/*
 * Binds the gallery media item layout: a ConstraintLayout root holding a check box, an image and a
 * video indicator image. The inflate overloads load the layout and delegate to bind. bind looks up
 * the three children by id in order and throws a NullPointerException naming the first one that is
 * absent. Otherwise it casts the root and stores all four views.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class MediaPickerGalleryMediaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView videoIndicator;

  private MediaPickerGalleryMediaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox check, @NonNull ImageView image,
      @NonNull ImageView videoIndicator) {
    this.rootView = rootView;
    this.check = check;
    this.image = image;
    this.videoIndicator = videoIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPickerGalleryMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPickerGalleryMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the item root, not the parent; the parent is used
    // only for layout params, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.media_picker_gallery_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPickerGalleryMediaItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.check;
      AppCompatCheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.video_indicator;
      ImageView videoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoIndicator == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the layout root is not a ConstraintLayout, but
      // only after all three lookups have succeeded.
      return new MediaPickerGalleryMediaItemBinding((ConstraintLayout) rootView, check, image,
          videoIndicator);
    }
    // Builds the message from the resource name of the last id tried, which is the missing one;
    // for example, a missing check box reports "com.drarotor.pasaj:id/check".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
