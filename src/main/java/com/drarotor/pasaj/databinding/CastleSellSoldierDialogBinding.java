/*
 * Connects the castle_sell_soldier_dialog layout to typed references to its views. inflate builds
 * the view tree and hands it to bind. bind looks up thirteen child views by ID in a fixed order,
 * then passes them to the private constructor, which stores them in final fields. The root
 * RoundedConstraintLayout is stored twice: as the private rootView returned by getRoot and as the
 * public container field. If any view is missing, bind throws a NullPointerException that names
 * the first absent ID, so a binding with a null field is never returned.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;

/**
 * Holds the views of one inflated dialog. Instances come only from bind, because the constructor
 * is private.
 */
public final class CastleSellSoldierDialogBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSellSoldierCash;

  @NonNull
  public final MaterialButton btnSellSoldierCoin;

  @NonNull
  public final Guideline centerVertical;

  @NonNull
  public final TextView coinsCount;

  /**
   * The same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final RoundedConstraintLayout container;

  @NonNull
  public final InteractiveClickingImageButton decreaseButton;

  @NonNull
  public final InteractiveClickingImageButton increaseButton;

  @NonNull
  public final TextView sellSoldierCashPrice;

  @NonNull
  public final TextView sellSoldierCoinPrice;

  @NonNull
  public final TextView sellSoldierCountCash;

  @NonNull
  public final TextView sellSoldierCountCoin;

  @NonNull
  public final TextView tvBuySoldier;

  @NonNull
  public final TextView tvBuySoldierReason;

  @NonNull
  public final TextView tvBuySoldierReason2;

  /**
   * Stores views that bind has already checked for null, so the non-null guarantee on every field
   * depends on bind.
   */
  private CastleSellSoldierDialogBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull MaterialButton btnSellSoldierCash, @NonNull MaterialButton btnSellSoldierCoin,
      @NonNull Guideline centerVertical, @NonNull TextView coinsCount,
      @NonNull RoundedConstraintLayout container, @NonNull InteractiveClickingImageButton decreaseButton,
      @NonNull InteractiveClickingImageButton increaseButton,
      @NonNull TextView sellSoldierCashPrice, @NonNull TextView sellSoldierCoinPrice,
      @NonNull TextView sellSoldierCountCash, @NonNull TextView sellSoldierCountCoin,
      @NonNull TextView tvBuySoldier, @NonNull TextView tvBuySoldierReason,
      @NonNull TextView tvBuySoldierReason2) {
    this.rootView = rootView;
    this.btnSellSoldierCash = btnSellSoldierCash;
    this.btnSellSoldierCoin = btnSellSoldierCoin;
    this.centerVertical = centerVertical;
    this.coinsCount = coinsCount;
    this.container = container;
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.sellSoldierCashPrice = sellSoldierCashPrice;
    this.sellSoldierCoinPrice = sellSoldierCoinPrice;
    this.sellSoldierCountCash = sellSoldierCountCash;
    this.sellSoldierCountCoin = sellSoldierCountCoin;
    this.tvBuySoldier = tvBuySoldier;
    this.tvBuySoldierReason = tvBuySoldierReason;
    this.tvBuySoldierReason2 = tvBuySoldierReason2;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastleSellSoldierDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams for the root, so the root's
    // layout_ attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastleSellSoldierDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies matching
    // LayoutParams. Attaching is done by the explicit addView below, which lets bind receive the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.castle_sell_soldier_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastleSellSoldierDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block to the throw below. Reaching the return
    // means all thirteen lookups succeeded.
    missingId: {
      id = R.id.btn_sell_soldier_cash;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null instead of throwing when no view has the ID.
      MaterialButton btnSellSoldierCash = ViewBindings.findChildViewById(rootView, id);
      if (btnSellSoldierCash == null) {
        break missingId;
      }

      id = R.id.btn_sell_soldier_coin;
      MaterialButton btnSellSoldierCoin = ViewBindings.findChildViewById(rootView, id);
      if (btnSellSoldierCoin == null) {
        break missingId;
      }

      id = R.id.center_vertical;
      Guideline centerVertical = ViewBindings.findChildViewById(rootView, id);
      if (centerVertical == null) {
        break missingId;
      }

      id = R.id.coins_count;
      TextView coinsCount = ViewBindings.findChildViewById(rootView, id);
      if (coinsCount == null) {
        break missingId;
      }

      // container is the root view itself, which findChildViewById would never match, so it is
      // cast instead. A root of another type fails here with ClassCastException, not with the
      // missing-view error.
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

      id = R.id.sell_soldier_cash_price;
      TextView sellSoldierCashPrice = ViewBindings.findChildViewById(rootView, id);
      if (sellSoldierCashPrice == null) {
        break missingId;
      }

      id = R.id.sell_soldier_coin_price;
      TextView sellSoldierCoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (sellSoldierCoinPrice == null) {
        break missingId;
      }

      id = R.id.sell_soldier_count_cash;
      TextView sellSoldierCountCash = ViewBindings.findChildViewById(rootView, id);
      if (sellSoldierCountCash == null) {
        break missingId;
      }

      id = R.id.sell_soldier_count_coin;
      TextView sellSoldierCountCoin = ViewBindings.findChildViewById(rootView, id);
      if (sellSoldierCountCoin == null) {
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

      id = R.id.tv_buy_soldier_reason_2;
      TextView tvBuySoldierReason2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySoldierReason2 == null) {
        break missingId;
      }

      // This cast yields the same object as container, so both fields point to one layout.
      return new CastleSellSoldierDialogBinding((RoundedConstraintLayout) rootView,
          btnSellSoldierCash, btnSellSoldierCoin, centerVertical, coinsCount, container,
          decreaseButton, increaseButton, sellSoldierCashPrice, sellSoldierCoinPrice,
          sellSoldierCountCash, sellSoldierCountCoin, tvBuySoldier, tvBuySoldierReason,
          tvBuySoldierReason2);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
