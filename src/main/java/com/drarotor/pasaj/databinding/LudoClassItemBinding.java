/*
 * Wraps the ludo_class_item layout, a ConstraintLayout root with twelve required child views:
 * background, play and price buttons, a FlexibleHeightSquaredImageView hero, title, prize and
 * reputation text views with their labels, a separator and two helper views. Either inflate
 * overload inflates the layout, optionally attaches it to the parent, and passes the root to bind.
 * bind looks up every child in a fixed order and throws a NullPointerException naming the first
 * missing id, so a binding instance always has every field set.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.FlexibleHeightSquaredImageView;

public final class LudoClassItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton background;

  @NonNull
  public final FlexibleHeightSquaredImageView hero;

  /**
   * Typed only as View, so code using it gets no widget-specific methods without a cast; the same
   * holds for playConstraintHelper and scoresSeparator.
   */
  @NonNull
  public final View heroConstraintHelper;

  @NonNull
  public final MaterialButton play;

  @NonNull
  public final View playConstraintHelper;

  @NonNull
  public final MaterialButton price;

  @NonNull
  public final TextView prize;

  @NonNull
  public final TextView prizeLabel;

  @NonNull
  public final TextView reputation;

  @NonNull
  public final TextView reputationLabel;

  @NonNull
  public final View scoresSeparator;

  @NonNull
  public final TextView title;

  private LudoClassItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton background, @NonNull FlexibleHeightSquaredImageView hero,
      @NonNull View heroConstraintHelper, @NonNull MaterialButton play,
      @NonNull View playConstraintHelper, @NonNull MaterialButton price, @NonNull TextView prize,
      @NonNull TextView prizeLabel, @NonNull TextView reputation, @NonNull TextView reputationLabel,
      @NonNull View scoresSeparator, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.hero = hero;
    this.heroConstraintHelper = heroConstraintHelper;
    this.play = play;
    this.playConstraintHelper = playConstraintHelper;
    this.price = price;
    this.prize = prize;
    this.prizeLabel = prizeLabel;
    this.reputation = reputation;
    this.reputationLabel = reputationLabel;
    this.scoresSeparator = scoresSeparator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here: the parent only supplies layout params, and the addView below
    // does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ludo_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoClassItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order, and id is overwritten before each one, so a break leaves the id
    // of the failing view; if only play and title are absent, the block exits at play and the
    // message names play.
    missingId: {
      id = R.id.background;
      MaterialButton background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.hero;
      // findChildViewById is generic, so a view with this id that is not a
      // FlexibleHeightSquaredImageView would raise ClassCastException at this assignment rather
      // than return null.
      FlexibleHeightSquaredImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.hero_constraint_helper;
      View heroConstraintHelper = ViewBindings.findChildViewById(rootView, id);
      if (heroConstraintHelper == null) {
        break missingId;
      }

      id = R.id.play;
      MaterialButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.play_constraint_helper;
      View playConstraintHelper = ViewBindings.findChildViewById(rootView, id);
      if (playConstraintHelper == null) {
        break missingId;
      }

      id = R.id.price;
      MaterialButton price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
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

      id = R.id.scores_separator;
      View scoresSeparator = ViewBindings.findChildViewById(rootView, id);
      if (scoresSeparator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast throws ClassCastException if
      // the bound view is not a ConstraintLayout.
      return new LudoClassItemBinding((ConstraintLayout) rootView, background, hero,
          heroConstraintHelper, play, playConstraintHelper, price, prize, prizeLabel, reputation,
          reputationLabel, scoresSeparator, title);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
