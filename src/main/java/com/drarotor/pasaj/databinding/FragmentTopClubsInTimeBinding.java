/*
 * Binds the clubs-in-time layout under a ConstraintLayout root: a SingleTouchRecyclerView, a
 * themed swipe-refresh view and two included layouts, joined and the header progress. Each
 * included layout is wrapped in its own binding type instead of being stored as a plain view. bind
 * finds the four children in the order joined, recycler, refresh, toolbar_progress, and it either
 * builds the instance or throws naming the first missing id. inflate always routes through bind.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentTopClubsInTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopClubNItemBinding joined;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final ThemedSwipeRefreshLayout refresh;

  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  private FragmentTopClubsInTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopClubNItemBinding joined, @NonNull SingleTouchRecyclerView recycler,
      @NonNull ThemedSwipeRefreshLayout refresh,
      @NonNull HeaderProgressLayoutBinding toolbarProgress) {
    this.rootView = rootView;
    this.joined = joined;
    this.recycler = recycler;
    this.refresh = refresh;
    this.toolbarProgress = toolbarProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopClubsInTimeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Included views are tested with != null and their remaining lookups are nested inside, while
    // plain views break on null. As a result, a missing joined or toolbar_progress leaves the
    // block by falling through with id still set to that view's id.
    missingId: {
      id = R.id.joined;
      View joined = ViewBindings.findChildViewById(rootView, id);
      if (joined != null) {
        // joined is wrapped before recycler is searched, so a root missing both children reports
        // joined rather than recycler.
        TopClubNItemBinding binding_joined = TopClubNItemBinding.bind(joined);
        id = R.id.recycler;
        SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
          break missingId;
        }

        id = R.id.refresh;
        ThemedSwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
        if (refresh == null) {
          break missingId;
        }

        id = R.id.toolbar_progress;
        View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
        if (toolbarProgress != null) {
          HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);
          // Only reachable when all four children were found; the unchecked cast throws
          // ClassCastException for a root that is not a ConstraintLayout.
          return new FragmentTopClubsInTimeBinding((ConstraintLayout) rootView, binding_joined,
              recycler, refresh, binding_toolbarProgress);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentTopClubsInTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopClubsInTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root for bind. The optional
    // addView then attaches it, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_top_clubs_in_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
