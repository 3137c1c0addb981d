/*
 * Wraps the post-details native ad layout: a ConstraintLayout root holding a call-to-action
 * button, description and headline texts, and a circular icon. inflate creates the view,
 * optionally adds it to a parent, and passes it to bind. bind resolves each child by id in a fixed
 * order and builds the binding only when all four are present. The root doubles as
 * adiveryAdContainer, so that field and getRoot() refer to the same object.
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

public final class PostDetailsNativeAdiveryAdItemBinding implements ViewBinding {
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

  private PostDetailsNativeAdiveryAdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adiveryAdContainer, @NonNull MaterialButton adiveryCallToAction,
      @NonNull TextView adiveryDescription, @NonNull TextView adiveryHeadline,
      @NonNull CircleImageView adiveryIcon) {
    this.rootView = rootView;
    this.adiveryAdContainer = adiveryAdContainer;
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
  public static PostDetailsNativeAdiveryAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDetailsNativeAdiveryAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so layout params can be resolved; attaching is done
    // by hand below. A true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.post_details_native_adivery_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailsNativeAdiveryAdItemBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than a missing-id error.
    ConstraintLayout adiveryAdContainer = (ConstraintLayout) rootView;

    int id;
    // Each failed lookup breaks out of this block with id still holding the one just tried. The
    // exception below therefore names the first missing view in the order call-to-action,
    // description, headline, icon; if both description and icon are absent, only description is
    // reported.
    missingId: {
      id = R.id.adivery_call_to_action;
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

      return new PostDetailsNativeAdiveryAdItemBinding((ConstraintLayout) rootView, adiveryAdContainer, adiveryCallToAction, adiveryDescription, adiveryHeadline, adiveryIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
