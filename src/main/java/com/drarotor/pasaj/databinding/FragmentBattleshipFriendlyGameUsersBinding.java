/*
 * Wraps an inflated layout resource in an object that holds typed references to its required child
 * views, so callers get fields instead of repeated id lookups. Both inflate methods create the
 * view tree and pass its root to bind. bind looks up each required id in a fixed order, stopping
 * at the first missing one and throwing an exception that names it. The root is used directly as
 * the refresh layout, and one child is wrapped in its own nested binding. The fields are final and
 * set once by the private constructor, so a binding cannot be half-built.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

public final class FragmentBattleshipFriendlyGameUsersBinding implements ViewBinding {
  /**
   * Top view of the inflated tree. It is passed to the constructor twice, so it is the same object
   * as refreshLayout.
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
   * Not a child lookup: bind casts the root itself, so this field and getRoot() return one object.
   */
  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ThemedEditText search;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final Barrier toolbarBarrier;

  /**
   * Holds the nested binding built from the child view with this id, not the view itself. Its root
   * view sits inside this binding.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentBattleshipFriendlyGameUsersBinding(@NonNull ThemedSwipeRefreshLayout rootView,
      @NonNull MaterialButton backButton, @NonNull ImageView background,
      @NonNull View backgroundOverlay, @NonNull SingleTouchRecyclerView recycler,
      @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull ThemedEditText search,
      @NonNull MaterialButton searchButton, @NonNull Guideline statusBarGuide,
      @NonNull Barrier toolbarBarrier, @NonNull HeaderProgressLayoutBinding toolbarProgress,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.backgroundOverlay = backgroundOverlay;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.searchButton = searchButton;
    this.statusBarGuide = statusBarGuide;
    this.toolbarBarrier = toolbarBarrier;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ThemedSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattleshipFriendlyGameUsersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. Layout params in the root's XML are then not
    // resolved against a parent until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBattleshipFriendlyGameUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment turned off and adds the view by hand afterwards. This keeps root as
    // the layout's own top view, which is what bind needs, and never the parent. If attachToParent
    // is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_battleship_friendly_game_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattleshipFriendlyGameUsersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup sets id before the search. A break therefore leaves id holding the first id, in
    // this order, that was not found.
    missingId: {
      id = R.id.back_button;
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

      // The root is cast rather than looked up, because the root is the refresh layout. A root of
      // any other type throws ClassCastException here.
      ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) rootView;

      id = R.id.search;
      ThemedEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.toolbar_barrier;
      Barrier toolbarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBarrier == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks and can throw before the later
      // toolbar_title lookup happens.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentBattleshipFriendlyGameUsersBinding((ThemedSwipeRefreshLayout) rootView,
          backButton, background, backgroundOverlay, recycler, refreshLayout, search, searchButton,
          statusBarGuide, toolbarBarrier, binding_toolbarProgress, toolbarTitle);
    }
    // Reached only through a break, since the success path returns inside the block.
    // getResourceName turns the int id into its full "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
