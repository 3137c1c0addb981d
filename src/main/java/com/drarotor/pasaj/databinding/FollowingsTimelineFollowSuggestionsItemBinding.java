/*
 * Wraps the inflated follow-suggestions row and exposes its five required children as final
 * fields, so callers reach them without their own lookups. Either inflate overload loads the
 * layout and hands the root to bind. bind can also be called directly on a view inflated
 * elsewhere; it finds every child by id and builds the instance through the private constructor. A
 * missing child stops construction with a NullPointerException naming the absent id, so a returned
 * instance never holds a null field.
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

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FollowingsTimelineFollowSuggestionsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton all;

  /**
   * ConstraintLayout helper whose visibility is applied to the views it references, so toggling
   * this one field shows or hides a set of sibling views together.
   */
  @NonNull
  public final Group container;

  @NonNull
  public final View separator;

  @NonNull
  public final SingleTouchRecyclerView suggestions;

  @NonNull
  public final TextView title;

  private FollowingsTimelineFollowSuggestionsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton all, @NonNull Group container, @NonNull View separator,
      @NonNull SingleTouchRecyclerView suggestions, @NonNull TextView title) {
    this.rootView = rootView;
    this.all = all;
    this.container = container;
    this.separator = separator;
    this.suggestions = suggestions;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FollowingsTimelineFollowSuggestionsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingsTimelineFollowSuggestionsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params during inflation while the check below
    // decides on attaching; the parent is dereferenced only when attachToParent is true.
    View root = inflater.inflate(R.layout.followings_timeline_follow_suggestions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingsTimelineFollowSuggestionsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.all;
      MaterialButton all = ViewBindings.findChildViewById(rootView, R.id.all);
      if (all == null) {
        break missingId;
      }

      id = R.id.container;
      Group container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.suggestions;
      SingleTouchRecyclerView suggestions = ViewBindings.findChildViewById(rootView, R.id.suggestions);
      if (suggestions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found, so a root of
      // another type fails here with a ClassCastException rather than the missing-id message.
      return new FollowingsTimelineFollowSuggestionsItemBinding((ConstraintLayout) rootView, all,
          container, separator, suggestions, title);
    }
    // id holds the last lookup attempted; for example, a missing title yields "Missing required
    // view with ID: <package>:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
