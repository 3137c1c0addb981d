/*
 * Binds a layout whose root is a CardView holding one TextView. inflate builds the tree, and bind
 * casts the root and looks up the text child. If that child is absent, bind throws an exception
 * that names its resource.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class BingoCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView tvCard;

  private BingoCardBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView tvCard) {
    this.rootView = rootView;
    this.card = card;
    this.tvCard = tvCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.bingo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoCardBinding bind(@NonNull View rootView) {
    // card is the root itself, so card and getRoot return the same object; a root of another type
    // throws ClassCastException here.
    CardView card = (CardView) rootView;

    // With a single lookup there is no labeled block; the failing id is known, so it is named
    // directly.
    TextView tvCard = ViewBindings.findChildViewById(rootView, R.id.tv_card);
    if (tvCard == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_card);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BingoCardBinding((CardView) rootView, card, tvCard);
  }
}
