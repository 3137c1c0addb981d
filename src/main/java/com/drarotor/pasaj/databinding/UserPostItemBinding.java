/*
 * Holds the image and video indicator of a post grid cell, whose root is a RelativeLayout rather
 * than a ConstraintLayout. inflate creates the layout and passes the root to bind. bind finds both
 * children by id and returns the holder, or throws naming the first id absent.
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
import com.drarotor.pasaj.view.image.SquarePostImageView;

public final class UserPostItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and bind's cast requires it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquarePostImageView imageView;

  @NonNull
  public final ImageView videoPostIndicator;

  /**
   * Private; only bind creates instances, after both lookups have succeeded.
   */
  private UserPostItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SquarePostImageView imageView, @NonNull ImageView videoPostIndicator) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.videoPostIndicator = videoPostIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the cell detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params without attaching it. Attaching below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.user_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPostItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // image_view is checked first, so when both children are absent the exception names
    // image_view.
    missingId: {
      id = R.id.image_view;
      SquarePostImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.video_post_indicator;
      ImageView videoPostIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoPostIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new UserPostItemBinding((RelativeLayout) rootView, imageView, videoPostIndicator);
    }
    // id holds the value set before the failed lookup and is turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
