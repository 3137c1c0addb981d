/*
 * Binds the views of a special-offer card layout to final fields. The binding holds seventeen
 * named child views and the ConstraintLayout root. Both inflate overloads inflate the layout and
 * pass the result to bind, and bind can also be called directly on an existing view tree. bind
 * looks up every id in a fixed order. It stops at the first absent id and turns that id into a
 * resource name for the exception message, so a binding is either complete or never built.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.DiagonalStrikeTextView;

public final class SpecialOfferCardItemBinding implements ViewBinding {
  /**
   * The root is the exact view that bind received, cast to ConstraintLayout, and it is exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView offerTag;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView priceBackground;

  @NonNull
  public final TextView purchaseButton;

  @NonNull
  public final ImageView soPriceBackground;

  /**
   * This is a ConstraintLayout Group helper, not a drawn view; a visibility change on it applies
   * to every view it references in the layout.
   */
  @NonNull
  public final Group soPriceBackgroundGroup;

  @NonNull
  public final ImageView soPriceBackgroundShadow;

  /**
   * Guidelines draw nothing and only anchor constraints, so holding this reference and
   * soPriceTopGuide lets code move those anchors at runtime.
   */
  @NonNull
  public final Guideline soPriceBottomGuide;

  @NonNull
  public final ImageView soPriceLeftBackground;

  @NonNull
  public final ImageView soPriceRightBackground;

  @NonNull
  public final Guideline soPriceTopGuide;

  /**
   * The field is typed as the app's DiagonalStrikeTextView, so bind throws ClassCastException if
   * striked_price resolves to a plain TextView.
   */
  @NonNull
  public final DiagonalStrikeTextView strikedPrice;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is private, so instances come only from bind, which has checked that every
   * argument is non-null.
   */
  private SpecialOfferCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cardContainer, @NonNull CardView cardView,
      @NonNull ConstraintLayout container, @NonNull ImageView hero, @NonNull TextView offerTag,
      @NonNull TextView price, @NonNull ImageView priceBackground,
      @NonNull TextView purchaseButton, @NonNull ImageView soPriceBackground,
      @NonNull Group soPriceBackgroundGroup, @NonNull ImageView soPriceBackgroundShadow,
      @NonNull Guideline soPriceBottomGuide, @NonNull ImageView soPriceLeftBackground,
      @NonNull ImageView soPriceRightBackground, @NonNull Guideline soPriceTopGuide,
      @NonNull DiagonalStrikeTextView strikedPrice, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cardView = cardView;
    this.container = container;
    this.hero = hero;
    this.offerTag = offerTag;
    this.price = price;
    this.priceBackground = priceBackground;
    this.purchaseButton = purchaseButton;
    this.soPriceBackground = soPriceBackground;
    this.soPriceBackgroundGroup = soPriceBackgroundGroup;
    this.soPriceBackgroundShadow = soPriceBackgroundShadow;
    this.soPriceBottomGuide = soPriceBottomGuide;
    this.soPriceLeftBackground = soPriceLeftBackground;
    this.soPriceRightBackground = soPriceRightBackground;
    this.soPriceTopGuide = soPriceTopGuide;
    this.strikedPrice = strikedPrice;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialOfferCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialOfferCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attach is always
    // false, so the addView below is the only attach path, and attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.special_offer_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialOfferCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks past the return, so the code after this block runs only while id
    // still holds the id that was not found. For example, if offer_tag is absent, id stays
    // R.id.offer_tag and price and every later view are never searched.
    missingId: {
      id = R.id.card_container;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view of another class under this id throws ClassCastException instead of reaching the null
      // check.
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.offer_tag;
      TextView offerTag = ViewBindings.findChildViewById(rootView, id);
      if (offerTag == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_background;
      ImageView priceBackground = ViewBindings.findChildViewById(rootView, id);
      if (priceBackground == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      TextView purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.so_price_background;
      ImageView soPriceBackground = ViewBindings.findChildViewById(rootView, id);
      if (soPriceBackground == null) {
        break missingId;
      }

      id = R.id.so_price_background_group;
      Group soPriceBackgroundGroup = ViewBindings.findChildViewById(rootView, id);
      if (soPriceBackgroundGroup == null) {
        break missingId;
      }

      id = R.id.so_price_background_shadow;
      ImageView soPriceBackgroundShadow = ViewBindings.findChildViewById(rootView, id);
      if (soPriceBackgroundShadow == null) {
        break missingId;
      }

      id = R.id.so_price_bottom_guide;
      Guideline soPriceBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (soPriceBottomGuide == null) {
        break missingId;
      }

      id = R.id.so_price_left_background;
      ImageView soPriceLeftBackground = ViewBindings.findChildViewById(rootView, id);
      if (soPriceLeftBackground == null) {
        break missingId;
      }

      id = R.id.so_price_right_background;
      ImageView soPriceRightBackground = ViewBindings.findChildViewById(rootView, id);
      if (soPriceRightBackground == null) {
        break missingId;
      }

      id = R.id.so_price_top_guide;
      Guideline soPriceTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (soPriceTopGuide == null) {
        break missingId;
      }

      id = R.id.striked_price;
      DiagonalStrikeTextView strikedPrice = ViewBindings.findChildViewById(rootView, id);
      if (strikedPrice == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only after all seventeen lookups succeed; the root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new SpecialOfferCardItemBinding((ConstraintLayout) rootView, cardContainer, cardView,
          container, hero, offerTag, price, priceBackground, purchaseButton, soPriceBackground,
          soPriceBackgroundGroup, soPriceBackgroundShadow, soPriceBottomGuide, soPriceLeftBackground,
          soPriceRightBackground, soPriceTopGuide, strikedPrice, titleText);
    }
    // getResourceName expands the numeric id into its package:type/entry name for the message, and
    // it can itself throw Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
