/*
 * Holds references to the views of a native ad row: the root ConstraintLayout, which also serves
 * as adContainer, plus a MaterialButton, a CircleImageView logo and TextViews for description and
 * title. inflate builds the tree and passes it to bind. bind casts the root, then finds the four
 * children by id in a fixed order, throwing on the first one absent.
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

public final class ConversationsNativeAdItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private ConversationsNativeAdItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ConversationsNativeAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationsNativeAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root joins it only when
    // attachToParent is true, in which case a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.conversations_native_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationsNativeAdItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before missing children are checked; adContainer and the root field then hold the same
    // object.
    ConstraintLayout adContainer = (ConstraintLayout) rootView;

    int id;
    // Lookup order is cta, description, logo, title, and a break leaves id on the first miss; with
    // cta and description found but logo absent, the message names tapsell_nativead_logo.
    missingId: {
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

      // Reached only when all four children were found; the root is cast a second time with the
      // same type as adContainer.
      return new ConversationsNativeAdItemBinding((ConstraintLayout) rootView, adContainer,
          tapsellNativeadCta, tapsellNativeadDescription, tapsellNativeadLogo, tapsellNativeadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
