/*
 * Wraps an inflated leaderboard layout and exposes its views as typed final fields, so callers
 * never look them up by id. Either inflate method produces the root view and hands it to bind.
 * bind finds each required child in a fixed order, binds the nested toolbar_progress include
 * through HeaderProgressLayoutBinding, and only then calls the private constructor. The fields
 * never change after construction, so one instance stays tied to one view tree. A missing child
 * makes bind throw rather than return a partly filled object, and so does a root that is not a
 * ConstraintLayout.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentSnakesLeaderboardBinding implements ViewBinding {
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
  public final CircleImageView scrollDownAvatar;

  @NonNull
  public final Layer scrollDownContainer;

  @NonNull
  public final MaterialButton scrollDownRank;

  @NonNull
  public final CircleImageView scrollUpAvatar;

  @NonNull
  public final Layer scrollUpContainer;

  @NonNull
  public final MaterialButton scrollUpRank;

  @NonNull
  public final AppCompatImageButton selfScrollDown;

  @NonNull
  public final AppCompatImageButton selfScrollUp;

  @NonNull
  public final MaterialButton share;

  @NonNull
  public final Guideline statusBarGuide;

  /**
   * Typed as a plain View, so any toolbar-specific call needs a cast by the caller.
   */
  @NonNull
  public final View toolbar;

  /**
   * A nested binding rather than a View; the include's own children are reached through it, and
   * its root through toolbarProgress.getRoot().
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so an instance can only come from bind, after every reference has been checked as
   * non-null.
   */
  private FragmentSnakesLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull ImageView background,
      @NonNull SingleTouchRecyclerView recycler, @NonNull ThemedSwipeRefreshLayout refreshLayout,
      @NonNull CircleImageView scrollDownAvatar, @NonNull Layer scrollDownContainer,
      @NonNull MaterialButton scrollDownRank, @NonNull CircleImageView scrollUpAvatar,
      @NonNull Layer scrollUpContainer, @NonNull MaterialButton scrollUpRank,
      @NonNull AppCompatImageButton selfScrollDown, @NonNull AppCompatImageButton selfScrollUp,
      @NonNull MaterialButton share, @NonNull Guideline statusBarGuide, @NonNull View toolbar,
      @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.scrollDownAvatar = scrollDownAvatar;
    this.scrollDownContainer = scrollDownContainer;
    this.scrollDownRank = scrollDownRank;
    this.scrollUpAvatar = scrollUpAvatar;
    this.scrollUpContainer = scrollUpContainer;
    this.scrollUpRank = scrollUpRank;
    this.selfScrollDown = selfScrollDown;
    this.selfScrollUp = selfScrollUp;
    this.share = share;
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
  public static FragmentSnakesLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no container, the root gets no layout params
    // from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnakesLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so the inflater still uses parent to
    // build the root's layout params but returns the root itself instead of parent; the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_snakes_leaderboard, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    // The root is already added to parent before bind runs, so if bind throws, the view stays
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragmentSnakesLeaderboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      // findChildViewById is generic, so if a view with this id exists but is not a
      // MaterialButton, the assignment fails with ClassCastException rather than breaking out.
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

      id = R.id.scroll_down_avatar;
      CircleImageView scrollDownAvatar = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownAvatar == null) {
        break missingId;
      }

      id = R.id.scroll_down_container;
      Layer scrollDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownContainer == null) {
        break missingId;
      }

      id = R.id.scroll_down_rank;
      MaterialButton scrollDownRank = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownRank == null) {
        break missingId;
      }

      id = R.id.scroll_up_avatar;
      CircleImageView scrollUpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (scrollUpAvatar == null) {
        break missingId;
      }

      id = R.id.scroll_up_container;
      Layer scrollUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollUpContainer == null) {
        break missingId;
      }

      id = R.id.scroll_up_rank;
      MaterialButton scrollUpRank = ViewBindings.findChildViewById(rootView, id);
      if (scrollUpRank == null) {
        break missingId;
      }

      id = R.id.self_scroll_down;
      AppCompatImageButton selfScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (selfScrollDown == null) {
        break missingId;
      }

      id = R.id.self_scroll_up;
      AppCompatImageButton selfScrollUp = ViewBindings.findChildViewById(rootView, id);
      if (selfScrollUp == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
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
      // Only checks that the include's root exists; the views inside it are checked by the nested
      // bind call below.
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // Can throw on its own if the included layout lacks one of its views, and it does so before
      // toolbar_title is looked up, so that error is reported ahead of a missing title.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, after every lookup has passed.
      return new FragmentSnakesLeaderboardBinding((ConstraintLayout) rootView, backButton,
          background, recycler, refreshLayout, scrollDownAvatar, scrollDownContainer,
          scrollDownRank, scrollUpAvatar, scrollUpContainer, scrollUpRank, selfScrollDown,
          selfScrollUp, share, statusBarGuide, toolbar, binding_toolbarProgress, toolbarTitle);
    }
    // Reached only through a break, with id holding the first absent view. For example, if
    // back_button through scroll_down_rank are present but scroll_up_avatar is absent, id is
    // R.id.scroll_up_avatar and the name has the form package:id/scroll_up_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer, so the absent view can be
    // identified from the exception alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
