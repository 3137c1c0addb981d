/*
 * Wraps the lottery_points_item layout: a ConstraintLayout holding description, points and title
 * text views and a progress bar, all of which must exist. inflate creates the layout, optionally
 * adds it to a parent, and passes the root to bind, which finds each child by id before filling
 * the final fields.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class LotteryPointsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView points;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  private LotteryPointsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView points, @NonNull ProgressBar progress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.points = points;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryPointsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryPointsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params here; adding happens in the next step so
    // that attachment stays under the caller's flag, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.lottery_points_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryPointsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the checks decides the reported id: with both progress and title missing, the
    // block exits after progress and the exception names progress.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LotteryPointsItemBinding((ConstraintLayout) rootView, description, points,
          progress, title);
    }
    // getResourceName turns the numeric id back into its resource name for the message; this line
    // is reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
