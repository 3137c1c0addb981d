/*
 * Wraps the trivia_ready_native_ad_empty_item layout, whose LinearLayout root also serves as
 * adContainer, so one inflate or bind call yields both.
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

public final class TriviaReadyNativeAdEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and stores it under both names.
   */
  @NonNull
  public final LinearLayout adContainer;

  private TriviaReadyNativeAdEmptyItemBinding(@NonNull LinearLayout rootView,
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
  public static TriviaReadyNativeAdEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaReadyNativeAdEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the root take layout parameters
    // from parent; attaching happens only below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.trivia_ready_native_ad_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaReadyNativeAdEmptyItemBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name; a non-LinearLayout root instead fails at the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout adContainer = (LinearLayout) rootView;

    return new TriviaReadyNativeAdEmptyItemBinding((LinearLayout) rootView, adContainer);
  }
}
