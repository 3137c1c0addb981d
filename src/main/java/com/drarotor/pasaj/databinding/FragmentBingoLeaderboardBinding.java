/*
 * Holds typed references to the views of the bingo leaderboard layout. Each view is looked up
 * once, so callers never search for it again. inflate builds the view tree and hands it to bind,
 * which fetches each required view in a fixed order and fails with the resource name of the first
 * one it cannot find. The toolbar_progress include is wrapped in its own
 * HeaderProgressLayoutBinding, so its inner views are reached through that nested object. All
 * fields are final and are set only by the private constructor, so an instance refers to one bound
 * tree.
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

public final class FragmentBingoLeaderboardBinding implements ViewBinding {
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
   * Nested binding for the included header layout, not a raw View, so callers go one level deeper
   * for its inner views.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentBingoLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull ImageView background,
      @NonNull SingleTouchRecyclerView recycler, @NonNull ThemedSwipeRefreshLayout refreshLayout,
      @NonNull CircleImageView scrollDownAvatar, @NonNull Layer scrollDownContainer,
      @NonNull MaterialButton scrollDownRank, @NonNull CircleImageView scrollUpAvatar,
      @NonNull Layer scrollUpContainer, @NonNull MaterialButton scrollUpRank,
      @NonNull AppCompatImageButton selfScrollDown, @NonNull AppCompatImageButton selfScrollUp,
      @NonNull MaterialButton share, @NonNull Guideline statusBarGuide,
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
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the outermost ConstraintLayout, the view callers attach or use as the screen's
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params have no container to resolve against, and nothing
   * is attached.
   */
  @NonNull
  public static FragmentBingoLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBingoLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false and is honoured by the addView
    // below instead, so parent only supplies layout params here. Passing true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_bingo_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the ConstraintLayout inflated from fragment_bingo_leaderboard. A root
   * of another type fails at the cast in the return.
   */
  @NonNull
  public static FragmentBingoLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so breaking out of this labelled block leaves id
    // naming the view that was missing. On success the method returns from inside the block and
    // never reaches the throw.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches beneath rootView, and its result is cast to the declared type.
      // A view with the right ID but another class therefore fails with ClassCastException rather
      // than with null.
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

      id = R.id.toolbar_progress;
      // Held as a plain View because it is the root of an included layout. It is wrapped only
      // after the null check.
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // The views inside the include are resolved by the nested binding's own bind, not by this
      // method.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed, so every constructor argument is non-null.
      return new FragmentBingoLeaderboardBinding((ConstraintLayout) rootView, backButton,
          background, recycler, refreshLayout, scrollDownAvatar, scrollDownContainer,
          scrollDownRank, scrollUpAvatar, scrollUpContainer, scrollUpRank, selfScrollDown,
          selfScrollUp, share, statusBarGuide, binding_toolbarProgress, toolbarTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. A missing share
    // button, for example, is reported as the id/share entry rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
