/*
 * Binds the post_details_native_ad_empty_item layout, a LinearLayout root with no child lookups.
 * The root is exposed both through getRoot and as adContainer, and both refer to one view. inflate
 * builds the layout and passes the root to bind, which only checks for null and casts.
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

public final class PostDetailsNativeAdEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  private PostDetailsNativeAdEmptyItemBinding(@NonNull LinearLayout rootView,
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
  public static PostDetailsNativeAdEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDetailsNativeAdEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout root is returned. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.post_details_native_ad_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailsNativeAdEmptyItemBinding bind(@NonNull View rootView) {
    // Explicit guard needed because nothing else here dereferences rootView. Casting null does not
    // throw, so without this check a null root would yield a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole item is the container, so no findChildViewById lookup is needed. A root that is
    // not a LinearLayout fails here with ClassCastException.
    LinearLayout adContainer = (LinearLayout) rootView;

    return new PostDetailsNativeAdEmptyItemBinding((LinearLayout) rootView, adContainer);
  }
}
