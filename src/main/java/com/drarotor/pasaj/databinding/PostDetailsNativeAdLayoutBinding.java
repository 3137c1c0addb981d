/*
 * Binds the post_details_native_ad_layout, a RelativeLayout holding a loading progress bar, a
 * close button, a ContentAwareImageView banner, a call-to-action text and a sponsored label.
 * inflate creates the layout and hands its root to bind. bind looks up the five children in a
 * fixed order and throws with the resource name of the first one it cannot find. A returned
 * binding therefore has every view field non-null.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.ContentAwareImageView;

public final class PostDetailsNativeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar bannerAdProgress;

  @NonNull
  public final ImageButton closeAdButton;

  @NonNull
  public final ContentAwareImageView tapsellNativeadBanner;

  @NonNull
  public final TextView tapsellNativeadCta;

  @NonNull
  public final TextView tapsellNativeadSponsored;

  private PostDetailsNativeAdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar bannerAdProgress, @NonNull ImageButton closeAdButton,
      @NonNull ContentAwareImageView tapsellNativeadBanner, @NonNull TextView tapsellNativeadCta,
      @NonNull TextView tapsellNativeadSponsored) {
    this.rootView = rootView;
    this.bannerAdProgress = bannerAdProgress;
    this.closeAdButton = closeAdButton;
    this.tapsellNativeadBanner = tapsellNativeadBanner;
    this.tapsellNativeadCta = tapsellNativeadCta;
    this.tapsellNativeadSponsored = tapsellNativeadSponsored;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailsNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDetailsNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the RelativeLayout and not the parent.
    // Attaching is done by hand below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.post_details_native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailsNativeAdLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. After a break it tells the exception which of the five
    // views was missing.
    int id;
    missingId: {
      id = R.id.banner_ad_progress;
      // findChildViewById searches only below the root and returns the first match in child order,
      // or null if there is none.
      ProgressBar bannerAdProgress = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdProgress == null) {
        break missingId;
      }

      id = R.id.close_ad_button;
      ImageButton closeAdButton = ViewBindings.findChildViewById(rootView, id);
      if (closeAdButton == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_banner;
      // The found view is assigned directly to ContentAwareImageView. A view with this ID of a
      // different class would fail with ClassCastException, not with a null result.
      ContentAwareImageView tapsellNativeadBanner = ViewBindings.findChildViewById(rootView, id);
      if (tapsellNativeadBanner == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_cta;
      TextView tapsellNativeadCta = ViewBindings.findChildViewById(rootView, id);
      if (tapsellNativeadCta == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_sponsored;
      TextView tapsellNativeadSponsored = ViewBindings.findChildViewById(rootView, id);
      if (tapsellNativeadSponsored == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five lookups succeed. Any other root
      // type raises ClassCastException here.
      return new PostDetailsNativeAdLayoutBinding((RelativeLayout) rootView, bannerAdProgress,
          closeAdButton, tapsellNativeadBanner, tapsellNativeadCta, tapsellNativeadSponsored);
    }
    // Resolves the failing ID to its resource name, for example a name ending in
    // id/close_ad_button when the close button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
