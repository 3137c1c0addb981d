/*
 * Binds a bingo card item whose root is a ConstraintLayout holding an image and a text view.
 * inflate builds the tree and hands it to bind. bind casts the root for cardRoot, then looks up
 * img_middle and tv_card in that order. It throws on the first one missing, or else returns the
 * binding.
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

public final class BingoCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardRoot;

  @NonNull
  public final ImageView imgMiddle;

  @NonNull
  public final TextView tvCard;

  private BingoCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardRoot, @NonNull ImageView imgMiddle, @NonNull TextView tvCard) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.imgMiddle = imgMiddle;
    this.tvCard = tvCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflated root its layout params; it is attached only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bingo_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoCardItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      // cardRoot is the cast root, not a found child, so it is the same object getRoot returns.
      // Because this runs before id is first set, a wrong root type ends in ClassCastException,
      // never in the missing-view path.
      ConstraintLayout cardRoot = (ConstraintLayout) rootView;

      id = R.id.img_middle;
      ImageView imgMiddle = ViewBindings.findChildViewById(rootView, id);
      if (imgMiddle == null) {
        break missingId;
      }

      // If img_middle was found but tv_card is absent, id now holds tv_card, and that is the name
      // the exception reports.
      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      return new BingoCardItemBinding((ConstraintLayout) rootView, cardRoot, imgMiddle, tvCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
