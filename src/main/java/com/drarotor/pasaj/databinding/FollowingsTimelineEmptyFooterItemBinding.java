/*
 * Gives typed access to the followings_timeline_empty_footer_item layout: a ConstraintLayout root
 * plus four children, including a ViewPager2 and a ConstraintLayout Group. inflate inflates the
 * layout and hands the root to bind. bind looks the four views up by id and builds the instance
 * only when all are present; otherwise it throws with the name of the first one missing. The
 * fields are assigned once and never change.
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

import com.drarotor.pasaj.R;
import androidx.viewpager2.widget.ViewPager2;

public final class FollowingsTimelineEmptyFooterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ViewPager2 suggestions;

  /**
   * Group is a ConstraintLayout helper, but it is still a View with an id, so bind looks it up and
   * requires it like the drawn children.
   */
  @NonNull
  public final Group suggestionsContainer;

  @NonNull
  public final TextView title;

  private FollowingsTimelineEmptyFooterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ViewPager2 suggestions,
      @NonNull Group suggestionsContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.suggestions = suggestions;
    this.suggestionsContainer = suggestionsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingsTimelineEmptyFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingsTimelineEmptyFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.followings_timeline_empty_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingsTimelineEmptyFooterItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the order description, suggestions, suggestions_container, title. If both
    // suggestions and title were missing, only suggestions would be reported.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.suggestions;
      ViewPager2 suggestions = ViewBindings.findChildViewById(rootView, id);
      if (suggestions == null) {
        break missingId;
      }

      id = R.id.suggestions_container;
      Group suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException.
      return new FollowingsTimelineEmptyFooterItemBinding((ConstraintLayout) rootView, description,
          suggestions, suggestionsContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
