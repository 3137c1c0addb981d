/*
 * Holds typed references to the views of the lottery_description_item layout, whose root must be a
 * ConstraintLayout. Either inflate overload inflates the layout and hands the new root to bind, or
 * bind can be called on an already-inflated view. bind looks up all seven child views, none of
 * them optional, and throws with the name of the first one missing.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class LotteryDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final ImageView ribbon;

  @NonNull
  public final TextView timer;

  /**
   * A ConstraintLayout Group, so setting its visibility changes all the views it references
   * together rather than a single view.
   */
  @NonNull
  public final Group timerContainer;

  @NonNull
  public final TextView timerLabel;

  @NonNull
  public final TextView vipTip;

  private LotteryDescriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView hero, @NonNull ImageView ribbon,
      @NonNull TextView timer, @NonNull Group timerContainer, @NonNull TextView timerLabel,
      @NonNull TextView vipTip) {
    this.rootView = rootView;
    this.description = description;
    this.hero = hero;
    this.ribbon = ribbon;
    this.timer = timer;
    this.timerContainer = timerContainer;
    this.timerLabel = timerLabel;
    this.vipTip = vipTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and attaching is done separately;
    // attachToParent true with a null parent fails with a NullPointerException on addView.
    View root = inflater.inflate(R.layout.lottery_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryDescriptionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order and stop at the first absent view; for example, if both hero and
    // timer are missing, id still equals R.id.hero when the block exits, so only hero is named in
    // the exception.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.ribbon;
      ImageView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timer_container;
      Group timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.timer_label;
      TextView timerLabel = ViewBindings.findChildViewById(rootView, id);
      if (timerLabel == null) {
        break missingId;
      }

      id = R.id.vip_tip;
      TextView vipTip = ViewBindings.findChildViewById(rootView, id);
      if (vipTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout,
      // even when every child was found.
      return new LotteryDescriptionItemBinding((ConstraintLayout) rootView, description, hero,
          ribbon, timer, timerContainer, timerLabel, vipTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
