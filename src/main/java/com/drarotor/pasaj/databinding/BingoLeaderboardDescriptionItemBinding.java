/*
 * Holds the views of the bingo_leaderboard_description_item layout: a description, a timer with
 * its label, a prizes list, a Group named prizesContainer and two separators. The inflate
 * overloads build the tree under an optional parent and pass it to bind. bind resolves each of the
 * seven children by id in a fixed order and either returns a holder with all of them or throws for
 * the first one it cannot find. bind works on any tree whose root is a ConstraintLayout.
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

public final class BingoLeaderboardDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final View horizontalSeparator;

  /**
   * Typed as the project's UnTouchableRecyclerView, so the layout must declare that class for this
   * id or the assignment from the lookup fails.
   */
  @NonNull
  public final UnTouchableRecyclerView prizes;

  /**
   * Although a ConstraintLayout helper, this Group must exist in the layout like every other
   * field, or bind throws.
   */
  @NonNull
  public final Group prizesContainer;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView timerLabel;

  @NonNull
  public final View verticalSeparator;

  private BingoLeaderboardDescriptionItemBinding(@NonNull ConstraintLayout rootView,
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
  public static BingoLeaderboardDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoLeaderboardDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bingo_leaderboard_description_item, parent, false);
    // With attachToParent true, a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoLeaderboardDescriptionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first missing id, so if both timer and prizes are
    // absent the message names prizes.
    missingId: {
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }

      // Declared as plain View, so any view type with this id is accepted.
      View horizontalSeparator = ViewBindings.findChildViewById(rootView, R.id.horizontal_separator);
      if (horizontalSeparator == null) {
        id = R.id.horizontal_separator;
        break missingId;
      }

      UnTouchableRecyclerView prizes = ViewBindings.findChildViewById(rootView, R.id.prizes);
      if (prizes == null) {
        id = R.id.prizes;
        break missingId;
      }

      Group prizesContainer = ViewBindings.findChildViewById(rootView, R.id.prizes_container);
      if (prizesContainer == null) {
        id = R.id.prizes_container;
        break missingId;
      }

      TextView timer = ViewBindings.findChildViewById(rootView, R.id.timer);
      if (timer == null) {
        id = R.id.timer;
        break missingId;
      }

      TextView timerLabel = ViewBindings.findChildViewById(rootView, R.id.timer_label);
      if (timerLabel == null) {
        id = R.id.timer_label;
        break missingId;
      }

      View verticalSeparator = ViewBindings.findChildViewById(rootView, R.id.vertical_separator);
      if (verticalSeparator == null) {
        id = R.id.vertical_separator;
        break missingId;
      }

      // Only reached when all seven lookups succeed; the root cast still fails if the layout root
      // is not a ConstraintLayout.
      return new BingoLeaderboardDescriptionItemBinding((ConstraintLayout) rootView, description,
          horizontalSeparator, prizes, prizesContainer, timer, timerLabel, verticalSeparator);
    }
    // Turns the recorded numeric id back into its resource name, so the message reads like
    // id/timer_label rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
