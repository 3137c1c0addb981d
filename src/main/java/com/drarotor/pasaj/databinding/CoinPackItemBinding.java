/*
 * Binds the coin_pack_item layout, a ConstraintLayout root holding a MaterialButton, several
 * TextViews, an EnabledGroup and a DiagonalStrikeTextView. inflate creates the layout and
 * delegates to bind. bind resolves eight descendants in a fixed order and builds the binding only
 * when all are found. container is the root itself rather than a looked-up child.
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
import com.drarotor.pasaj.view.EnabledGroup;
import com.drarotor.pasaj.view.text.DiagonalStrikeTextView;

public final class CoinPackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton clickableView;

  @NonNull
  public final TextView coins;

  /**
   * Same object as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView cta;

  @NonNull
  public final TextView discount;

  @NonNull
  public final EnabledGroup enableContainer;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView price;

  /**
   * Declared as DiagonalStrikeTextView, so bind requires the view under striked_price to be that
   * class.
   */
  @NonNull
  public final DiagonalStrikeTextView strikedPrice;

  /**
   * Argument order must match the call in bind, which passes container third, between coins and
   * cta.
   */
  private CoinPackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton clickableView, @NonNull TextView coins,
      @NonNull ConstraintLayout container, @NonNull TextView cta, @NonNull TextView discount,
      @NonNull EnabledGroup enableContainer, @NonNull TextView points, @NonNull TextView price,
      @NonNull DiagonalStrikeTextView strikedPrice) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.coins = coins;
    this.container = container;
    this.cta = cta;
    this.discount = discount;
    this.enableContainer = enableContainer;
    this.points = points;
    this.price = price;
    this.strikedPrice = strikedPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinPackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root; the parent, if any, only
    // provides layout params.
    View root = inflater.inflate(R.layout.coin_pack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinPackItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first so that a break leaves the missing view's id. For example, a
    // layout lacking discount gets past clickable_view, coins and cta and then throws naming
    // discount.
    missingId: {
      id = R.id.clickable_view;
      MaterialButton clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      // The cast sits between lookups: if clickable_view or coins is missing, the missing-id
      // exception comes before any ClassCastException for a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.cta;
      TextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.enable_container;
      EnabledGroup enableContainer = ViewBindings.findChildViewById(rootView, id);
      if (enableContainer == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.striked_price;
      DiagonalStrikeTextView strikedPrice = ViewBindings.findChildViewById(rootView, id);
      if (strikedPrice == null) {
        break missingId;
      }

      return new CoinPackItemBinding((ConstraintLayout) rootView, clickableView, coins, container,
          cta, discount, enableContainer, points, price, strikedPrice);
    }
    // Reached only through a break; the NullPointerException message is the fixed prefix followed
    // by the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
