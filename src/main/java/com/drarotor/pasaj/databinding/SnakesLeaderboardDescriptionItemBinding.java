/*
 * Binds the leaderboard description layout: a ConstraintLayout root holding a description, two
 * separators, a prizes list, a Group named prizesContainer, and a timer with its label. inflate
 * loads the layout resource and hands it to bind. bind resolves all seven children in a fixed
 * order and returns a binding only when every lookup succeeds. Otherwise it throws, naming the
 * first id that was missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.UnTouchableRecyclerView;

public final class SnakesLeaderboardDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * A plain View is enough here, since the separator is only looked up by id and no
   * widget-specific type is needed.
   */
  @NonNull
  public final View horizontalSeparator;

  @NonNull
  public final UnTouchableRecyclerView prizes;

  /**
   * This is a ConstraintLayout Group helper. Setting its visibility applies to the views it
   * references, so one call can show or hide several views together.
   */
  @NonNull
  public final Group prizesContainer;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView timerLabel;

  @NonNull
  public final View verticalSeparator;

  /**
   * The constructor is private, so every binding comes from bind with all seven views resolved.
   */
  private SnakesLeaderboardDescriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull View horizontalSeparator,
      @NonNull UnTouchableRecyclerView prizes, @NonNull Group prizesContainer,
      @NonNull TextView timer, @NonNull TextView timerLabel, @NonNull View verticalSeparator) {
    this.rootView = rootView;
    this.description = description;
    this.horizontalSeparator = horizontalSeparator;
    this.prizes = prizes;
    this.prizesContainer = prizesContainer;
    this.timer = timer;
    this.timerLabel = timerLabel;
    this.verticalSeparator = verticalSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnakesLeaderboardDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakesLeaderboardDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.snakes_leaderboard_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakesLeaderboardDescriptionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding that view's id, and the
    // constructor is skipped. For example, if timer_label is missing but everything checked before
    // it exists, the exception names timer_label. Views checked later are never looked up.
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
      // The Group is found by id like an ordinary child view, because it is a View inside the
      // ConstraintLayout.
      Group prizesContainer = ViewBindings.findChildViewById(rootView, id);
      if (prizesContainer == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timer_label;
      TextView timerLabel = ViewBindings.findChildViewById(rootView, id);
      if (timerLabel == null) {
        break missingId;
      }

      id = R.id.vertical_separator;
      View verticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SnakesLeaderboardDescriptionItemBinding((ConstraintLayout) rootView, description,
          horizontalSeparator, prizes, prizesContainer, timer, timerLabel, verticalSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
