/*
 * Binds a special-offer sticker layout to final fields under a ConstraintLayout root. The fields
 * are a bundle image, price and strike-through price texts, a purchase view, eight sticker images
 * and a Barrier. inflate builds the layout and defers to bind, which checks each id in a fixed
 * order and throws naming the first one missing. Unlike every other field, container is not looked
 * up by id: it is the root view itself, so container and getRoot return the same object.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.DiagonalStrikeTextView;

public final class SpecialOfferStickerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bundleHero;

  /**
   * This is the same object as rootView, so any change made through container also affects the
   * view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView purchaseButton;

  /**
   * sticker1 through sticker8 are separate required fields rather than a collection, so bind fails
   * on any layout that lacks one of the eight sticker ids.
   */
  @NonNull
  public final ImageView sticker1;

  @NonNull
  public final ImageView sticker2;

  @NonNull
  public final ImageView sticker3;

  @NonNull
  public final ImageView sticker4;

  @NonNull
  public final ImageView sticker5;

  @NonNull
  public final ImageView sticker6;

  @NonNull
  public final ImageView sticker7;

  @NonNull
  public final ImageView sticker8;

  /**
   * A Barrier draws nothing; it sits at the outer edge of the views it references, so other views
   * can be constrained past whichever of them extends furthest.
   */
  @NonNull
  public final Barrier stickersBarrier;

  @NonNull
  public final DiagonalStrikeTextView strikedPrice;

  private SpecialOfferStickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bundleHero, @NonNull ConstraintLayout container, @NonNull TextView price,
      @NonNull TextView purchaseButton, @NonNull ImageView sticker1, @NonNull ImageView sticker2,
      @NonNull ImageView sticker3, @NonNull ImageView sticker4, @NonNull ImageView sticker5,
      @NonNull ImageView sticker6, @NonNull ImageView sticker7, @NonNull ImageView sticker8,
      @NonNull Barrier stickersBarrier, @NonNull DiagonalStrikeTextView strikedPrice) {
    this.rootView = rootView;
    this.bundleHero = bundleHero;
    this.container = container;
    this.price = price;
    this.purchaseButton = purchaseButton;
    this.sticker1 = sticker1;
    this.sticker2 = sticker2;
    this.sticker3 = sticker3;
    this.sticker4 = sticker4;
    this.sticker5 = sticker5;
    this.sticker6 = sticker6;
    this.sticker7 = sticker7;
    this.sticker8 = sticker8;
    this.stickersBarrier = stickersBarrier;
    this.strikedPrice = strikedPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialOfferStickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialOfferStickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attachToParent true sends the root through addView
    // below, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.special_offer_sticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialOfferStickerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id at the id that failed. For example, with sticker_3 missing, the message
    // names sticker_3, and sticker_4 onward are never searched.
    missingId: {
      id = R.id.bundle_hero;
      ImageView bundleHero = ViewBindings.findChildViewById(rootView, id);
      if (bundleHero == null) {
        break missingId;
      }

      // The root is cast directly, with no lookup or null check, so id is left unchanged; a root
      // that is not a ConstraintLayout throws ClassCastException here, before price is tried.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      TextView purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.sticker_1;
      ImageView sticker1 = ViewBindings.findChildViewById(rootView, id);
      if (sticker1 == null) {
        break missingId;
      }

      id = R.id.sticker_2;
      ImageView sticker2 = ViewBindings.findChildViewById(rootView, id);
      if (sticker2 == null) {
        break missingId;
      }

      id = R.id.sticker_3;
      ImageView sticker3 = ViewBindings.findChildViewById(rootView, id);
      if (sticker3 == null) {
        break missingId;
      }

      id = R.id.sticker_4;
      ImageView sticker4 = ViewBindings.findChildViewById(rootView, id);
      if (sticker4 == null) {
        break missingId;
      }

      id = R.id.sticker_5;
      ImageView sticker5 = ViewBindings.findChildViewById(rootView, id);
      if (sticker5 == null) {
        break missingId;
      }

      id = R.id.sticker_6;
      ImageView sticker6 = ViewBindings.findChildViewById(rootView, id);
      if (sticker6 == null) {
        break missingId;
      }

      id = R.id.sticker_7;
      ImageView sticker7 = ViewBindings.findChildViewById(rootView, id);
      if (sticker7 == null) {
        break missingId;
      }

      id = R.id.sticker_8;
      ImageView sticker8 = ViewBindings.findChildViewById(rootView, id);
      if (sticker8 == null) {
        break missingId;
      }

      id = R.id.stickers_barrier;
      Barrier stickersBarrier = ViewBindings.findChildViewById(rootView, id);
      if (stickersBarrier == null) {
        break missingId;
      }

      id = R.id.striked_price;
      // The result is cast to the app's DiagonalStrikeTextView on assignment, so a plain TextView
      // under striked_price throws ClassCastException instead of reaching the null check.
      DiagonalStrikeTextView strikedPrice = ViewBindings.findChildViewById(rootView, id);
      if (strikedPrice == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, once as the root and once as container through the
      // local set above.
      return new SpecialOfferStickerItemBinding((ConstraintLayout) rootView, bundleHero, container,
          price, purchaseButton, sticker1, sticker2, sticker3, sticker4, sticker5, sticker6,
          sticker7, sticker8, stickersBarrier, strikedPrice);
    }
    // getResourceName turns the last attempted id into its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
