/*
 * Wraps a layout whose root view is itself the ad container, so bind does no child lookup: it
 * casts the root and stores that same object in both fields. The inflate overloads load the layout
 * and delegate to bind, as in the other item bindings.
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

public final class FollowingsTimelineNativeAdEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  private FollowingsTimelineNativeAdEmptyItemBinding(@NonNull LinearLayout rootView,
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
  public static FollowingsTimelineNativeAdEmptyItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingsTimelineNativeAdEmptyItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.followings_timeline_native_ad_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingsTimelineNativeAdEmptyItemBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, so the only failure before the cast is a null root, reported
    // as a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adContainer and getRoot() return the same LinearLayout, and a root of any other type fails
    // this cast.
    LinearLayout adContainer = (LinearLayout) rootView;

    return new FollowingsTimelineNativeAdEmptyItemBinding((LinearLayout) rootView, adContainer);
  }
}
