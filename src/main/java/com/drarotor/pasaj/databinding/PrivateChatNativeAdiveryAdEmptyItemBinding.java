/*
 * Gives typed access to an inflated layout whose root is a single LinearLayout, exposed both
 * through getRoot() and as adContainer. Callers either use one of the two inflate overloads, which
 * both end in bind, or call bind directly on a view that already exists.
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

public final class PrivateChatNativeAdiveryAdEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  private PrivateChatNativeAdiveryAdEmptyItemBinding(@NonNull LinearLayout rootView,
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
  public static PrivateChatNativeAdiveryAdEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateChatNativeAdiveryAdEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout parameters here,
    // and attaching is done by hand below, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.private_chat_native_adivery_ad_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateChatNativeAdiveryAdEmptyItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the container, so adContainer and getRoot() return the same object; a
    // root that is not a LinearLayout fails here with a ClassCastException.
    LinearLayout adContainer = (LinearLayout) rootView;

    return new PrivateChatNativeAdiveryAdEmptyItemBinding((LinearLayout) rootView, adContainer);
  }
}
