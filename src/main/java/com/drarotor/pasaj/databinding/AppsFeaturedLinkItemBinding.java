/*
 * Binds apps_featured_link_item, a RelativeLayout holding an image view and an overlay view, to
 * typed fields. inflate creates the item and passes its root to bind. bind requires both children,
 * throwing a NullPointerException that names whichever is missing first. Otherwise it wraps them
 * with the root.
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

public final class AppsFeaturedLinkItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Plain View, so any view class with this ID satisfies bind.
   */
  @NonNull
  public final View overlay;

  private AppsFeaturedLinkItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull View overlay) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppsFeaturedLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsFeaturedLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root, not the parent; attaching, when
    // asked for, is done by hand.
    View root = inflater.inflate(R.layout.apps_featured_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppsFeaturedLinkItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A null from either lookup breaks out with id set to that view's ID; image_view is checked
    // first, so it is the one reported if both are absent.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, R.id.overlay);
      if (overlay == null) {
        break missingId;
      }

      return new AppsFeaturedLinkItemBinding((RelativeLayout) rootView, imageView, overlay);
    }
    // Reached only after a break, so id is the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
