/*
 * Holds references to every view of the daily league dialog. These are a RoundedConstraintLayout
 * root that also serves as container, a MaterialButton, two ImageViews, and TextViews for three
 * prizes with their hints, description, designation, hint and league name. inflate creates the
 * tree and passes it to bind. bind resolves the children by id in a fixed order, casting the root
 * as container after the first lookup, and throws on the first child absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;

public final class DailyLeagueDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Refers to the same view as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final RoundedConstraintLayout container;

  @NonNull
  public final ImageView dailyLeagueIcon;

  @NonNull
  public final TextView firstPrize;

  @NonNull
  public final TextView firstPrizeTvHint;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView secondPrize;

  @NonNull
  public final TextView secondPrizeTvHint;

  @NonNull
  public final TextView thirdPrize;

  @NonNull
  public final TextView thirdPrizeTvHint;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDesignation;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLeagueName;

  private DailyLeagueDialogLayoutBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull RoundedConstraintLayout container,
      @NonNull ImageView dailyLeagueIcon, @NonNull TextView firstPrize,
      @NonNull TextView firstPrizeTvHint, @NonNull ImageView hero, @NonNull TextView secondPrize,
      @NonNull TextView secondPrizeTvHint, @NonNull TextView thirdPrize,
      @NonNull TextView thirdPrizeTvHint, @NonNull TextView tvDescription,
      @NonNull TextView tvDesignation, @NonNull TextView tvHint, @NonNull TextView tvLeagueName) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.dailyLeagueIcon = dailyLeagueIcon;
    this.firstPrize = firstPrize;
    this.firstPrizeTvHint = firstPrizeTvHint;
    this.hero = hero;
    this.secondPrize = secondPrize;
    this.secondPrizeTvHint = secondPrizeTvHint;
    this.thirdPrize = thirdPrize;
    this.thirdPrizeTvHint = thirdPrizeTvHint;
    this.tvDescription = tvDescription;
    this.tvDesignation = tvDesignation;
    this.tvHint = tvHint;
    this.tvLeagueName = tvLeagueName;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyLeagueDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLeagueDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens separately and only when
    // attachToParent is true, so that path needs a non-null parent.
    View root = inflater.inflate(R.layout.daily_league_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLeagueDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen children are searched in the order written, and each break leaves id on the first
    // absent one. For example, with button through hero found and second_prize missing, the
    // message names second_prize and the remaining six ids are never searched.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast sits after the button lookup, so a missing button is reported before a root of
      // the wrong type throws ClassCastException here.
      RoundedConstraintLayout container = (RoundedConstraintLayout) rootView;

      id = R.id.daily_league_icon;
      ImageView dailyLeagueIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeagueIcon == null) {
        break missingId;
      }

      id = R.id.first_prize;
      TextView firstPrize = ViewBindings.findChildViewById(rootView, id);
      if (firstPrize == null) {
        break missingId;
      }

      // Each prize TextView is looked up right before its hint, so the prize view is reported
      // first when both are absent.
      id = R.id.first_prize_tv_hint;
      TextView firstPrizeTvHint = ViewBindings.findChildViewById(rootView, id);
      if (firstPrizeTvHint == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.second_prize;
      TextView secondPrize = ViewBindings.findChildViewById(rootView, id);
      if (secondPrize == null) {
        break missingId;
      }

      id = R.id.second_prize_tv_hint;
      TextView secondPrizeTvHint = ViewBindings.findChildViewById(rootView, id);
      if (secondPrizeTvHint == null) {
        break missingId;
      }

      id = R.id.third_prize;
      TextView thirdPrize = ViewBindings.findChildViewById(rootView, id);
      if (thirdPrize == null) {
        break missingId;
      }

      id = R.id.third_prize_tv_hint;
      TextView thirdPrizeTvHint = ViewBindings.findChildViewById(rootView, id);
      if (thirdPrizeTvHint == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_designation;
      TextView tvDesignation = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignation == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_league_name;
      TextView tvLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueName == null) {
        break missingId;
      }

      // Reached only when every child was found; the root is cast again to the same type already
      // used for container, so this cast cannot fail.
      return new DailyLeagueDialogLayoutBinding((RoundedConstraintLayout) rootView, button,
          container, dailyLeagueIcon, firstPrize, firstPrizeTvHint, hero, secondPrize,
          secondPrizeTvHint, thirdPrize, thirdPrizeTvHint, tvDescription, tvDesignation, tvHint,
          tvLeagueName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
