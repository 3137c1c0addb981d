/*
 * Collects typed references to the fourteen views of the dialog_jackpot layout under its
 * ConstraintLayout root. These mix platform widgets with app and library views such as a Lottie
 * animation, a lucky-wheel view, a single-touch RecyclerView and button subclasses. Callers go
 * through inflate, which builds the tree, then bind, which resolves each id in the order the
 * fields are declared before calling the private constructor. Every field is therefore non-null
 * after construction, and one absent id stops the whole binding with an exception that names it.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.button.InaccessibleMaterialButton;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

import rubikstudio.library.LuckyWheelView;

public final class DialogJackpotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final SingleTouchRecyclerView buttons;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView img;

  @NonNull
  public final FrameLayout jackpotPrize;

  @NonNull
  public final LuckyWheelView luckyWheel;

  @NonNull
  public final InaccessibleMaterialButton prizeConfirm;

  @NonNull
  public final TextView prizeMessage;

  @NonNull
  public final TextView prizeTitle;

  @NonNull
  public final TextView remaining;

  @NonNull
  public final MaterialButton soundToggle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Assigns the root and fourteen views one-to-one, so the argument order in bind's call must
   * match this signature. Several parameters share a type: the TextViews prizeMessage, prizeTitle,
   * remaining, subtitle and title could be swapped without any compile error.
   */
  private DialogJackpotBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull SingleTouchRecyclerView buttons,
      @NonNull MaterialButton close, @NonNull ImageView headerImage, @NonNull ImageView img,
      @NonNull FrameLayout jackpotPrize, @NonNull LuckyWheelView luckyWheel,
      @NonNull InaccessibleMaterialButton prizeConfirm, @NonNull TextView prizeMessage,
      @NonNull TextView prizeTitle, @NonNull TextView remaining,
      @NonNull MaterialButton soundToggle, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.animation = animation;
    this.buttons = buttons;
    this.close = close;
    this.headerImage = headerImage;
    this.img = img;
    this.jackpotPrize = jackpotPrize;
    this.luckyWheel = luckyWheel;
    this.prizeConfirm = prizeConfirm;
    this.prizeMessage = prizeMessage;
    this.prizeTitle = prizeTitle;
    this.remaining = remaining;
    this.soundToggle = soundToggle;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJackpotBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created detached, and its layout_ attributes get no
    // LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJackpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the dialog root itself is returned for bind; when attachToParent is
    // set, the root is added to parent right after.
    View root = inflater.inflate(R.layout.dialog_jackpot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJackpotBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Leaving this labeled block by break skips the return, so control reaches the exception code
    // only with id set to the lookup that failed.
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.buttons;
      SingleTouchRecyclerView buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.jackpot_prize;
      FrameLayout jackpotPrize = ViewBindings.findChildViewById(rootView, id);
      if (jackpotPrize == null) {
        break missingId;
      }

      id = R.id.lucky_wheel;
      LuckyWheelView luckyWheel = ViewBindings.findChildViewById(rootView, id);
      if (luckyWheel == null) {
        break missingId;
      }

      // The assignment to InaccessibleMaterialButton is type-checked at run time, so a view of
      // another class under this id would throw ClassCastException here rather than the
      // missing-view error.
      id = R.id.prize_confirm;
      InaccessibleMaterialButton prizeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (prizeConfirm == null) {
        break missingId;
      }

      id = R.id.prize_message;
      TextView prizeMessage = ViewBindings.findChildViewById(rootView, id);
      if (prizeMessage == null) {
        break missingId;
      }

      // If prize_title were absent, lookups from animation through prize_message succeed, id is
      // left as R.id.prize_title, and the message ends with that id's full name ending in
      // id/prize_title.
      id = R.id.prize_title;
      TextView prizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (prizeTitle == null) {
        break missingId;
      }

      id = R.id.remaining;
      TextView remaining = ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      id = R.id.sound_toggle;
      MaterialButton soundToggle = ViewBindings.findChildViewById(rootView, id);
      if (soundToggle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null views; the cast requires a
      // ConstraintLayout root.
      return new DialogJackpotBinding((ConstraintLayout) rootView, animation, buttons, close,
          headerImage, img, jackpotPrize, luckyWheel, prizeConfirm, prizeMessage, prizeTitle,
          remaining, soundToggle, subtitle, title);
    }
    // getResourceName looks the id up in the view's resources, and its package:type/entry result
    // follows the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
