/*
 * Binds the fragment_battleship_leaderboards layout, a reduced set of the leaderboard screen's
 * views with no scroll or share controls, into typed final fields. The two inflate overloads
 * create the view tree and hand it to bind, while bind alone serves a root inflated elsewhere.
 * bind checks each required id in turn, throws at the first miss naming that id, and otherwise
 * builds the binding with every field set, reusing the root as the refresh layout and wrapping
 * toolbar_progress in a nested binding.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

/**
 * View binding for the fragment_battleship_leaderboards layout.
 */
public final class FragmentBattleshipLeaderboardsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot and also stored in refreshLayout, since bind uses the root
   * for both.
   */
  @NonNull
  private final ThemedSwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageView background;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  /**
   * Set from the root by a cast rather than by an id lookup, so it is identical to getRoot.
   */
  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final Guideline statusBarGuide;

  /**
   * A nested binding whose children are resolved by HeaderProgressLayoutBinding.bind, not by this
   * class.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Reached only from bind, after every view has been found, so no field can be null.
   */
  private FragmentBattleshipLeaderboardsBinding(@NonNull ThemedSwipeRefreshLayout rootView,
      @NonNull MaterialButton backButton, @NonNull ImageView background,
      @NonNull View backgroundOverlay, @NonNull SingleTouchRecyclerView recycler,
      @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull Guideline statusBarGuide,
      @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.backgroundOverlay = backgroundOverlay;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.statusBarGuide = statusBarGuide;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Gives the root its concrete ThemedSwipeRefreshLayout type, so no cast is needed at the call
   * site.
   */
  @Override
  @NonNull
  public ThemedSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattleshipLeaderboardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so no parent can supply layout params for the root at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBattleshipLeaderboardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that the returned view is the layout root that bind expects;
    // the parent is passed only so that layout params can be generated.
    View root = inflater.inflate(R.layout.fragment_battleship_leaderboards, parent, false);
    if (attachToParent) {
      // Added to the parent after inflation; a null parent combined with true for attachToParent
      // fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattleshipLeaderboardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id first, then breaks out of this block on null, leaving id pointing at
    // the missing view for the error below.
    missingId: {
      id = R.id.back_button;
      // Returns null when no descendant of the root has this id; a view of the wrong class fails
      // with a ClassCastException at this assignment.
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException for any other root type, before the remaining
      // ids are checked.
      ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) rootView;

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      // Only presence is checked here; the nested bind on the next line resolves this view's own
      // children.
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

      return new FragmentBattleshipLeaderboardsBinding((ThemedSwipeRefreshLayout) rootView,
          backButton, background, backgroundOverlay, recycler, refreshLayout, statusBarGuide,
          binding_toolbarProgress, toolbarTitle);
    }
    // The lookups run in field order, so with both recycler and toolbar_title missing, the message
    // names recycler, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
