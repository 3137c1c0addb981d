/*
 * Wraps a card layout built on a ConstraintLayout root with thirteen required children: two
 * MaterialButtons, a FrameLayout, a FlexibleHeightSquaredImageView, three plain Views and six
 * TextViews. Either inflate method creates the layout and hands the root to bind. bind finds each
 * child by id, throws for the first one missing, and otherwise passes them all to the private
 * constructor. Every field except the root is looked up by id, and getRoot returns the root bind
 * received.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.FlexibleHeightSquaredImageView;

public final class BattleshipClassItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton background;

  @NonNull
  public final FrameLayout backgroundContainer;

  @NonNull
  public final FlexibleHeightSquaredImageView hero;

  /**
   * Typed as plain View, so a view of any class under this id satisfies bind; the same holds for
   * playConstraintHelper and scoresSeparator.
   */
  @NonNull
  public final View heroConstraintHelper;

  @NonNull
  public final MaterialButton play;

  @NonNull
  public final View playConstraintHelper;

  @NonNull
  public final TextView price;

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

  /**
   * Private constructor, so only bind creates instances, after all thirteen lookups succeed.
   */
  private BattleshipClassItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton background, @NonNull FrameLayout backgroundContainer,
      @NonNull FlexibleHeightSquaredImageView hero, @NonNull View heroConstraintHelper,
      @NonNull MaterialButton play, @NonNull View playConstraintHelper, @NonNull TextView price,
      @NonNull TextView prize, @NonNull TextView prizeLabel, @NonNull TextView reputation,
      @NonNull TextView reputationLabel, @NonNull View scoresSeparator, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundContainer = backgroundContainer;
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
  public static BattleshipClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleshipClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the attach under this method's control: addView below runs only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.battleship_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleshipClassItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id is overwritten before every lookup, so the break leaves it holding the first id whose
    // view was null; for example, with background, background_container and hero present but
    // hero_constraint_helper absent, the message names hero_constraint_helper.
    missingId: {
      id = R.id.background;
      MaterialButton background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_container;
      FrameLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.hero;
      // The view type comes from the variable, so a view of a different class under R.id.hero
      // fails with ClassCastException rather than with the missing-view message.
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
      TextView price = ViewBindings.findChildViewById(rootView, id);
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

      // The root must be a ConstraintLayout for this cast, and the cast runs only after all
      // children were found.
      return new BattleshipClassItemBinding((ConstraintLayout) rootView, background,
          backgroundContainer, hero, heroConstraintHelper, play, playConstraintHelper, price,
          prize, prizeLabel, reputation, reputationLabel, scoresSeparator, title);
    }
    // Turns the stored id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
