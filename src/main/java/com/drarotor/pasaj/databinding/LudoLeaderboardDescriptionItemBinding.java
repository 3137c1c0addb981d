/*
 * Binds the ludo_leaderboard_description_item layout, exposing a description text, a prizes list
 * view and a vertical separator under a ConstraintLayout root. Both inflate overloads pass their
 * result to bind, which resolves the three children by ID in a fixed order and stops at the first
 * one that is absent, throwing with that view's resource name. A successful bind returns an object
 * whose fields and getRoot never change afterwards.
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
import com.drarotor.pasaj.view.recycler.UnTouchableRecyclerView;

public final class LudoLeaderboardDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final UnTouchableRecyclerView prizes;

  @NonNull
  public final View verticalSeparator;

  private LudoLeaderboardDescriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull UnTouchableRecyclerView prizes,
      @NonNull View verticalSeparator) {
    this.rootView = rootView;
    this.description = description;
    this.prizes = prizes;
    this.verticalSeparator = verticalSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoLeaderboardDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoLeaderboardDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false means the root gets the parent's layout params without being
    // attached yet. Attaching happens only on request, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.ludo_leaderboard_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoLeaderboardDescriptionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is description, prizes, vertical_separator. If two are missing, the message
    // names whichever comes first in that order.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.prizes;
      UnTouchableRecyclerView prizes = ViewBindings.findChildViewById(rootView, id);
      if (prizes == null) {
        break missingId;
      }

      id = R.id.vertical_separator;
      View verticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new LudoLeaderboardDescriptionItemBinding((ConstraintLayout) rootView, description,
          prizes, verticalSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
