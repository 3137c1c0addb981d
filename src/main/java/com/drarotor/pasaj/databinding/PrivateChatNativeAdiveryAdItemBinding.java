/*
 * Holds typed references to the views of a native ad row: a ConstraintLayout root that doubles as
 * adiveryAdContainer, plus a MaterialButton, two TextViews, a CircleImageView and an ImageButton.
 * inflate creates the layout and hands it to bind, which looks up each child by ID in a fixed
 * order and builds the binding only if all five are found. The first missing child stops the
 * lookup and raises a NullPointerException naming that ID, so every field of a returned binding is
 * non-null.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class PrivateChatNativeAdiveryAdItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adiveryAdContainer;

  @NonNull
  public final MaterialButton adiveryCallToAction;

  @NonNull
  public final TextView adiveryDescription;

  @NonNull
  public final TextView adiveryHeadline;

  @NonNull
  public final CircleImageView adiveryIcon;

  @NonNull
  public final ImageButton closeAdButton;

  private PrivateChatNativeAdiveryAdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adiveryAdContainer, @NonNull MaterialButton adiveryCallToAction,
      @NonNull TextView adiveryDescription, @NonNull TextView adiveryHeadline,
      @NonNull CircleImageView adiveryIcon, @NonNull ImageButton closeAdButton) {
    this.rootView = rootView;
    this.adiveryAdContainer = adiveryAdContainer;
    this.adiveryCallToAction = adiveryCallToAction;
    this.adiveryDescription = adiveryDescription;
    this.adiveryHeadline = adiveryHeadline;
    this.adiveryIcon = adiveryIcon;
    this.closeAdButton = closeAdButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateChatNativeAdiveryAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateChatNativeAdiveryAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards lets the root take layout parameters
    // from the parent while attachment is decided by the flag; a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.private_chat_native_adivery_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateChatNativeAdiveryAdItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when the labeled block is left early the error
    // path still knows which view was not found.
    int id;
    missingId: {
      // No lookup is needed for the container because it is the root itself; a root of another
      // type throws ClassCastException before any child is checked.
      ConstraintLayout adiveryAdContainer = (ConstraintLayout) rootView;

      id = R.id.adivery_call_to_action;
      // The found view is cast to the declared type at assignment, so a view with this ID but of
      // another class fails with ClassCastException rather than returning null.
      MaterialButton adiveryCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adiveryCallToAction == null) {
        break missingId;
      }

      id = R.id.adivery_description;
      TextView adiveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (adiveryDescription == null) {
        break missingId;
      }

      // Lookup order decides the error text: if both headline and icon are missing, the break
      // happens here with id set to the headline's ID, and the icon is never checked.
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

      id = R.id.close_ad_button;
      ImageButton closeAdButton = ViewBindings.findChildViewById(rootView, id);
      if (closeAdButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the same root object is stored as both
      // rootView and adiveryAdContainer.
      return new PrivateChatNativeAdiveryAdItemBinding((ConstraintLayout) rootView,
          adiveryAdContainer, adiveryCallToAction, adiveryDescription, adiveryHeadline,
          adiveryIcon, closeAdButton);
    }
    // Turns the numeric ID into its resource name, for example
    // "com.drarotor.pasaj:id/close_ad_button", so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
