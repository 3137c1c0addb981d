/*
 * Binds the native-ad row, whose LinearLayout root doubles as the ad container. Eight more
 * children are resolved by id: a title area, close button, banner, call-to-action, description,
 * logo, sponsored label and title. The inflate overloads load the layout and pass its root to
 * bind. bind either returns an instance with every field set or throws on the first child it
 * cannot find, checking children in field order.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

import ir.tapsell.sdk.nativeads.views.RatioImageView;

public final class FollowingsTimelineNativeAdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final RelativeLayout adTitleContainer;

  @NonNull
  public final ImageButton closeAdButton;

  /**
   * RatioImageView comes from the imported native-ad SDK package rather than from the app's own
   * view classes, so this layout needs that library on the classpath.
   */
  @NonNull
  public final RatioImageView tapsellNativeadBanner;

  @NonNull
  public final TextView tapsellNativeadCta;

  @NonNull
  public final TextView tapsellNativeadDescription;

  @NonNull
  public final CircleImageView tapsellNativeadLogo;

  @NonNull
  public final TextView tapsellNativeadSponsored;

  @NonNull
  public final TextView tapsellNativeadTitle;

  private FollowingsTimelineNativeAdItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull RelativeLayout adTitleContainer,
      @NonNull ImageButton closeAdButton, @NonNull RatioImageView tapsellNativeadBanner,
      @NonNull TextView tapsellNativeadCta, @NonNull TextView tapsellNativeadDescription,
      @NonNull CircleImageView tapsellNativeadLogo, @NonNull TextView tapsellNativeadSponsored,
      @NonNull TextView tapsellNativeadTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adTitleContainer = adTitleContainer;
    this.closeAdButton = closeAdButton;
    this.tapsellNativeadBanner = tapsellNativeadBanner;
    this.tapsellNativeadCta = tapsellNativeadCta;
    this.tapsellNativeadDescription = tapsellNativeadDescription;
    this.tapsellNativeadLogo = tapsellNativeadLogo;
    this.tapsellNativeadSponsored = tapsellNativeadSponsored;
    this.tapsellNativeadTitle = tapsellNativeadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingsTimelineNativeAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingsTimelineNativeAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params during inflation, while attaching is
    // decided by the check below; the parent is used only when attachToParent is true.
    View root = inflater.inflate(R.layout.followings_timeline_native_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingsTimelineNativeAdItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing child can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the missing-id path can run; the cast result is reused later as
      // both rootView and adContainer.
      LinearLayout adContainer = (LinearLayout) rootView;

      id = R.id.ad_title_container;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing carries the id.
      RelativeLayout adTitleContainer = ViewBindings.findChildViewById(rootView, R.id.ad_title_container);
      if (adTitleContainer == null) {
        break missingId;
      }

      id = R.id.close_ad_button;
      ImageButton closeAdButton = ViewBindings.findChildViewById(rootView, R.id.close_ad_button);
      if (closeAdButton == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_banner;
      RatioImageView tapsellNativeadBanner = ViewBindings.findChildViewById(rootView, R.id.tapsell_nativead_banner);
      if (tapsellNativeadBanner == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_cta;
      TextView tapsellNativeadCta = ViewBindings.findChildViewById(rootView, R.id.tapsell_nativead_cta);
      if (tapsellNativeadCta == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_description;
      TextView tapsellNativeadDescription = ViewBindings.findChildViewById(rootView, R.id.tapsell_nativead_description);
      if (tapsellNativeadDescription == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_logo;
      CircleImageView tapsellNativeadLogo = ViewBindings.findChildViewById(rootView, R.id.tapsell_nativead_logo);
      if (tapsellNativeadLogo == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_sponsored;
      TextView tapsellNativeadSponsored = ViewBindings.findChildViewById(rootView, R.id.tapsell_nativead_sponsored);
      if (tapsellNativeadSponsored == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing: with both banner and
      // title absent, the message names tapsell_nativead_banner, since the banner is checked
      // first.
      id = R.id.tapsell_nativead_title;
      TextView tapsellNativeadTitle = ViewBindings.findChildViewById(rootView, R.id.tapsell_nativead_title);
      if (tapsellNativeadTitle == null) {
        break missingId;
      }

      return new FollowingsTimelineNativeAdItemBinding((LinearLayout) rootView, adContainer,
          adTitleContainer, closeAdButton, tapsellNativeadBanner, tapsellNativeadCta,
          tapsellNativeadDescription, tapsellNativeadLogo, tapsellNativeadSponsored,
          tapsellNativeadTitle);
    }
    // getResourceName turns the recorded int id into a package:id/name string; an id unknown to
    // these resources would make it throw Resources.NotFoundException instead of reaching the line
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
