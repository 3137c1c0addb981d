/*
 * Binds chat_personalization_loading_item: a ConstraintLayout root holding one ShimmerLayout found
 * by id. inflate builds the tree and calls bind, which returns a binding only if the shimmer view
 * exists and otherwise throws with its resource name.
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

import com.drarotor.pasaj.R;

import xyz.peridy.shimmerlayout.ShimmerLayout;

public final class ChatPersonalizationLoadingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerLayout shimmer;

  private ChatPersonalizationLoadingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerLayout shimmer) {
    this.rootView = rootView;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPersonalizationLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPersonalizationLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view the layout root while letting
    // its layout params suit parent.
    View root = inflater.inflate(R.layout.chat_personalization_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPersonalizationLoadingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // With a single lookup, reaching the code after this block means shimmer was not found, so the
    // message always names that id.
    missingId: {
      id = R.id.shimmer;
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even when shimmer was
      // found.
      return new ChatPersonalizationLoadingItemBinding((ConstraintLayout) rootView, shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
