/*
 * Binds the promotion banner card on the profile screen, exposing its button text, a clickable
 * overlay view, an inner container, an icon and a message. The banner's root is a CardView, and
 * the container field is a separate ConstraintLayout inside it, not the root. inflate creates the
 * card and passes it to bind. bind checks all five children before constructing the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ProfilePromotionBannerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final View clickableView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  private ProfilePromotionBannerItemBinding(@NonNull CardView rootView, @NonNull TextView button,
      @NonNull View clickableView, @NonNull ConstraintLayout container, @NonNull ImageView icon,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.button = button;
    this.clickableView = clickableView;
    this.container = container;
    this.icon = icon;
    this.message = message;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePromotionBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePromotionBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached during inflation, so the returned
    // view is the card itself. A true attachToParent with a null parent would reach addView on
    // null.
    View root = inflater.inflate(R.layout.profile_promotion_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePromotionBannerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Order is button, clickable_view, container, icon, message. For a card where only icon is
    // absent, the first four lookups succeed, the fifth step never runs, and the exception names
    // R.id.icon.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.container;
      // Found as a descendant, so this container is a different view from rootView even though
      // both belong to the same layout.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The layout's root must be a CardView for this cast; a ConstraintLayout or other root
      // throws here.
      return new ProfilePromotionBannerItemBinding((CardView) rootView, button, clickableView,
          container, icon, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
