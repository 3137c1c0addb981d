/*
 * Binds a small bingo card whose root is a CircluarImageView, exposing a CardView child, a
 * TextView child and the root again as rootAnim. inflate builds the tree and passes it to bind.
 * bind looks up card and then tv_card by id and throws naming the first that is absent.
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
import com.drarotor.pasaj.games.bingo.game.CircluarImageView;

public final class BingoCardSmallBinding implements ViewBinding {
  @NonNull
  private final CircluarImageView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final CircluarImageView rootAnim;

  @NonNull
  public final TextView tvCard;

  private BingoCardSmallBinding(@NonNull CircluarImageView rootView, @NonNull CardView card,
      @NonNull CircluarImageView rootAnim, @NonNull TextView tvCard) {
    this.rootView = rootView;
    this.card = card;
    this.rootAnim = rootAnim;
    this.tvCard = tvCard;
  }

  @Override
  @NonNull
  public CircluarImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoCardSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoCardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching happens below on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bingo_card_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoCardSmallBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      // card is sought before tv_card, so when both are absent the exception names card.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // rootAnim is the root cast to CircluarImageView, so rootAnim, the root passed to the
      // constructor and getRoot are one object.
      CircluarImageView rootAnim = (CircluarImageView) rootView;

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      return new BingoCardSmallBinding((CircluarImageView) rootView, card, rootAnim, tvCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
