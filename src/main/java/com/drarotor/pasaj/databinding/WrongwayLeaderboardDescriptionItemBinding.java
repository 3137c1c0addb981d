/*
 * Binds a ConstraintLayout-rooted layout with nine children: a description text, the timer,
 * timerLabel and timerIcon views, a timerPill container, a prizes list with the prizesContainer
 * Group, and two separators. Construction goes through bind, reached directly or from either
 * inflate overload. bind looks up the children in a fixed order and throws on the first missing
 * one, so every field is non-null once an instance is built.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.UnTouchableRecyclerView;

public final class WrongwayLeaderboardDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Declared as plain View, so the lookup accepts whatever view class carries this id in the
   * layout.
   */
  @NonNull
  public final View horizontalSeparator;

  @NonNull
  public final UnTouchableRecyclerView prizes;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility changes the views it
   * references, and those are chosen in the layout, not here.
   */
  @NonNull
  public final Group prizesContainer;

  @NonNull
  public final TextView timer;

  @NonNull
  public final ImageView timerIcon;

  @NonNull
  public final TextView timerLabel;

  @NonNull
  public final LinearLayout timerPill;

  @NonNull
  public final View verticalSeparator;

  private WrongwayLeaderboardDescriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull View horizontalSeparator,
      @NonNull UnTouchableRecyclerView prizes, @NonNull Group prizesContainer,
      @NonNull TextView timer, @NonNull ImageView timerIcon, @NonNull TextView timerLabel,
      @NonNull LinearLayout timerPill, @NonNull View verticalSeparator) {
    this.rootView = rootView;
    this.description = description;
    this.horizontalSeparator = horizontalSeparator;
    this.prizes = prizes;
    this.prizesContainer = prizesContainer;
    this.timer = timer;
    this.timerIcon = timerIcon;
    this.timerLabel = timerLabel;
    this.timerPill = timerPill;
    this.verticalSeparator = verticalSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongwayLeaderboardDescriptionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongwayLeaderboardDescriptionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false. The view
    // is added afterwards if requested, which fails on a null parent.
    View root = inflater.inflate(R.layout.wrongway_leaderboard_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongwayLeaderboardDescriptionItemBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id ahead of every lookup lets the code after this labeled block report exactly the
    // first missing child, searched from description through vertical_separator.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.horizontal_separator;
      View horizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSeparator == null) {
        break missingId;
      }

      id = R.id.prizes;
      UnTouchableRecyclerView prizes = ViewBindings.findChildViewById(rootView, id);
      if (prizes == null) {
        break missingId;
      }

      id = R.id.prizes_container;
      Group prizesContainer = ViewBindings.findChildViewById(rootView, id);
      if (prizesContainer == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timer_icon;
      ImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
        break missingId;
      }

      id = R.id.timer_label;
      TextView timerLabel = ViewBindings.findChildViewById(rootView, id);
      if (timerLabel == null) {
        break missingId;
      }

      id = R.id.timer_pill;
      LinearLayout timerPill = ViewBindings.findChildViewById(rootView, id);
      if (timerPill == null) {
        break missingId;
      }

      id = R.id.vertical_separator;
      View verticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new WrongwayLeaderboardDescriptionItemBinding((ConstraintLayout) rootView, description,
          horizontalSeparator, prizes, prizesContainer, timer, timerIcon, timerLabel, timerPill,
          verticalSeparator);
    }
    // For example, a layout lacking only timer_icon passes the first five lookups, then breaks
    // with id still set to timer_icon, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
