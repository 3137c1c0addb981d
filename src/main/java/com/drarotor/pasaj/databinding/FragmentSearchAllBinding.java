/*
 * Wraps the search-all layout, whose root is a RelativeLayout, in final references to that root, a
 * linear layout, a list, a swipe-refresh layout and a nested progress-header binding. bind takes
 * the root itself as the container entry, then looks up the other four ids in order. It builds the
 * object only if all are present, and otherwise throws with the first missing id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentSearchAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind uses the root itself here instead of looking
   * up a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  @NonNull
  public final ThemedSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  private FragmentSearchAllBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout mainLayout,
      @NonNull SingleTouchRecyclerView recyclerView,
      @NonNull ThemedSwipeRefreshLayout swipeRefreshLayout,
      @NonNull HeaderProgressLayoutBinding toolbarProgress) {
    this.rootView = rootView;
    this.container = container;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarProgress = toolbarProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root, not parent.
    View root = inflater.inflate(R.layout.fragment_search_all, parent, false);
    // Requires a non-null parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id lookup is done for the container. The cast runs before any lookup, so a root that is
      // not a RelativeLayout throws ClassCastException before any missing-id check.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      ThemedSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      // Found as a plain View and wrapped in its own binding on the next line.
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      // container and the first argument are the same RelativeLayout, so getRoot() and container
      // return one object.
      return new FragmentSearchAllBinding((RelativeLayout) rootView, container, mainLayout,
          recyclerView, swipeRefreshLayout, binding_toolbarProgress);
    }
    // Reached only by a break, with id holding the first lookup that returned null. The name in
    // the message comes from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
