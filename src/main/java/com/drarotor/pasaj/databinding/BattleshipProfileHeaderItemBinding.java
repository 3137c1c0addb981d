/*
 * Binds the battleship_profile_header_item layout, a ConstraintLayout root with seven required
 * children: an avatar, a coins balance view, crown and vip images, a freeMatch layout, and name
 * and title texts. The inflate overloads create the tree and call bind. bind resolves the children
 * in a fixed order and returns the binding only if every one is found. On the first absent child
 * it stops and throws, naming that id, so callers never receive a binding with null fields.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.text.BattleshipCoinsBalanceView;

public final class BattleshipProfileHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * A project view type; a child with id coins of another class makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final BattleshipCoinsBalanceView coins;

  @NonNull
  public final ImageView crown;

  /**
   * Unlike the container fields in the other bindings, freeMatch is a separate child found by id,
   * not the root.
   */
  @NonNull
  public final ConstraintLayout freeMatch;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vip;

  private BattleshipProfileHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull BattleshipCoinsBalanceView coins,
      @NonNull ImageView crown, @NonNull ConstraintLayout freeMatch, @NonNull TextView name,
      @NonNull TextView title, @NonNull ImageView vip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.coins = coins;
    this.crown = crown;
    this.freeMatch = freeMatch;
    this.name = name;
    this.title = title;
    this.vip = vip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleshipProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleshipProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; with attachToParent true, parent must not be null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.battleship_profile_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleshipProfileHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order fixes which id the error names: with avatar and vip both missing, avatar
      // is reported.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.coins;
      BattleshipCoinsBalanceView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.crown;
      ImageView crown = ViewBindings.findChildViewById(rootView, id);
      if (crown == null) {
        break missingId;
      }

      id = R.id.free_match;
      // A view under free_match whose class is not a ConstraintLayout fails at this assignment's
      // cast, not at the null check.
      ConstraintLayout freeMatch = ViewBindings.findChildViewById(rootView, id);
      if (freeMatch == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a wrong root type shows up as
      // ClassCastException.
      return new BattleshipProfileHeaderItemBinding((ConstraintLayout) rootView, avatar, coins,
          crown, freeMatch, name, title, vip);
    }
    // getResourceName yields the package:type/entry form. For example, a missing vip view gives
    // com.drarotor.pasaj:id/vip.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, with the resource name appended
    // to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
