/*
 * Binds comment_native_ad_empty_item, whose only exposed view is its LinearLayout root. inflate
 * creates the item, optionally adds it to a parent, and passes it to bind. bind does no child
 * lookups and so cannot report a missing ID. It fails only on a null root or a root that is not a
 * LinearLayout.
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

public final class CommentNativeAdEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the root. Views added here become direct children of the item.
   */
  @NonNull
  public final LinearLayout adContainer;

  private CommentNativeAdEmptyItemBinding(@NonNull LinearLayout rootView,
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
  public static CommentNativeAdEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentNativeAdEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_native_ad_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentNativeAdEmptyItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced when the code runs, so a null root is rejected here with a named
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adContainer is the root itself, cast to LinearLayout. Any other root type throws
    // ClassCastException here.
    LinearLayout adContainer = (LinearLayout) rootView;

    return new CommentNativeAdEmptyItemBinding((LinearLayout) rootView, adContainer);
  }
}
