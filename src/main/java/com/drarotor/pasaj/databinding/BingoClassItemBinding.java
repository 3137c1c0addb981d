/*
 * Binds a bingo class item whose root is a ConstraintLayout, exposing twelve views: a button, an
 * image, a LinearLayout, eight text views and the root again as container. inflate builds the tree
 * and calls bind. bind looks up the eleven children by id in a fixed order and keeps the id being
 * sought, so the first absent one can be named in a NullPointerException. When none are absent, it
 * returns a binding whose getRoot and container are the same root view.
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

public final class BingoClassItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton clickableView;

  /**
   * Filled by casting the root, not by lookup, so it is always the same object as getRoot.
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

  private BingoClassItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton clickableView, @NonNull ConstraintLayout container,
      @NonNull ImageView hero, @NonNull TextView price, @NonNull TextView priceLabel,
      @NonNull TextView prize, @NonNull TextView prizeLabel, @NonNull LinearLayout prizeLayout,
      @NonNull TextView prizeVip, @NonNull TextView reputation,
      @NonNull TextView reputationLabel, @NonNull TextView title) {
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
  public static BingoClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the view joins parent below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bingo_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoClassItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Children are sought in this order: clickable_view, hero, price, price_label, prize,
    // prize_label, prize_layout, prize_vip, reputation, reputation_label, title. The first null
    // stops the search. For example, with prize and title both absent, five lookups succeed up to
    // price_label, prize fails, and only prize is named.
    missingId: {
      id = R.id.clickable_view;
      MaterialButton clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      // The root itself serves as container; this does not touch id, and a root of another type
      // throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.hero;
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
      // findChildViewById returns the type of the variable it is assigned to, so a view with this
      // id that is not a LinearLayout throws ClassCastException at this assignment; the other
      // lookups behave the same way with their own types.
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

      // Only reached once all eleven lookups are non-null, so every field of the binding is set.
      return new BingoClassItemBinding((ConstraintLayout) rootView, clickableView, container, hero,
          price, priceLabel, prize, prizeLabel, prizeLayout, prizeVip, reputation, reputationLabel,
          title);
    }
    // The id is turned into its resource name so the message names the view; an id that cannot be
    // resolved throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
