/*
 * Binds the post grid item layout: a ConstraintLayout root with the post image and two indicator
 * images, one for promoted and one for video posts. bind looks up the three children by id in
 * order and fails on the first one missing. The inflate overloads only create the view and
 * delegate to bind.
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

public final class PostItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView promotedPostIndicator;

  @NonNull
  public final ImageView videoPostIndicator;

  private PostItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView promotedPostIndicator, @NonNull ImageView videoPostIndicator) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.promotedPostIndicator = promotedPostIndicator;
    this.videoPostIndicator = videoPostIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; with attachToParent true the view is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id set to the lookup that failed, and the message names it by
    // resource name. With imageView present but promoted_post_indicator absent, the error cites
    // promoted_post_indicator, and video_post_indicator is never looked up.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.promoted_post_indicator;
      ImageView promotedPostIndicator = ViewBindings.findChildViewById(rootView, id);
      if (promotedPostIndicator == null) {
        break missingId;
      }

      id = R.id.video_post_indicator;
      ImageView videoPostIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoPostIndicator == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException here.
      return new PostItemBinding((ConstraintLayout) rootView, imageView, promotedPostIndicator,
          videoPostIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
