/*
 * Holds three text views, details, remaining and time remaining, of one seconds_remaining_item row
 * under a ConstraintLayout root. Both inflate overloads pass the new view to bind, which checks
 * the children in that order and throws naming the first absent id, so a returned binding has
 * every field set.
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

import com.drarotor.pasaj.R;

public final class SecondsRemainingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView remaining;

  @NonNull
  public final TextView timeRemaining;

  private SecondsRemainingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView details, @NonNull TextView remaining, @NonNull TextView timeRemaining) {
    this.rootView = rootView;
    this.details = details;
    this.remaining = remaining;
    this.timeRemaining = timeRemaining;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondsRemainingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondsRemainingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; false returns the row itself, which bind casts as
    // the root, and attaching follows only when asked, needing a non-null parent.
    View root = inflater.inflate(R.layout.seconds_remaining_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondsRemainingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is written to the shared variable before its lookup, so a break leaves the failing
      // id for the message below.
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.remaining;
      TextView remaining = ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      TextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, else ClassCastException.
      return new SecondsRemainingItemBinding((ConstraintLayout) rootView, details, remaining,
          timeRemaining);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
