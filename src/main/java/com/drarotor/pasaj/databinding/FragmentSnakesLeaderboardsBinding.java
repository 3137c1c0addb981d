/*
 * Holds typed references to the views of the leaderboards list screen: back button, background,
 * recycler inside a refresh layout, status-bar guideline, toolbar, toolbar title and the nested
 * toolbar_progress binding. Either inflate method builds the root view and passes it to bind. bind
 * checks the eight children in a fixed order and builds the object only when all of them are
 * present. The first absent id is turned into a resource name and thrown as NullPointerException.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentSnakesLeaderboardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageView background;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final Guideline statusBarGuide;

  /**
   * A plain View, not a Toolbar, so toolbar-specific methods need a cast.
   */
  @NonNull
  public final View toolbar;

  /**
   * Exposes the included header progress layout as its own binding rather than as its root view.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so construction happens only in bind, once every argument is known to be non-null.
   */
  private FragmentSnakesLeaderboardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull ImageView background,
      @NonNull SingleTouchRecyclerView recycler, @NonNull ThemedSwipeRefreshLayout refreshLayout,
      @NonNull Guideline statusBarGuide, @NonNull View toolbar,
      @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.statusBarGuide = statusBarGuide;
    this.toolbar = toolbar;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSnakesLeaderboardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnakesLeaderboardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root, while parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_snakes_leaderboards, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    // If bind throws, a root that was just added to parent stays in it.
    return bind(root);
  }

  @NonNull
  public static FragmentSnakesLeaderboardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      // A view that has this id but is not a MaterialButton fails the generic assignment with
      // ClassCastException instead of reaching the null check.
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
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

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // Delegates the include's inner checks, so an error from inside the header progress layout
      // surfaces before toolbar_title is examined.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentSnakesLeaderboardsBinding((ConstraintLayout) rootView, backButton,
          background, recycler, refreshLayout, statusBarGuide, toolbar, binding_toolbarProgress,
          toolbarTitle);
    }
    // For example, with everything present except status_bar_guide, the first four lookups pass,
    // id is R.id.status_bar_guide, and the message ends with a name of the form
    // package:id/status_bar_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
