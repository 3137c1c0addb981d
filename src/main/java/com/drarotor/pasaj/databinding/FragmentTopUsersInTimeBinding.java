/*
 * Binds the users-in-time layout under a ConstraintLayout root: a recycler inside a themed
 * swipe-refresh view, two mirrored sets of scroll controls (up and down), and an included header
 * progress layout. Each set has an avatar, a rank button, a self-scroll image button and a
 * ConstraintLayout Group. bind checks eleven children in declaration order, ending with the
 * included header. It either builds the instance or throws naming the first id not found. inflate
 * always ends in bind.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentTopUsersInTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final ThemedSwipeRefreshLayout refresh;

  @NonNull
  public final CircleImageView scrollDownAvatar;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it references
   * rather than containing them as children. Hiding this field therefore hides those referenced
   * views without moving them.
   */
  @NonNull
  public final Group scrollDownContainer;

  @NonNull
  public final MaterialButton scrollDownRank;

  @NonNull
  public final CircleImageView scrollUpAvatar;

  @NonNull
  public final Group scrollUpContainer;

  @NonNull
  public final MaterialButton scrollUpRank;

  @NonNull
  public final ImageButton selfScrollDown;

  @NonNull
  public final ImageButton selfScrollUp;

  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  private FragmentTopUsersInTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleTouchRecyclerView recycler, @NonNull ThemedSwipeRefreshLayout refresh,
      @NonNull CircleImageView scrollDownAvatar, @NonNull Group scrollDownContainer,
      @NonNull MaterialButton scrollDownRank, @NonNull CircleImageView scrollUpAvatar,
      @NonNull Group scrollUpContainer, @NonNull MaterialButton scrollUpRank,
      @NonNull ImageButton selfScrollDown, @NonNull ImageButton selfScrollUp,
      @NonNull HeaderProgressLayoutBinding toolbarProgress) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refresh = refresh;
    this.scrollDownAvatar = scrollDownAvatar;
    this.scrollDownContainer = scrollDownContainer;
    this.scrollDownRank = scrollDownRank;
    this.scrollUpAvatar = scrollUpAvatar;
    this.scrollUpContainer = scrollUpContainer;
    this.scrollUpRank = scrollUpRank;
    this.selfScrollDown = selfScrollDown;
    this.selfScrollUp = selfScrollUp;
    this.toolbarProgress = toolbarProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUsersInTimeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Each plain view assigns id, searches and breaks on null; the code after the block runs only
    // on failure and reports the last assigned id. Example: if scroll_up_rank and self_scroll_up
    // are both missing, scroll_up_rank is the eighth lookup and the tenth is never reached, so the
    // exception names scroll_up_rank.
    missingId: {
      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      ThemedSwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.scroll_down_avatar;
      CircleImageView scrollDownAvatar = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownAvatar == null) {
        break missingId;
      }

      id = R.id.scroll_down_container;
      Group scrollDownContainer = ViewBindings.findChildViewById(rootView, id);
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
      Group scrollUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollUpContainer == null) {
        break missingId;
      }

      id = R.id.scroll_up_rank;
      MaterialButton scrollUpRank = ViewBindings.findChildViewById(rootView, id);
      if (scrollUpRank == null) {
        break missingId;
      }

      id = R.id.self_scroll_down;
      ImageButton selfScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (selfScrollDown == null) {
        break missingId;
      }

      id = R.id.self_scroll_up;
      ImageButton selfScrollUp = ViewBindings.findChildViewById(rootView, id);
      if (selfScrollUp == null) {
        break missingId;
      }

      // The included header is checked last and inverted to != null. A missing header skips the if
      // and falls out of the block with id equal to toolbar_progress, which the code after the
      // block then reports.
      id = R.id.toolbar_progress;
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress != null) {
        // The found header view is wrapped in its own binding before construction, so callers
        // reach its children through toolbarProgress.
        HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);
        // The root is cast without a check; a root of another type throws ClassCastException after
        // all eleven lookups succeed.
        return new FragmentTopUsersInTimeBinding((ConstraintLayout) rootView, recycler, refresh,
            scrollDownAvatar, scrollDownContainer, scrollDownRank, scrollUpAvatar,
            scrollUpContainer, scrollUpRank, selfScrollDown, selfScrollUp,
            binding_toolbarProgress);
      }
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentTopUsersInTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUsersInTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root that bind needs. addView attaches
    // it afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_top_users_in_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
