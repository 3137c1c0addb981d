/*
 * Binds the stories row layout, a LinearLayout root that holds a SingleTouchRecyclerView, into
 * typed fields. inflate builds the layout and hands it to bind, and bind can also be called on an
 * existing view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FollowingsTimelineStoriesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  private FollowingsTimelineStoriesItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContainer, @NonNull SingleTouchRecyclerView recyclerView) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingsTimelineStoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingsTimelineStoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters. Adding the view to parent happens
    // separately below, and only when asked.
    View root = inflater.inflate(R.layout.followings_timeline_stories_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingsTimelineStoriesItemBinding bind(@NonNull View rootView) {
    // The root doubles as the main container. If the root is not a LinearLayout, this cast throws
    // a ClassCastException before any lookup runs.
    LinearLayout mainContainer = (LinearLayout) rootView;

    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Only one view is searched for. If it is absent, the break leaves id at R.id.recycler_view,
    // and the message below names that ID.
    missingId: {
      id = R.id.recycler_view;
      SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FollowingsTimelineStoriesItemBinding((LinearLayout) rootView, mainContainer,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
