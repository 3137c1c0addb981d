/*
 * Binds battleship_guide_slide_item, a LinearLayout that pairs a Lottie animation view with a
 * message TextView. bind requires both children and checks the animation before the message. It
 * stops with an exception naming whichever child is absent first.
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

import com.airbnb.lottie.LottieAnimationView;

import com.drarotor.pasaj.R;

public final class BattleshipGuideSlideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView message;

  private BattleshipGuideSlideItemBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animation, @NonNull TextView message) {
    this.rootView = rootView;
    this.animation = animation;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleshipGuideSlideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleshipGuideSlideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are split so that root is always the LinearLayout, even when it
    // ends up inside parent.
    View root = inflater.inflate(R.layout.battleship_guide_slide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleshipGuideSlideItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animation;
      // The generic lookup is cast to the declared type on assignment. A view of another class
      // under this id therefore throws ClassCastException here, not the missing-view exception.
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new BattleshipGuideSlideItemBinding((LinearLayout) rootView, animation, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
