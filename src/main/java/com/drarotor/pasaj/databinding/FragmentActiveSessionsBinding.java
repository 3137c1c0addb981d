/*
 * Gives typed access to the active sessions fragment layout, whose root is a RelativeLayout
 * returned by getRoot. The inflate overloads create the hierarchy and pass its root to bind, which
 * resolves eight child views by id in a fixed order. Two of them, the empty-list footer and the
 * toolbar progress header, are stored as nested bindings built from the found view. The first
 * lookup that finds nothing ends the search with a NullPointerException carrying that id's
 * resource name. A layout that drops or renames one of these ids therefore fails at bind time
 * rather than on later field access.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentActiveSessionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding built from the view found under empty_list_layout, held in place of that raw view.
   */
  @NonNull
  public final FooterMessageEmptyLoadingLayoutBinding emptyListLayout;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  /**
   * A RelativeLayout looked up by its own id under the root, held separately from the private root
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentActiveSessionsBinding(@NonNull RelativeLayout rootView,
      @NonNull FooterMessageEmptyLoadingLayoutBinding emptyListLayout,
      @NonNull SingleTouchRecyclerView recyclerView,
      @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rootLayout,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.emptyListLayout = emptyListLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_active_sessions, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveSessionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_list_layout;
      View emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }
      // Runs right after the null check, so FooterMessageEmptyLoadingLayoutBinding.bind only ever
      // receives a found view; it happens before recycler_view is looked up.
      FooterMessageEmptyLoadingLayoutBinding binding_emptyListLayout = FooterMessageEmptyLoadingLayoutBinding.bind(emptyListLayout);

      id = R.id.recycler_view;
      SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ThemedSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // If every earlier lookup succeeds but root_layout is absent, id is R.id.root_layout at the
      // break and the thrown message names that id.
      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_divider;
      View toolbarBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; otherwise a ClassCastException
      // is thrown here after every lookup has passed.
      return new FragmentActiveSessionsBinding((RelativeLayout) rootView, binding_emptyListLayout,
          recyclerView, refreshLayout, rootLayout, toolbar, toolbarBottomDivider,
          binding_toolbarProgress, toolbarTitle);
    }
    // Reached only by a break, with id set to the first lookup that returned null; getResourceName
    // gives the full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
