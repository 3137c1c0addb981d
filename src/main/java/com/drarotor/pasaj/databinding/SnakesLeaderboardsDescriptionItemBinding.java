/*
 * Binds the leaderboards description layout, whose LinearLayoutCompat root holds a description
 * text and a hint text. Either inflate overload creates the layout and defers to bind. bind looks
 * up both texts, description first, and throws a NullPointerException naming whichever one is
 * missing first.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;

public final class SnakesLeaderboardsDescriptionItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView hint;

  private SnakesLeaderboardsDescriptionItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView description, @NonNull TextView hint) {
    this.rootView = rootView;
    this.description = description;
    this.hint = hint;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SnakesLeaderboardsDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakesLeaderboardsDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. Attachment happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.snakes_leaderboards_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakesLeaderboardsDescriptionItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the constructor and leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // LinearLayoutCompat.
      return new SnakesLeaderboardsDescriptionItemBinding((LinearLayoutCompat) rootView,
          description, hint);
    }
    // Example: if description is present but hint is not, the message ends in the hint id's
    // resource name. If both are absent, only description is named, because lookup stops at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
