/*
 * Binds subscription_plan_item: a ConstraintLayout root with two plain Views (button and selected)
 * and four TextViews (discount, price, strikedPrice, title). Callers get the binding from inflate
 * or bind. bind checks the six IDs in a fixed order and stops at the first one absent, so either
 * all six fields are filled or an exception names the missing ID.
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

import com.drarotor.pasaj.R;

public final class SubscriptionPlanItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the layout may place any widget under R.id.button; callers that need a
   * subclass must cast it themselves.
   */
  @NonNull
  public final View button;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView price;

  /**
   * Also a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View selected;

  @NonNull
  public final TextView strikedPrice;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private SubscriptionPlanItemBinding(@NonNull ConstraintLayout rootView, @NonNull View button, @NonNull TextView discount, @NonNull TextView price, @NonNull View selected, @NonNull TextView strikedPrice, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.discount = discount;
    this.price = price;
    this.selected = selected;
    this.strikedPrice = strikedPrice;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, when requested, happens in the
    // next step through addView.
    View root = inflater.inflate(R.layout.subscription_plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPlanItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order: button, discount, price, selected, striked_price, title. The
      // first null decides which ID the error reports.
      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.selected;
      View selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // Example: if only striked_price is absent, four lookups succeed, then id holds
      // R.id.striked_price at the break and the thrown message names that ID.
      id = R.id.striked_price;
      TextView strikedPrice = ViewBindings.findChildViewById(rootView, id);
      if (strikedPrice == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new SubscriptionPlanItemBinding((ConstraintLayout) rootView, button, discount, price, selected, strikedPrice, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
