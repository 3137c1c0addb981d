/*
 * Binds the club_lottery_coin_donation_content_layout layout, a LinearLayout holding a coin count
 * text and decrease and increase buttons of the InteractiveClickingImageButton type, into final
 * fields. The inflate overloads create the views and pass them to bind. bind looks up all three
 * children in order and either builds the binding or throws, naming the first child not found.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;

public final class ClubLotteryCoinDonationContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinsCount;

  @NonNull
  public final InteractiveClickingImageButton decreaseButton;

  @NonNull
  public final InteractiveClickingImageButton increaseButton;

  private ClubLotteryCoinDonationContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coinsCount, @NonNull InteractiveClickingImageButton decreaseButton,
      @NonNull InteractiveClickingImageButton increaseButton) {
    this.rootView = rootView;
    this.coinsCount = coinsCount;
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubLotteryCoinDonationContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubLotteryCoinDonationContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params because attachToRoot is false; the view is added to parent
    // below only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.club_lottery_coin_donation_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubLotteryCoinDonationContentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run coins_count, decrease_button, increase_button; if both buttons were absent only
    // decrease_button would be named in the exception, since the block exits at the first null.
    missingId: {
      id = R.id.coins_count;
      TextView coinsCount = ViewBindings.findChildViewById(rootView, id);
      if (coinsCount == null) {
        break missingId;
      }

      id = R.id.decrease_button;
      InteractiveClickingImageButton decreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseButton == null) {
        break missingId;
      }

      id = R.id.increase_button;
      InteractiveClickingImageButton increaseButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind gets a view whose class is not a
      // LinearLayout.
      return new ClubLotteryCoinDonationContentLayoutBinding((LinearLayout) rootView, coinsCount,
          decreaseButton, increaseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
