/*
 * Holds direct references to the child views of one inflated header layout so callers skip
 * repeated lookups. Either inflate overload inflates the layout and passes its root to bind. bind
 * resolves each child by id and either builds the binding or throws naming the first missing id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class InspectorHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerEnd;

  @NonNull
  public final View headerStart;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView timerLabel;

  private InspectorHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerEnd,
      @NonNull View headerStart, @NonNull ImageView hero, @NonNull TextView timer,
      @NonNull TextView timerLabel) {
    this.rootView = rootView;
    this.headerEnd = headerEnd;
    this.headerStart = headerStart;
    this.hero = hero;
    this.timer = timer;
    this.timerLabel = timerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectorHeaderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are tried in a fixed order, so if both hero and timer are absent the exception names
    // hero, not timer.
    missingId: {
      id = R.id.header_end;
      // The assignment throws ClassCastException if a child with this id exists but is not an
      // ImageView.
      ImageView headerEnd = ViewBindings.findChildViewById(rootView, id);
      if (headerEnd == null) {
        break missingId;
      }

      id = R.id.header_start;
      View headerStart = ViewBindings.findChildViewById(rootView, id);
      if (headerStart == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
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

      // The root cast runs only after every child is found, so a wrong root type fails after the
      // id checks have all passed.
      return new InspectorHeaderItemBinding((ConstraintLayout) rootView, headerEnd, headerStart,
          hero, timer, timerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InspectorHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectorHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it; attaching is
    // done in the step below instead.
    View root = inflater.inflate(R.layout.inspector_header_item, parent, false);
    // A non-null parent is needed when attachToParent is true; the one-argument overload passes
    // null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
