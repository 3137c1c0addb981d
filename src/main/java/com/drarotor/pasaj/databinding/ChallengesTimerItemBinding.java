/*
 * Binds the views of the challenges_timer_item layout to typed final fields: a title, an info
 * button, a top banner, and two card groups for the jackpot and the video ad. Callers inflate the
 * layout, which hands the root to bind, or call bind on an existing root. bind looks up nineteen
 * children by id in a fixed order. It stops at the first one missing and throws a
 * NullPointerException with that view's resource name; otherwise it passes them all to the private
 * constructor. The banner is not stored as a raw view but wrapped in its own binding.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class ChallengesTimerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a PromotionTopBannerItemBinding built from the included banner's root, so its inner
   * views are reached through this object rather than through fields here.
   */
  @NonNull
  public final PromotionTopBannerItemBinding blbBanner;

  /**
   * A ConstraintLayout Barrier helper; it is bound like the other views even though it draws
   * nothing.
   */
  @NonNull
  public final Barrier cardBarrier;

  @NonNull
  public final TextView challengesTitle;

  @NonNull
  public final MaterialButton informButton;

  @NonNull
  public final CardView jackpot;

  @NonNull
  public final TextView jackpotButton;

  /**
   * Typed as plain View, so only View methods such as setting a click listener are available
   * without a cast.
   */
  @NonNull
  public final View jackpotClickableView;

  @NonNull
  public final ConstraintLayout jackpotContainer;

  @NonNull
  public final TextView jackpotContent;

  @NonNull
  public final ImageView jackpotHero;

  @NonNull
  public final TextView jackpotTitle;

  @NonNull
  public final ImageView respinIndicator;

  @NonNull
  public final CardView videoAd;

  @NonNull
  public final TextView videoAdButton;

  @NonNull
  public final View videoAdClickableView;

  @NonNull
  public final ConstraintLayout videoAdContainer;

  @NonNull
  public final TextView videoAdContent;

  @NonNull
  public final ImageView videoAdHero;

  @NonNull
  public final TextView videoAdTitle;

  /**
   * Private, so every instance comes from bind with each argument already checked non-null.
   */
  private ChallengesTimerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PromotionTopBannerItemBinding blbBanner, @NonNull Barrier cardBarrier,
      @NonNull TextView challengesTitle, @NonNull MaterialButton informButton,
      @NonNull CardView jackpot, @NonNull TextView jackpotButton,
      @NonNull View jackpotClickableView, @NonNull ConstraintLayout jackpotContainer,
      @NonNull TextView jackpotContent, @NonNull ImageView jackpotHero,
      @NonNull TextView jackpotTitle, @NonNull ImageView respinIndicator, @NonNull CardView videoAd,
      @NonNull TextView videoAdButton, @NonNull View videoAdClickableView,
      @NonNull ConstraintLayout videoAdContainer, @NonNull TextView videoAdContent,
      @NonNull ImageView videoAdHero, @NonNull TextView videoAdTitle) {
    this.rootView = rootView;
    this.blbBanner = blbBanner;
    this.cardBarrier = cardBarrier;
    this.challengesTitle = challengesTitle;
    this.informButton = informButton;
    this.jackpot = jackpot;
    this.jackpotButton = jackpotButton;
    this.jackpotClickableView = jackpotClickableView;
    this.jackpotContainer = jackpotContainer;
    this.jackpotContent = jackpotContent;
    this.jackpotHero = jackpotHero;
    this.jackpotTitle = jackpotTitle;
    this.respinIndicator = respinIndicator;
    this.videoAd = videoAd;
    this.videoAdButton = videoAdButton;
    this.videoAdClickableView = videoAdClickableView;
    this.videoAdContainer = videoAdContainer;
    this.videoAdContent = videoAdContent;
    this.videoAdHero = videoAdHero;
    this.videoAdTitle = videoAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengesTimerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so root layout attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengesTimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to inflate as false, so it returns the inflated root, not
    // the parent; a non-null parent still supplies layout params, and the root is added below only
    // if asked.
    View root = inflater.inflate(R.layout.challenges_timer_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengesTimerItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and reaching the
    // error below with id still set to the failing id.
    missingId: {
      id = R.id.blbBanner;
      // Found as a plain View because the included layout's root is handed on to the banner's own
      // bind.
      View blbBanner = ViewBindings.findChildViewById(rootView, id);
      if (blbBanner == null) {
        break missingId;
      }
      // Runs the banner's own bind on its root before the remaining lookups, so the banner binding
      // is built before cardBarrier is searched.
      PromotionTopBannerItemBinding binding_blbBanner = PromotionTopBannerItemBinding.bind(blbBanner);

      id = R.id.cardBarrier;
      // Lookups are scoped to the views under rootView, so ids shared with other layouts do not
      // clash.
      Barrier cardBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cardBarrier == null) {
        break missingId;
      }

      id = R.id.challengesTitle;
      TextView challengesTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengesTitle == null) {
        break missingId;
      }

      id = R.id.informButton;
      MaterialButton informButton = ViewBindings.findChildViewById(rootView, id);
      if (informButton == null) {
        break missingId;
      }

      // From here the jackpot card's parts are looked up, then the video ad's in the same order,
      // so a missing jackpot view is reported before any video ad view.
      id = R.id.jackpot;
      CardView jackpot = ViewBindings.findChildViewById(rootView, id);
      if (jackpot == null) {
        break missingId;
      }

      id = R.id.jackpotButton;
      TextView jackpotButton = ViewBindings.findChildViewById(rootView, id);
      if (jackpotButton == null) {
        break missingId;
      }

      id = R.id.jackpotClickableView;
      View jackpotClickableView = ViewBindings.findChildViewById(rootView, id);
      if (jackpotClickableView == null) {
        break missingId;
      }

      id = R.id.jackpotContainer;
      ConstraintLayout jackpotContainer = ViewBindings.findChildViewById(rootView, id);
      if (jackpotContainer == null) {
        break missingId;
      }

      id = R.id.jackpotContent;
      TextView jackpotContent = ViewBindings.findChildViewById(rootView, id);
      if (jackpotContent == null) {
        break missingId;
      }

      id = R.id.jackpotHero;
      ImageView jackpotHero = ViewBindings.findChildViewById(rootView, id);
      if (jackpotHero == null) {
        break missingId;
      }

      id = R.id.jackpotTitle;
      TextView jackpotTitle = ViewBindings.findChildViewById(rootView, id);
      if (jackpotTitle == null) {
        break missingId;
      }

      id = R.id.respinIndicator;
      ImageView respinIndicator = ViewBindings.findChildViewById(rootView, id);
      if (respinIndicator == null) {
        break missingId;
      }

      id = R.id.videoAd;
      CardView videoAd = ViewBindings.findChildViewById(rootView, id);
      if (videoAd == null) {
        break missingId;
      }

      id = R.id.videoAdButton;
      TextView videoAdButton = ViewBindings.findChildViewById(rootView, id);
      if (videoAdButton == null) {
        break missingId;
      }

      id = R.id.videoAdClickableView;
      View videoAdClickableView = ViewBindings.findChildViewById(rootView, id);
      if (videoAdClickableView == null) {
        break missingId;
      }

      id = R.id.videoAdContainer;
      ConstraintLayout videoAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoAdContainer == null) {
        break missingId;
      }

      id = R.id.videoAdContent;
      TextView videoAdContent = ViewBindings.findChildViewById(rootView, id);
      if (videoAdContent == null) {
        break missingId;
      }

      id = R.id.videoAdHero;
      ImageView videoAdHero = ViewBindings.findChildViewById(rootView, id);
      if (videoAdHero == null) {
        break missingId;
      }

      id = R.id.videoAdTitle;
      TextView videoAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoAdTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with a
      // ClassCastException after all lookups succeeded.
      return new ChallengesTimerItemBinding((ConstraintLayout) rootView, binding_blbBanner,
          cardBarrier, challengesTitle, informButton, jackpot, jackpotButton, jackpotClickableView,
          jackpotContainer, jackpotContent, jackpotHero, jackpotTitle, respinIndicator, videoAd,
          videoAdButton, videoAdClickableView, videoAdContainer, videoAdContent, videoAdHero,
          videoAdTitle);
    }
    // The name comes back in full form, for example com.drarotor.pasaj:id/videoAdTitle when that
    // last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
