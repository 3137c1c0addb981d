/*
 * Binds the native-ad item layout: the ConstraintLayout root doubles as adContainer, and four
 * child views (a MaterialButton, two TextViews and a CircleImageView) are found by id beneath it.
 * inflate builds the tree from its layout and hands the root to bind. bind returns a holder of
 * final references, or throws if any of the four ids is absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class TriviaRoundNativeAdItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root, so getRoot and this field return one view.
   */
  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final MaterialButton tapsellNativeadCta;

  @NonNull
  public final TextView tapsellNativeadDescription;

  @NonNull
  public final CircleImageView tapsellNativeadLogo;

  @NonNull
  public final TextView tapsellNativeadTitle;

  private TriviaRoundNativeAdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adContainer, @NonNull MaterialButton tapsellNativeadCta,
      @NonNull TextView tapsellNativeadDescription, @NonNull CircleImageView tapsellNativeadLogo,
      @NonNull TextView tapsellNativeadTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.tapsellNativeadCta = tapsellNativeadCta;
    this.tapsellNativeadDescription = tapsellNativeadDescription;
    this.tapsellNativeadLogo = tapsellNativeadLogo;
    this.tapsellNativeadTitle = tapsellNativeadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaRoundNativeAdItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that was not found.
    ConstraintLayout adContainer = (ConstraintLayout) rootView;

    // The root was already cast above, before any lookup, so a root of the wrong class throws
    // ClassCastException before the missing-id check can run.
    int id;
    missingId: {
      // Checks run cta, description, logo, title; if only the logo is missing, two lookups succeed
      // and id ends as R.id.tapsell_nativead_logo.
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

      // rootView is cast again here and stored both as the root and, through adContainer, as the
      // container field.
      return new TriviaRoundNativeAdItemBinding((ConstraintLayout) rootView, adContainer,
          tapsellNativeadCta, tapsellNativeadDescription, tapsellNativeadLogo, tapsellNativeadTitle);
    }
    // A missing title, for instance, produces a message ending in ":id/tapsell_nativead_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TriviaRoundNativeAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaRoundNativeAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below, which needs a non-null parent when
    // attachToParent is true; either way bind runs on the same tree.
    View root = inflater.inflate(R.layout.trivia_round_native_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
