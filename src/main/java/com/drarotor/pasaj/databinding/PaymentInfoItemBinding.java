/*
 * Wraps the payment_info_item layout so callers reach its price texts, hint, hero image, divider
 * and barrier through typed fields instead of repeated lookups. A caller gets an instance from
 * inflate, which builds the layout and hands its root to bind, or calls bind directly on a root
 * that is already inflated. bind looks up each child by resource ID in a fixed order and stops at
 * the first one that is absent. Because the constructor is private and bind checks every child
 * before calling it, a returned binding never holds a null child view. The instance keeps the
 * views it was given and does no later lookups.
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
import com.drarotor.pasaj.R;

public final class PaymentInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView basePrice;

  @NonNull
  public final TextView basePriceLabel;

  @NonNull
  public final TextView coinsPrice;

  @NonNull
  public final View divider;

  @NonNull
  public final Barrier dividerBarrier;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView vatPrice;

  @NonNull
  public final TextView vatPriceLabel;

  private PaymentInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView basePrice,
      @NonNull TextView basePriceLabel, @NonNull TextView coinsPrice, @NonNull View divider,
      @NonNull Barrier dividerBarrier, @NonNull ImageView hero, @NonNull TextView hint,
      @NonNull TextView totalPrice, @NonNull TextView vatPrice, @NonNull TextView vatPriceLabel) {
    this.rootView = rootView;
    this.basePrice = basePrice;
    this.basePriceLabel = basePriceLabel;
    this.coinsPrice = coinsPrice;
    this.divider = divider;
    this.dividerBarrier = dividerBarrier;
    this.hero = hero;
    this.hint = hint;
    this.totalPrice = totalPrice;
    this.vatPrice = vatPrice;
    this.vatPriceLabel = vatPriceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInfoItemBinding bind(@NonNull View rootView) {
    // Set to the ID being looked up just before each lookup. When a lookup returns null, the block
    // is left with id still naming that view, so the message below points at the first missing
    // child and not a later one.
    int id;
    // Labeled block used as a forward jump. Any break skips the constructor call and lands on the
    // exception code that follows the block.
    missingId: {
      id = R.id.base_price;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches. The same check-and-break step repeats for all ten
      // IDs, from base_price to vat_price_label.
      TextView basePrice = ViewBindings.findChildViewById(rootView, id);
      if (basePrice == null) {
        break missingId;
      }

      id = R.id.base_price_label;
      TextView basePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (basePriceLabel == null) {
        break missingId;
      }

      id = R.id.coins_price;
      TextView coinsPrice = ViewBindings.findChildViewById(rootView, id);
      if (coinsPrice == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_barrier;
      Barrier dividerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dividerBarrier == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.vat_price;
      TextView vatPrice = ViewBindings.findChildViewById(rootView, id);
      if (vatPrice == null) {
        break missingId;
      }

      id = R.id.vat_price_label;
      TextView vatPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (vatPriceLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found. A root of another
      // type fails here with ClassCastException rather than with the missing-view message.
      return new PaymentInfoItemBinding((ConstraintLayout) rootView, basePrice, basePriceLabel,
          coinsPrice, divider, dividerBarrier, hero, hint, totalPrice, vatPrice, vatPriceLabel);
    }
    // getResourceName turns the numeric ID into its full name. For example, if the hint view is
    // absent, the message ends in id/hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PaymentInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's own layout_ attributes on its root get no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. attachToRoot
    // stays false so that inflate returns the layout root, which bind needs, and not the parent.
    View root = inflater.inflate(R.layout.payment_info_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
