/*
 * Binds the castle buy-soldier dialog so callers reach its price, count and coin labels, the two
 * stepper buttons and the buy button through typed fields. The inflate overloads create
 * R.layout.castle_buy_soldier_dialog and always finish in bind. bind resolves each child in a
 * fixed order and builds the binding only after every lookup has succeeded. The first absent view
 * ends the process with a NullPointerException that carries that view's resource name. The root
 * doubles as the public container field.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;

public final class CastleBuySoldierDialogBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBuySoldier;

  @NonNull
  public final TextView buySoldierCount;

  @NonNull
  public final TextView buySoldierPrice;

  @NonNull
  public final TextView coinsCount;

  @NonNull
  public final RoundedConstraintLayout container;

  @NonNull
  public final InteractiveClickingImageButton decreaseButton;

  @NonNull
  public final InteractiveClickingImageButton increaseButton;

  @NonNull
  public final TextView tvBuySoldier;

  @NonNull
  public final TextView tvBuySoldierReason;

  private CastleBuySoldierDialogBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull MaterialButton btnBuySoldier, @NonNull TextView buySoldierCount,
      @NonNull TextView buySoldierPrice, @NonNull TextView coinsCount,
      @NonNull RoundedConstraintLayout container,
      @NonNull InteractiveClickingImageButton decreaseButton,
      @NonNull InteractiveClickingImageButton increaseButton, @NonNull TextView tvBuySoldier,
      @NonNull TextView tvBuySoldierReason) {
    this.rootView = rootView;
    this.btnBuySoldier = btnBuySoldier;
    this.buySoldierCount = buySoldierCount;
    this.buySoldierPrice = buySoldierPrice;
    this.coinsCount = coinsCount;
    this.container = container;
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.tvBuySoldier = tvBuySoldier;
    this.tvBuySoldierReason = tvBuySoldierReason;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastleBuySoldierDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastleBuySoldierDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent to the inflater supplies layout params without attaching. The explicit
    // addView below does the attaching, and only when asked.
    View root = inflater.inflate(R.layout.castle_buy_soldier_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastleBuySoldierDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The break exits only when a lookup returns null, leaving id at the ID that failed. For
    // example, if btn_buy_soldier through coins_count are found but decrease_button is missing,
    // the exception names decrease_button, and increase_button and the later views are never
    // searched.
    missingId: {
      id = R.id.btn_buy_soldier;
      MaterialButton btnBuySoldier = ViewBindings.findChildViewById(rootView, id);
      if (btnBuySoldier == null) {
        break missingId;
      }

      id = R.id.buy_soldier_count;
      TextView buySoldierCount = ViewBindings.findChildViewById(rootView, id);
      if (buySoldierCount == null) {
        break missingId;
      }

      id = R.id.buy_soldier_price;
      TextView buySoldierPrice = ViewBindings.findChildViewById(rootView, id);
      if (buySoldierPrice == null) {
        break missingId;
      }

      id = R.id.coins_count;
      TextView coinsCount = ViewBindings.findChildViewById(rootView, id);
      if (coinsCount == null) {
        break missingId;
      }

      // The root is reused as container instead of being searched for. So container never causes a
      // missing-view failure, but a root that is not a RoundedConstraintLayout throws
      // ClassCastException here.
      RoundedConstraintLayout container = (RoundedConstraintLayout) rootView;

      id = R.id.decrease_button;
      InteractiveClickingImageButton decreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseButton == null) {
        break missingId;
      }

      id = R.id.increase_button;
      InteractiveClickingImageButton increaseButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseButton == null) {
        break missingId;
      }

      id = R.id.tv_buy_soldier;
      TextView tvBuySoldier = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySoldier == null) {
        break missingId;
      }

      id = R.id.tv_buy_soldier_reason;
      TextView tvBuySoldierReason = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySoldierReason == null) {
        break missingId;
      }

      // This is reached only after all eight lookups returned views, so every public field of the
      // new binding is non-null.
      return new CastleBuySoldierDialogBinding((RoundedConstraintLayout) rootView, btnBuySoldier,
          buySoldierCount, buySoldierPrice, coinsCount, container, decreaseButton, increaseButton,
          tvBuySoldier, tvBuySoldierReason);
    }
    // The integer ID is converted to its resource name here, so the thrown message identifies
    // which view the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
