/*
 * Holds typed references to the views of the inspector_feature_item_new layout, whose root is a
 * ConstraintLayout. The root contains a clickable view, a hero image, and title, details,
 * new-count and total-count texts. inflate inflates the layout and passes the root to bind. bind
 * looks each view up by ID and returns an instance only if all are found, otherwise it throws a
 * NullPointerException naming the first missing ID.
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

public final class InspectorFeatureItemNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickableView;

  /**
   * This is the same object as rootView; bind gets it by casting the root, so the layout root is
   * the container.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView details;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView newCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalCount;

  private InspectorFeatureItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickableView, @NonNull ConstraintLayout container, @NonNull TextView details,
      @NonNull ImageView hero, @NonNull TextView newCount, @NonNull TextView title,
      @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.container = container;
    this.details = details;
    this.hero = hero;
    this.newCount = newCount;
    this.title = title;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectorFeatureItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectorFeatureItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while attaching is done separately below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.inspector_feature_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectorFeatureItemNewBinding bind(@NonNull View rootView) {
    // After a break this holds the ID that returned null, and the error message is built from it.
    int id;
    // A failed lookup jumps past the constructor call to the throw, and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      // The cast happens after the clickable_view lookup, so a missing clickable view is reported
      // before a root of the wrong type would fail here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.new_count;
      TextView newCount = ViewBindings.findChildViewById(rootView, id);
      if (newCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      // Reached only after all six ID lookups returned views.
      return new InspectorFeatureItemNewBinding((ConstraintLayout) rootView, clickableView,
          container, details, hero, newCount, title, totalCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package-qualified resource name of the missing view, not its numeric
    // ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
