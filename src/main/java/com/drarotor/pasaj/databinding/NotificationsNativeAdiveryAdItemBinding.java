/*
 * Binds the second native ad row variant: a ConstraintLayout root with a call-to-action button,
 * description, headline and circular icon. It follows the same inflate-then-bind path as the other
 * ad row bindings. bind checks the four ids in a fixed order and returns a holder only when each
 * one resolves to a view. Otherwise it throws on the first gap, so callers can read every public
 * field without null checks.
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

public final class NotificationsNativeAdiveryAdItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, set by bind from the same cast as rootView.
   */
  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final MaterialButton adiveryCallToAction;

  @NonNull
  public final TextView adiveryDescription;

  @NonNull
  public final TextView adiveryHeadline;

  @NonNull
  public final CircleImageView adiveryIcon;

  private NotificationsNativeAdiveryAdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adContainer, @NonNull MaterialButton adiveryCallToAction,
      @NonNull TextView adiveryDescription, @NonNull TextView adiveryHeadline,
      @NonNull CircleImageView adiveryIcon) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adiveryCallToAction = adiveryCallToAction;
    this.adiveryDescription = adiveryDescription;
    this.adiveryHeadline = adiveryHeadline;
    this.adiveryIcon = adiveryIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsNativeAdiveryAdItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsNativeAdiveryAdItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only to derive layout params; the view is attached by the explicit
    // addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notifications_native_adivery_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsNativeAdiveryAdItemBinding bind(@NonNull View rootView) {
    // Lookups overwrite id one by one, and a break leaves id set to the view that failed, which
    // the error message after the block uses.
    int id;
    missingId: {
      ConstraintLayout adContainer = (ConstraintLayout) rootView;

      id = R.id.adivery_call_to_action;
      // Each generic lookup returns null when nothing under the root has this id; a match of the
      // wrong widget class throws ClassCastException at this assignment instead.
      MaterialButton adiveryCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adiveryCallToAction == null) {
        break missingId;
      }

      id = R.id.adivery_description;
      TextView adiveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (adiveryDescription == null) {
        break missingId;
      }

      id = R.id.adivery_headline;
      TextView adiveryHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adiveryHeadline == null) {
        break missingId;
      }

      id = R.id.adivery_icon;
      CircleImageView adiveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (adiveryIcon == null) {
        break missingId;
      }

      return new NotificationsNativeAdiveryAdItemBinding((ConstraintLayout) rootView, adContainer,
          adiveryCallToAction, adiveryDescription, adiveryHeadline, adiveryIcon);
    }
    // For example, if the headline is absent, the call-to-action and description were found, the
    // icon is never searched, and the exception names adivery_headline by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
