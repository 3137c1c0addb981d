/*
 * Binds the post-details empty ad layout, whose root LinearLayout is itself the ad container, so
 * getRoot() and adContainer return the same view. The inflate overloads create the view and hand
 * it to bind. bind only rejects a null root and casts it. It has no child lookups, so it cannot
 * fail on a missing id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;

public final class PostDetailsNativeAdiveryAdEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  private PostDetailsNativeAdiveryAdEmptyItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailsNativeAdiveryAdEmptyItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDetailsNativeAdiveryAdEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the view is added at most once, right
    // below. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.post_details_native_adivery_ad_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailsNativeAdiveryAdEmptyItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout adContainer = (LinearLayout) rootView;

    return new PostDetailsNativeAdiveryAdEmptyItemBinding((LinearLayout) rootView, adContainer);
  }
}
