/*
 * Binds a subscription header layout and exposes its description, hero image and title as final
 * fields. inflate creates the view tree and delegates to bind. bind looks the three children up by
 * id and returns the binding, or throws naming the first one that is absent.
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

public final class InspectorSubscriptionHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView title;

  private InspectorSubscriptionHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView hero, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.hero = hero;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectorSubscriptionHeaderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Tried as description, hero, title; if hero and title are both gone, the message names hero
    // because title is never looked up.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hero;
      // The assignment fails with ClassCastException if the hero id belongs to a view that is not
      // an ImageView.
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast happens only after all lookups pass.
      return new InspectorSubscriptionHeaderItemBinding((ConstraintLayout) rootView, description,
          hero, title);
    }
    // Reached only by break; id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InspectorSubscriptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectorSubscriptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only sets layout params; adding the view to parent is
    // the step below.
    View root = inflater.inflate(R.layout.inspector_subscription_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
