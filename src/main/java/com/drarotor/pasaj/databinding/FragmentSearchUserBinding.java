/*
 * Binds the R.layout.fragment_search_user hierarchy, rooted in a RelativeLayout, to typed fields
 * that match those of the tag search binding. inflate builds the views and calls bind. bind treats
 * the root as the container and finds the main layout, recycler, refresh layout and toolbar
 * progress view by ID, in that order. The progress view is wrapped in a
 * HeaderProgressLayoutBinding, and the first view not found raises an exception naming it.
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

public final class FragmentSearchUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  @NonNull
  public final ThemedSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the nested binding built from the toolbar_progress view, not the raw view.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  private FragmentSearchUserBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout mainLayout,
      @NonNull SingleTouchRecyclerView recyclerView, @NonNull ThemedSwipeRefreshLayout swipeRefreshLayout,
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
    // Returns the same object that the container field holds.
    return rootView;
  }

  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by hand below when requested; that path calls
    // addView on parent, so it must not be null then.
    View root = inflater.inflate(R.layout.fragment_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchUserBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id left on the missing view, which the code after the block
    // turns into the message.
    missingId: {
      // No lookup: the root is the container, so a root that is not a RelativeLayout fails with
      // ClassCastException before any ID is checked.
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
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // Only a non-null view gets this far, so HeaderProgressLayoutBinding.bind is never passed
      // null from here.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      return new FragmentSearchUserBinding((RelativeLayout) rootView, container, mainLayout,
          recyclerView, swipeRefreshLayout, binding_toolbarProgress);
    }
    // getResourceName maps the stored numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
