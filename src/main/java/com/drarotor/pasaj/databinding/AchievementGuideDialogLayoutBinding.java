/*
 * Binds the achievement_guide_dialog_layout layout: a rounded constraint layout root with a
 * button, texts, a hero image and two plain views. inflate inflates without attaching, adds the
 * root to the parent on request, then runs bind. bind resolves children by id in a fixed order and
 * throws on the first one missing. The container field is not looked up; it is the root itself.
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

public final class AchievementGuideDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final RoundedConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView notAchieved;

  @NonNull
  public final TextView rank;

  /**
   * Kept as a plain View, so only generic View operations are available without a cast.
   */
  @NonNull
  public final View rankBg;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  /**
   * Private, so a binding exists only after bind has resolved every child.
   */
  private AchievementGuideDialogLayoutBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull RoundedConstraintLayout container,
      @NonNull TextView description, @NonNull ImageView hero, @NonNull TextView notAchieved,
      @NonNull TextView rank, @NonNull View rankBg, @NonNull View separator,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.description = description;
    this.hero = hero;
    this.notAchieved = notAchieved;
    this.rank = rank;
    this.rankBg = rankBg;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementGuideDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementGuideDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent with attach false gives layout params from the parent while leaving the adding to the
    // code below.
    View root = inflater.inflate(R.layout.achievement_guide_dialog_layout, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementGuideDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the id reported in the exception.
    int id;
    // Each break skips straight to the throw after the block.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Taken from the root rather than by id lookup, so it can never be the reported missing
      // view. It throws ClassCastException if the root is not a RoundedConstraintLayout.
      RoundedConstraintLayout container = (RoundedConstraintLayout) rootView;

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

      // The field is named notAchieved but the resource id is not_achieved.
      id = R.id.not_achieved;
      TextView notAchieved = ViewBindings.findChildViewById(rootView, id);
      if (notAchieved == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      // The id rank_bg maps to the rankBg field.
      id = R.id.rank_bg;
      View rankBg = ViewBindings.findChildViewById(rootView, id);
      if (rankBg == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AchievementGuideDialogLayoutBinding((RoundedConstraintLayout) rootView, button,
          container, description, hero, notAchieved, rank, rankBg, separator, title);
    }
    // Converts the last id assigned before the break into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
