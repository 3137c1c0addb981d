/*
 * Binds the fragment_daily_league layout, rooted at a ConstraintLayout, to typed fields for its
 * recycler, refresh container, scroll controls and an included progress header. inflate creates
 * the view tree and hands its root to bind. bind resolves the ids in a fixed order, stops at the
 * first absent one and throws with its resource name, or otherwise builds the object through the
 * private constructor. The header is wrapped in its own HeaderProgressLayoutBinding inside bind,
 * so one call yields the outer binding and the nested one together.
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

public final class FragmentDailyLeagueBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final ThemedSwipeRefreshLayout refresh;

  @NonNull
  public final CircleImageView scrollDownAvatar;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to the views it
   * references in the layout, so this one field can show or hide that set together.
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

  /**
   * Holds a binding instead of a View because toolbar_progress is an included layout, and its
   * children are resolved by HeaderProgressLayoutBinding.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentDailyLeagueBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentDailyLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params, and attaching it is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root and not the parent.
    // The parent, if given, still supplies layout params, and attaching happens through the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_daily_league, parent, false);
    // A true flag with a null parent fails with a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyLeagueBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Ids are tried in the order written, and a null lookup breaks out with id still set, so the
    // exception names the first missing view. If both recycler and self_scroll_up were absent,
    // recycler would be reported.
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

      id = R.id.toolbar_progress;
      // The include is first found as a plain View, so its absence is reported under
      // toolbar_progress like any other missing view.
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // The nested binding is created only after that null check and resolves the included
      // layout's children on its own.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      // The cast assumes a ConstraintLayout root; another root type raises ClassCastException
      // instead of the missing-view exception.
      return new FragmentDailyLeagueBinding((ConstraintLayout) rootView, recycler, refresh,
          scrollDownAvatar, scrollDownContainer, scrollDownRank, scrollUpAvatar, scrollUpContainer,
          scrollUpRank, selfScrollDown, selfScrollUp, binding_toolbarProgress);
    }
    // Reached only through a break. getResourceName turns the numeric id into readable form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
