/*
 * Gives typed access to the compete screen's views: the scroll-down and VIP buttons, the list, its
 * refresh layout and an included progress header. inflate creates the layout and hands it to bind,
 * which looks up each required child by id in a fixed order. The header is found as a plain view
 * and wrapped in its own HeaderProgressLayoutBinding, so callers reach its children through
 * toolbarProgress. If any required id is absent, bind throws and no instance is created.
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
import com.google.android.material.button.MaterialButton;

/**
 * Views of the compete screen: its list of competitions and games, its refresh, the VIP button and the button that scrolls down to the games.
 */
public final class FragmentCompeteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton gamesScrollDown;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final MaterialButton vipButton;

  private FragmentCompeteBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton gamesScrollDown, @NonNull SingleTouchRecyclerView recycler, @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull MaterialButton vipButton) {
    this.rootView = rootView;
    this.gamesScrollDown = gamesScrollDown;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.toolbarProgress = toolbarProgress;
    this.vipButton = vipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompeteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompeteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so this returns the layout root. The parent, if given, only
    // supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.fragment_compete, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompeteBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break leaves it naming the first missing view in
    // the order of these lookups.
    missingId: {
      id = R.id.games_scroll_down;
      MaterialButton gamesScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (gamesScrollDown == null) {
        break missingId;
      }

      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ThemedSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      // Looked up as a plain View because the field stores a nested binding rather than the view
      // itself.
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // The nested binding is built before the vip_button lookup. If vip_button is missing, this
      // work is discarded and the exception names vip_button.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.vip_button;
      MaterialButton vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a ConstraintLayout, matching the type getRoot
      // returns.
      return new FragmentCompeteBinding((ConstraintLayout) rootView, gamesScrollDown, recycler, refreshLayout, binding_toolbarProgress, vipButton);
    }
    // Turns the int id into its resource name so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
