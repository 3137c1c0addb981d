/*
 * Binds the views of the banner_ad_layout resource to typed fields. inflate inflates the layout,
 * adds it to the parent only when asked, and hands the root to bind. bind looks up the
 * ad_container FrameLayout and the separator child by id, and uses the root itself as the
 * BannerAdContainer. If either child is absent, it throws a NullPointerException that names the
 * missing resource.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.BannerAdContainer;

public final class BannerAdLayoutBinding implements ViewBinding {
  @NonNull
  private final BannerAdContainer rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final BannerAdContainer bannerAdContainer;

  @NonNull
  public final View separator;

  private BannerAdLayoutBinding(@NonNull BannerAdContainer rootView,
      @NonNull FrameLayout adContainer, @NonNull BannerAdContainer bannerAdContainer,
      @NonNull View separator) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerAdContainer = bannerAdContainer;
    this.separator = separator;
  }

  @Override
  @NonNull
  public BannerAdContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that the parent only supplies layout
    // params, and the view is added explicitly below.
    View root = inflater.inflate(R.layout.banner_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id set to that child's id.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The root doubles as the bannerAdContainer field, so no lookup is done, and a root of any
      // other type fails the cast here.
      BannerAdContainer bannerAdContainer = (BannerAdContainer) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new BannerAdLayoutBinding((BannerAdContainer) rootView, adContainer,
          bannerAdContainer, separator);
    }
    // getResourceName turns the numeric id of whichever child was missing into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
