/*
 * Binds the trivia_ready_native_ad_item card layout, exposing its root card as adContainer plus
 * six descendant views: a barrier, a banner, a call-to-action button, a description, a logo and a
 * title. inflate builds the tree and hands its root to bind. bind looks up each descendant by ID
 * and either returns a binding holding all of them or throws, naming the first ID it could not
 * find. The banner is typed as the ad library's RatioImageView and the logo as CircleImageView, so
 * the layout must declare those types for the typed lookups to succeed.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

import ir.tapsell.sdk.nativeads.views.RatioImageView;

public final class TriviaReadyNativeAdItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not a child lookup: it is the root card itself, so getRoot() and adContainer return the same
   * view.
   */
  @NonNull
  public final MaterialCardView adContainer;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final RatioImageView tapsellNativeadBanner;

  @NonNull
  public final MaterialButton tapsellNativeadCta;

  @NonNull
  public final TextView tapsellNativeadDescription;

  @NonNull
  public final CircleImageView tapsellNativeadLogo;

  @NonNull
  public final TextView tapsellNativeadTitle;

  private TriviaReadyNativeAdItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView adContainer, @NonNull Barrier contentBarrier,
      @NonNull RatioImageView tapsellNativeadBanner, @NonNull MaterialButton tapsellNativeadCta,
      @NonNull TextView tapsellNativeadDescription, @NonNull CircleImageView tapsellNativeadLogo,
      @NonNull TextView tapsellNativeadTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.contentBarrier = contentBarrier;
    this.tapsellNativeadBanner = tapsellNativeadBanner;
    this.tapsellNativeadCta = tapsellNativeadCta;
    this.tapsellNativeadDescription = tapsellNativeadDescription;
    this.tapsellNativeadLogo = tapsellNativeadLogo;
    this.tapsellNativeadTitle = tapsellNativeadTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaReadyNativeAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaReadyNativeAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent but not attached by the inflater; it is attached by hand
    // only when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.trivia_ready_native_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaReadyNativeAdItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was
    // missing, which the message after the block reports.
    int id;
    missingId: {
      MaterialCardView adContainer = (MaterialCardView) rootView;

      id = R.id.content_barrier;
      // Searches only beneath the root; the first null breaks out of the labeled block, so later
      // IDs are never checked. Example: if the banner is absent, id is still
      // R.id.tapsell_nativead_banner when the break happens.
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_banner;
      RatioImageView tapsellNativeadBanner = ViewBindings.findChildViewById(rootView, id);
      if (tapsellNativeadBanner == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_cta;
      MaterialButton tapsellNativeadCta = ViewBindings.findChildViewById(rootView, id);
      if (tapsellNativeadCta == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_description;
      TextView tapsellNativeadDescription = ViewBindings.findChildViewById(rootView, id);
      if (tapsellNativeadDescription == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_logo;
      CircleImageView tapsellNativeadLogo = ViewBindings.findChildViewById(rootView, id);
      if (tapsellNativeadLogo == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_title;
      TextView tapsellNativeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tapsellNativeadTitle == null) {
        break missingId;
      }

      return new TriviaReadyNativeAdItemBinding((MaterialCardView) rootView, adContainer,
          contentBarrier, tapsellNativeadBanner, tapsellNativeadCta, tapsellNativeadDescription,
          tapsellNativeadLogo, tapsellNativeadTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
