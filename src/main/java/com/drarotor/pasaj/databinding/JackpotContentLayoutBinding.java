/*
 * Binds the jackpot_content_layout views to typed fields: a LuckyWheelView, plus a CardView and a
 * TextView for the won prize, all under a ConstraintLayout root. inflate inflates the layout and
 * passes the root to bind. bind looks up the three children in order and throws with the resource
 * name of the first one that is absent. It builds the binding only after all three are found, so
 * every field is non-null.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

import rubikstudio.library.LuckyWheelView;

public final class JackpotContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from the external rubikstudio library; because the lookup in bind is generic, the view
   * with id jackpot must really be a LuckyWheelView, or the assignment throws ClassCastException.
   */
  @NonNull
  public final LuckyWheelView jackpot;

  @NonNull
  public final CardView wonPrizeContainer;

  @NonNull
  public final TextView wonPrizeText;

  private JackpotContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LuckyWheelView jackpot, @NonNull CardView wonPrizeContainer,
      @NonNull TextView wonPrizeText) {
    this.rootView = rootView;
    this.jackpot = jackpot;
    this.wonPrizeContainer = wonPrizeContainer;
    this.wonPrizeText = wonPrizeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JackpotContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JackpotContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand so that bind always
    // gets the layout's own root, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.jackpot_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JackpotContentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.jackpot;
      LuckyWheelView jackpot = ViewBindings.findChildViewById(rootView, id);
      if (jackpot == null) {
        break missingId;
      }

      id = R.id.won_prize_container;
      CardView wonPrizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (wonPrizeContainer == null) {
        break missingId;
      }

      id = R.id.won_prize_text;
      TextView wonPrizeText = ViewBindings.findChildViewById(rootView, id);
      if (wonPrizeText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the given root is not a ConstraintLayout.
      return new JackpotContentLayoutBinding((ConstraintLayout) rootView, jackpot,
          wonPrizeContainer, wonPrizeText);
    }
    // id still holds the value from the last assignment before the break. For example, if only
    // won_prize_text is absent, the message names won_prize_text and not the views found before
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
