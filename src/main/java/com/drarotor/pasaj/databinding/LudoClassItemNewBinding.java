/*
 * Binds the views of the ludo_class_item_new layout to typed fields, so callers can reach them
 * without looking each one up again. Both inflate overloads inflate the layout and pass the root
 * to bind, and a caller can also hand bind a root it has already inflated. bind looks up each
 * required child in a fixed order and throws at the first one that is absent, so a returned
 * binding holds a non-null view in every field. The root must be a ConstraintLayout, and container
 * and getRoot() both return that same root view.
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

public final class LudoClassItemNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton clickableView;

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

  private LudoClassItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton clickableView, @NonNull ConstraintLayout container,
      @NonNull ImageView hero, @NonNull TextView price, @NonNull TextView priceLabel,
      @NonNull TextView prize, @NonNull TextView prizeLabel, @NonNull LinearLayout prizeLayout,
      @NonNull TextView prizeVip, @NonNull TextView reputation, @NonNull TextView reputationLabel,
      @NonNull TextView title) {
    // The constructor is private, so instances come only from bind, which has already found each
    // view; the fields are stored here without further checks.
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
  public static LudoClassItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoClassItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and the next
    // step does the attaching. When attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.ludo_class_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoClassItemNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.clickable_view;
      // The child is searched for under rootView by ID. A null result leaves the labelled block
      // with id still naming this view, so the error path can report it.
      MaterialButton clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      // container is the root cast rather than a looked-up child. A root of any other type fails
      // here with ClassCastException instead of the missing-view message.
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

      // This line runs only when every lookup above returned a view. The same root object is
      // passed both as rootView and as container.
      return new LudoClassItemNewBinding((ConstraintLayout) rootView, clickableView, container,
          hero, price, priceLabel, prize, prizeLabel, prizeLayout, prizeVip, reputation,
          reputationLabel, title);
    }
    // This line runs only after a break, so id holds the first view that was not found. For
    // example, if every view up to prize is found but prize_label is not, the message ends with
    // the full resource name of R.id.prize_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
