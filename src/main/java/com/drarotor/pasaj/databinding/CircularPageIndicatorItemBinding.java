/*
 * Wraps the circular_page_indicator_item layout so callers can reach its one view. inflate loads
 * the layout and passes the result to bind, which builds the holder. The layout root is itself the
 * indicator, so getRoot and the indicator field return the same object.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;

public final class CircularPageIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View indicator;

  private CircularPageIndicatorItemBinding(@NonNull View rootView, @NonNull View indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularPageIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularPageIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false means a given parent only supplies layout params. Attaching
    // happens next, and only on request, which needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.circular_page_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularPageIndicatorItemBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView, before any holder exists.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View indicator = (View) rootView;

    return new CircularPageIndicatorItemBinding(rootView, indicator);
  }
}
