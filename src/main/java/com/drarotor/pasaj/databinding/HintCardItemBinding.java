/*
 * Binds the views of the hint_card_item layout to typed final fields. The layout is a card inside
 * a FrameLayout root, holding a message, an action button, a cancel button and a clickable overlay
 * view. The inflate overloads inflate the layout, optionally attach it, and always finish in bind.
 * bind finds six children in a fixed order, throws naming the first one missing, and otherwise
 * returns a binding holding them all.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class HintCardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageButton cancel;

  /**
   * The card and cardContainer are separate children under the FrameLayout root; the root itself
   * is not the card.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout cardContainer;

  /**
   * Typed as a plain View, so the layout may declare any view class for this id.
   */
  @NonNull
  public final View clickableView;

  @NonNull
  public final TextView message;

  private HintCardItemBinding(@NonNull FrameLayout rootView, @NonNull TextView button,
      @NonNull ImageButton cancel, @NonNull CardView card,
      @NonNull ConstraintLayout cardContainer, @NonNull View clickableView,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.button = button;
    this.cancel = cancel;
    this.card = card;
    this.cardContainer = cardContainer;
    this.clickableView = clickableView;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the FrameLayout root as the return value; with true the inflater
    // would return the parent and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.hint_card_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A break jumps past the return with id set to the failed lookup. If several views are
    // missing, only the earliest in this order is named.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Runs only after all six lookups pass. A root of any type other than FrameLayout throws
      // ClassCastException here.
      return new HintCardItemBinding((FrameLayout) rootView, button, cancel, card, cardContainer,
          clickableView, message);
    }
    // Reached only by a break. It produces a name like com.drarotor.pasaj:id/clickable_view for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
