/*
 * Inflates the fragment_follow_suggestions layout and binds its recycler list, swipe-refresh
 * layout and included progress header behind typed final fields. inflate feeds the new root to
 * bind, which checks the recycler, the refresh layout and the header in that order. It throws on
 * the first one missing, before any binding object is built. The specialMainContainer field and
 * getRoot both return the same RelativeLayout root.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentFollowSuggestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout specialMainContainer;

  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  private FragmentFollowSuggestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull SingleTouchRecyclerView recyclerView, @NonNull ThemedSwipeRefreshLayout refreshLayout,
      @NonNull RelativeLayout specialMainContainer,
      @NonNull HeaderProgressLayoutBinding toolbarProgress) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.specialMainContainer = specialMainContainer;
    this.toolbarProgress = toolbarProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a root with no parent, so it has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is always the layout root, even when a parent is
    // given; a null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_follow_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowSuggestionsBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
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

      // The container is the root itself, so it is cast instead of looked up, because
      // findChildViewById searches only below the root. No id is set for this step, so it can
      // never reach the missing-view path, though the cast fails if the root is not a
      // RelativeLayout.
      RelativeLayout specialMainContainer = (RelativeLayout) rootView;

      id = R.id.toolbar_progress;
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // The header view is wrapped in HeaderProgressLayoutBinding, so callers reach its inner
      // views through toolbarProgress.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      return new FragmentFollowSuggestionsBinding((RelativeLayout) rootView, recyclerView,
          refreshLayout, specialMainContainer, binding_toolbarProgress);
    }
    // id is whichever of recycler_view, refresh_layout or toolbar_progress failed first. If
    // refresh_layout and toolbar_progress are both missing, the message names only
    // id/refresh_layout, because the block exits before the header is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
