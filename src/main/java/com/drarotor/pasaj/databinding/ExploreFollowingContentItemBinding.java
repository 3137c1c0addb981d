/*
 * Binds the explore_following_content_item layout: a ConstraintLayout holding the all and title
 * texts, a MaterialButton, an UnTouchableRecyclerView and a shadow view. The inflate helpers
 * funnel into bind. bind looks up each child by id and either returns a binding holding all five
 * or throws naming the first id it could not find.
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

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.UnTouchableRecyclerView;

public final class ExploreFollowingContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final MaterialButton clickableView;

  @NonNull
  public final UnTouchableRecyclerView list;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView title;

  private ExploreFollowingContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView all, @NonNull MaterialButton clickableView,
      @NonNull UnTouchableRecyclerView list, @NonNull View shadow, @NonNull TextView title) {
    this.rootView = rootView;
    this.all = all;
    this.clickableView = clickableView;
    this.list = list;
    this.shadow = shadow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreFollowingContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreFollowingContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, so bind receives the new root and
    // never the parent; a null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.explore_following_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreFollowingContentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break, id holds the first absent view,
    // checked in the order all, clickable_view, list, shadow, title.
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      MaterialButton clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.list;
      UnTouchableRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new ExploreFollowingContentItemBinding((ConstraintLayout) rootView, all, clickableView,
          list, shadow, title);
    }
    // Converts the numeric id into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
