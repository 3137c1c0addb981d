/*
 * Holds typed references into a profile post grid cell: the main image, liked, promoted and video
 * indicator icons, and a selection image with an overlay view. inflate produces the cell from its
 * layout and then calls bind. bind looks up all six children and builds the binding only when
 * every one is present. Otherwise it throws naming the first absent id, so callers can use each
 * field without null checks.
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

import com.drarotor.pasaj.R;

public final class ProfilePostItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView likedPostIndicator;

  @NonNull
  public final ImageView promotedPostIndicator;

  @NonNull
  public final ImageView selectionImage;

  /**
   * Typed as a plain View, so any widget class under this id satisfies the lookup.
   */
  @NonNull
  public final View selectionOverlay;

  @NonNull
  public final ImageView videoPostIndicator;

  private ProfilePostItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView likedPostIndicator,
      @NonNull ImageView promotedPostIndicator, @NonNull ImageView selectionImage,
      @NonNull View selectionOverlay, @NonNull ImageView videoPostIndicator) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.likedPostIndicator = likedPostIndicator;
    this.promotedPostIndicator = promotedPostIndicator;
    this.selectionImage = selectionImage;
    this.selectionOverlay = selectionOverlay;
    this.videoPostIndicator = videoPostIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Whether the cell joins the parent is decided by
    // attachToParent, which in that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.profile_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePostItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The six lookups run image_view first and video_post_indicator last. Because each null exits
    // immediately, a layout lacking both selection_image and selection_overlay is reported as
    // missing selection_image.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.liked_post_indicator;
      ImageView likedPostIndicator = ViewBindings.findChildViewById(rootView, id);
      if (likedPostIndicator == null) {
        break missingId;
      }

      id = R.id.promoted_post_indicator;
      ImageView promotedPostIndicator = ViewBindings.findChildViewById(rootView, id);
      if (promotedPostIndicator == null) {
        break missingId;
      }

      id = R.id.selection_image;
      ImageView selectionImage = ViewBindings.findChildViewById(rootView, id);
      if (selectionImage == null) {
        break missingId;
      }

      id = R.id.selection_overlay;
      // Unlike the ImageView lookups above, this one cannot fail on type, since every view is a
      // View; it fails only when the id is absent.
      View selectionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectionOverlay == null) {
        break missingId;
      }

      id = R.id.video_post_indicator;
      ImageView videoPostIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoPostIndicator == null) {
        break missingId;
      }

      // All six children were found; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ProfilePostItemBinding((ConstraintLayout) rootView, imageView,
          likedPostIndicator, promotedPostIndicator, selectionImage, selectionOverlay,
          videoPostIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
