/*
 * Binds the views of the snakes_class_item layout to twelve public fields under a ConstraintLayout
 * root. inflate builds the tree and hands it to bind. bind looks the children up one by one,
 * recording each id before its search, and breaks out at the first one missing to throw with that
 * id's resource name. Only when all lookups succeed does it call the private constructor, so every
 * field of a returned binding is set. The container field is the root itself rather than a
 * looked-up child, so container and getRoot return the same view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class SnakesClassItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton clickableView;

  /**
   * Holds the same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView prize;

  @NonNull
  public final TextView prizeLabel;

  @NonNull
  public final LinearLayout prizeLayout;

  @NonNull
  public final TextView prizeVip;

  @NonNull
  public final TextView reputation;

  @NonNull
  public final TextView reputationLabel;

  @NonNull
  public final TextView title;

  /**
   * Only stores its arguments; bind calls it after every lookup has succeeded, so no field is ever
   * left null.
   */
  private SnakesClassItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton clickableView, @NonNull ConstraintLayout container,
      @NonNull ImageView hero, @NonNull TextView price, @NonNull TextView priceLabel,
      @NonNull TextView prize, @NonNull TextView prizeLabel, @NonNull LinearLayout prizeLayout,
      @NonNull TextView prizeVip, @NonNull TextView reputation, @NonNull TextView reputationLabel,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.container = container;
    this.hero = hero;
    this.price = price;
    this.priceLabel = priceLabel;
    this.prize = prize;
    this.prizeLabel = prizeLabel;
    this.prizeLayout = prizeLayout;
    this.prizeVip = prizeVip;
    this.reputation = reputation;
    this.reputationLabel = reputationLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnakesClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakesClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent while the
    // attach is done by hand; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.snakes_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakesClassItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      // clickable_view is checked first, so when it is missing it is reported ahead of any other
      // absent view.
      id = R.id.clickable_view;
      // The lookup searches children of the root only and returns null if the root is not a
      // ViewGroup, which then surfaces as the missing-view error for clickable_view.
      MaterialButton clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      // Taken from the root, so it cannot trigger the missing-view error. This cast runs only
      // after clickable_view is found, so a root of the wrong type throws a ClassCastException
      // here, and not the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.hero;
      // Each later lookup follows the same pattern: the result type is inferred from the variable,
      // so a view of another class under the expected id fails with a ClassCastException rather
      // than a missing-view error.
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.prize;
      TextView prize = ViewBindings.findChildViewById(rootView, id);
      if (prize == null) {
        break missingId;
      }

      id = R.id.prize_label;
      TextView prizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (prizeLabel == null) {
        break missingId;
      }

      id = R.id.prize_layout;
      LinearLayout prizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (prizeLayout == null) {
        break missingId;
      }

      id = R.id.prize_vip;
      TextView prizeVip = ViewBindings.findChildViewById(rootView, id);
      if (prizeVip == null) {
        break missingId;
      }

      id = R.id.reputation;
      TextView reputation = ViewBindings.findChildViewById(rootView, id);
      if (reputation == null) {
        break missingId;
      }

      id = R.id.reputation_label;
      TextView reputationLabel = ViewBindings.findChildViewById(rootView, id);
      if (reputationLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This second cast of the root yields the same object as container, so rootView and
      // container refer to one view.
      return new SnakesClassItemBinding((ConstraintLayout) rootView, clickableView, container, hero,
          price, priceLabel, prize, prizeLabel, prizeLayout, prizeVip, reputation, reputationLabel,
          title);
    }
    // Only reached by a break; for example, with every view up to prize_vip found and reputation
    // absent, id is R.id.reputation and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
