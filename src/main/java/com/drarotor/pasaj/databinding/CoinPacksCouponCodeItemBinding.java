/*
 * Binds the coin_packs_coupon_code_item layout, exposing the applied label and the coupon button.
 * inflate creates the item from the layout, adds it to the parent only when asked, then calls
 * bind. bind finds both children by ID, in a fixed order, and throws with the resource name of the
 * first one missing.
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
import com.drarotor.pasaj.R;

public final class CoinPacksCouponCodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applied;

  @NonNull
  public final MaterialButton couponButton;

  private CoinPacksCouponCodeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applied, @NonNull MaterialButton couponButton) {
    this.rootView = rootView;
    this.applied = applied;
    this.couponButton = couponButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinPacksCouponCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinPacksCouponCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that the returned root stays the item, not the parent. A
    // null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.coin_packs_coupon_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinPacksCouponCodeItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If applied is missing, the error names applied even when
    // coupon_button is also absent, because the search stops at the first failure.
    missingId: {
      id = R.id.applied;
      TextView applied = ViewBindings.findChildViewById(rootView, id);
      if (applied == null) {
        break missingId;
      }

      id = R.id.coupon_button;
      MaterialButton couponButton = ViewBindings.findChildViewById(rootView, id);
      if (couponButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CoinPacksCouponCodeItemBinding((ConstraintLayout) rootView, applied, couponButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
