/*
 * Binds one compete_special_offer_item tree, a MaterialCardView root with nine required children.
 * inflate builds the tree and optionally attaches it, and bind resolves each child in a fixed
 * order and passes them to the private constructor. Unlike the root, container is a separate
 * ConstraintLayout found beneath it. The first missing child aborts with a NullPointerException
 * naming its id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.DiagonalStrikeTextView;

public final class CompeteSpecialOfferItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final View clickableView;

  /**
   * This is a child view found by id, not the root. It can differ from getRoot(), which returns
   * the MaterialCardView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView offer;

  @NonNull
  public final LinearLayoutCompat offerContainer;

  @NonNull
  public final TextView price;

  @NonNull
  public final DiagonalStrikeTextView striked;

  @NonNull
  public final TextView title;

  private CompeteSpecialOfferItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton button, @NonNull View clickableView,
      @NonNull ConstraintLayout container, @NonNull TextView discount, @NonNull TextView offer,
      @NonNull LinearLayoutCompat offerContainer, @NonNull TextView price,
      @NonNull DiagonalStrikeTextView striked, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.clickableView = clickableView;
    this.container = container;
    this.discount = discount;
    this.offer = offer;
    this.offerContainer = offerContainer;
    this.price = price;
    this.striked = striked;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompeteSpecialOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompeteSpecialOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with the parent giving only layout params. attachToParent
    // true needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.compete_special_offer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompeteSpecialOfferItemBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps that child's id for the error message.
    int id;
    missingId: {
      // The lookups run button, clickable_view, container, discount, offer, offer_container,
      // price, striked, title. The first absent id in that order is the one reported.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.offer;
      TextView offer = ViewBindings.findChildViewById(rootView, id);
      if (offer == null) {
        break missingId;
      }

      id = R.id.offer_container;
      LinearLayoutCompat offerContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerContainer == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.striked;
      // The declared type must match the view in the layout. A striked view of another class
      // throws ClassCastException when this assignment runs.
      DiagonalStrikeTextView striked = ViewBindings.findChildViewById(rootView, id);
      if (striked == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a root that is not a
      // MaterialCardView surfaces here as ClassCastException.
      return new CompeteSpecialOfferItemBinding((MaterialCardView) rootView, button, clickableView,
          container, discount, offer, offerContainer, price, striked, title);
    }
    // Example: if offer_container is absent, id keeps R.id.offer_container, and the later lookups
    // are skipped. The message ends with com.drarotor.pasaj:id/offer_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
