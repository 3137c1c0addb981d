/*
 * Holds typed references to the views of the inspector_feature_item layout, whose root is a
 * CardView. Inside the card sit a ConstraintLayout container, a clickable view, a hero image, and
 * title, new-count and total-count texts. inflate inflates the layout and passes the root to bind,
 * which looks up each ID and returns an instance only when all are present.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class InspectorFeatureItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View clickableView;

  /**
   * Found by ID beneath the card, unlike InspectorFeatureItemNewBinding, where container is the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView newCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalCount;

  private InspectorFeatureItemBinding(@NonNull CardView rootView, @NonNull View clickableView,
      @NonNull ConstraintLayout container, @NonNull ImageView hero, @NonNull TextView newCount,
      @NonNull TextView title, @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.container = container;
    this.hero = hero;
    this.newCount = newCount;
    this.title = title;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectorFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectorFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params for the card, and attaching happens only on request; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.inspector_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectorFeatureItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw below with id still set to the missing view's ID, so
    // the first absent view in field order is the one reported.
    missingId: {
      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      // The same R.id.title constant is used by other layouts, but the search only covers views
      // under this root, so those layouts do not interfere.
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

      // Reached only when all six lookups succeeded; a root that is not a CardView fails this cast
      // with ClassCastException.
      return new InspectorFeatureItemBinding((CardView) rootView, clickableView, container, hero,
          newCount, title, totalCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so no instance ever holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
