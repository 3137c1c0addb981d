/*
 * Binds the primary native-ad row, whose ConstraintLayout root is also exposed as adContainer, and
 * resolves eight further children by id. These are a view named clickable_view, the banner and its
 * card container, a call-to-action button, description, logo, title and a guideline. The inflate
 * overloads load the layout and hand its root to bind. bind returns a complete instance or throws
 * a NullPointerException naming the first id it fails to find.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

import ir.tapsell.sdk.nativeads.views.RatioImageView;

public final class FollowingsTimelinePrimaryNativeAdItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changes made through either field apply to one view.
   */
  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final View clickableView;

  @NonNull
  public final RatioImageView tapsellNativeadBanner;

  @NonNull
  public final CardView tapsellNativeadBannerContainer;

  /**
   * Typed as MaterialButton here, whereas the other native-ad row declares its call-to-action as a
   * TextView; MaterialButton is a TextView subclass, so code shared between both rows can use
   * TextView.
   */
  @NonNull
  public final MaterialButton tapsellNativeadCta;

  @NonNull
  public final TextView tapsellNativeadDescription;

  @NonNull
  public final CircleImageView tapsellNativeadLogo;

  @NonNull
  public final TextView tapsellNativeadTitle;

  /**
   * Guideline is a ConstraintLayout helper that positions constraints and is never drawn, yet it
   * must still exist in the layout or bind fails.
   */
  @NonNull
  public final Guideline topContainerGuide;

  private FollowingsTimelinePrimaryNativeAdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adContainer, @NonNull View clickableView,
      @NonNull RatioImageView tapsellNativeadBanner,
      @NonNull CardView tapsellNativeadBannerContainer, @NonNull MaterialButton tapsellNativeadCta,
      @NonNull TextView tapsellNativeadDescription, @NonNull CircleImageView tapsellNativeadLogo,
      @NonNull TextView tapsellNativeadTitle, @NonNull Guideline topContainerGuide) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.clickableView = clickableView;
    this.tapsellNativeadBanner = tapsellNativeadBanner;
    this.tapsellNativeadBannerContainer = tapsellNativeadBannerContainer;
    this.tapsellNativeadCta = tapsellNativeadCta;
    this.tapsellNativeadDescription = tapsellNativeadDescription;
    this.tapsellNativeadLogo = tapsellNativeadLogo;
    this.tapsellNativeadTitle = tapsellNativeadTitle;
    this.topContainerGuide = topContainerGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingsTimelinePrimaryNativeAdItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingsTimelinePrimaryNativeAdItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params during inflation, while attaching is
    // decided by the check below; the parent is used only when attachToParent is true.
    View root = inflater.inflate(R.layout.followings_timeline_primary_native_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingsTimelinePrimaryNativeAdItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing child can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException at once.
      ConstraintLayout adContainer = (ConstraintLayout) rootView;

      id = R.id.clickable_view;
      // The declared type is plain View, so any view class carrying clickable_view satisfies this
      // lookup.
      View clickableView = ViewBindings.findChildViewById(rootView, R.id.clickable_view);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_banner;
      RatioImageView tapsellNativeadBanner = ViewBindings.findChildViewById(rootView, R.id.tapsell_nativead_banner);
      if (tapsellNativeadBanner == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_banner_container;
      CardView tapsellNativeadBannerContainer = ViewBindings.findChildViewById(rootView, R.id.tapsell_nativead_banner_container);
      if (tapsellNativeadBannerContainer == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_cta;
      MaterialButton tapsellNativeadCta = ViewBindings.findChildViewById(rootView, R.id.tapsell_nativead_cta);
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

      id = R.id.tapsell_nativead_title;
      TextView tapsellNativeadTitle = ViewBindings.findChildViewById(rootView, R.id.tapsell_nativead_title);
      if (tapsellNativeadTitle == null) {
        break missingId;
      }

      id = R.id.top_container_guide;
      // This is the last lookup: with every earlier id present but top_container_guide absent, the
      // message ends in ":id/top_container_guide".
      Guideline topContainerGuide = ViewBindings.findChildViewById(rootView, R.id.top_container_guide);
      if (topContainerGuide == null) {
        break missingId;
      }

      return new FollowingsTimelinePrimaryNativeAdItemBinding((ConstraintLayout) rootView,
          adContainer, clickableView, tapsellNativeadBanner, tapsellNativeadBannerContainer,
          tapsellNativeadCta, tapsellNativeadDescription, tapsellNativeadLogo, tapsellNativeadTitle,
          topContainerGuide);
    }
    // getResourceName gives the package:type/entry form, so the exception text identifies the
    // missing view without anyone mapping the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
