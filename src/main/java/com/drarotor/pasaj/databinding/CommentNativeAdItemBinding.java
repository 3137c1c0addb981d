/*
 * Holds the views of one comment_native_ad_item tree so callers can fill and wire them without
 * searching again. Both inflate overloads end in bind, which resolves every child in a fixed order
 * and passes them to the private constructor. All fields are final, so a binding stays tied to the
 * one tree it was built from.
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

public final class CommentNativeAdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up as a child: bind casts rootView itself, so adContainer is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final RelativeLayout adTitleContainer;

  @NonNull
  public final ImageButton closeAdButton;

  @NonNull
  public final TextView tapsellNativeadCta;

  @NonNull
  public final TextView tapsellNativeadDescription;

  @NonNull
  public final CircleImageView tapsellNativeadLogo;

  @NonNull
  public final TextView tapsellNativeadTitle;

  private CommentNativeAdItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adContainer,
      @NonNull RelativeLayout adTitleContainer, @NonNull ImageButton closeAdButton,
      @NonNull TextView tapsellNativeadCta, @NonNull TextView tapsellNativeadDescription,
      @NonNull CircleImageView tapsellNativeadLogo, @NonNull TextView tapsellNativeadTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adTitleContainer = adTitleContainer;
    this.closeAdButton = closeAdButton;
    this.tapsellNativeadCta = tapsellNativeadCta;
    this.tapsellNativeadDescription = tapsellNativeadDescription;
    this.tapsellNativeadLogo = tapsellNativeadLogo;
    this.tapsellNativeadTitle = tapsellNativeadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the new root is not attached to anything and has no container to
   * supply its layout params.
   */
  @NonNull
  public static CommentNativeAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentNativeAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params, and the view
    // is added by hand below. Passing attachToParent true with a null parent fails at addView with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.comment_native_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentNativeAdItemBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps that child's id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout adContainer = (LinearLayout) rootView;

      id = R.id.ad_title_container;
      // findChildViewById searches below rootView. The lookups run in this order, and the first id
      // that is absent decides the error.
      RelativeLayout adTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (adTitleContainer == null) {
        break missingId;
      }

      id = R.id.close_ad_button;
      ImageButton closeAdButton = ViewBindings.findChildViewById(rootView, id);
      if (closeAdButton == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_cta;
      TextView tapsellNativeadCta = ViewBindings.findChildViewById(rootView, id);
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

      return new CommentNativeAdItemBinding((LinearLayout) rootView, adContainer, adTitleContainer,
          closeAdButton, tapsellNativeadCta, tapsellNativeadDescription, tapsellNativeadLogo,
          tapsellNativeadTitle);
    }
    // Example: if close_ad_button is absent, id still holds R.id.close_ad_button, and the break
    // skips the later lookups. getResourceName then yields com.drarotor.pasaj:id/close_ad_button
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
