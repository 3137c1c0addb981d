/*
 * Gives typed access to the fragment_trivia_leaderboard layout: inflate builds the tree and passes
 * its root to bind, which finds each required child in a fixed order and throws naming the first
 * one missing. Two children are roots of nested layouts, self and toolbar_progress, and each is
 * stored as its own binding object, TriviaCurrentLeagueUserNItemBinding and
 * HeaderProgressLayoutBinding, built from the found view. The rest are kept as the views found.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentTriviaLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  /**
   * A binding object built over the view with id self, not the view itself.
   */
  @NonNull
  public final TriviaCurrentLeagueUserNItemBinding self;

  @NonNull
  public final TextView timer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Reached only from bind, which passes non-null views and already-built nested bindings.
   */
  private FragmentTriviaLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull SingleTouchRecyclerView recycler,
      @NonNull ThemedSwipeRefreshLayout refreshLayout,
      @NonNull TriviaCurrentLeagueUserNItemBinding self, @NonNull TextView timer,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.self = self;
    this.timer = timer;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTriviaLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriviaLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the result the layout root that bind expects, with layout
    // params from parent; the later addView needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trivia_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriviaLeaderboardBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so a break leaves the name of the missing view for the
    // error message.
    int id;
    // Any lookup that returns null breaks from this labelled block to the throw below; only if all
    // nine lookups succeed does control reach the return.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      id = R.id.self;
      // Found as a plain View because it roots a nested layout; after the null check it is wrapped
      // by TriviaCurrentLeagueUserNItemBinding.bind, and the raw view is not kept.
      View self = ViewBindings.findChildViewById(rootView, id);
      if (self == null) {
        break missingId;
      }
      TriviaCurrentLeagueUserNItemBinding binding_self = TriviaCurrentLeagueUserNItemBinding.bind(self);

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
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
      // Same pattern as self: the found view is wrapped by HeaderProgressLayoutBinding.bind right
      // after its null check.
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

      // The root must be a ConstraintLayout or this cast throws a ClassCastException once all
      // lookups passed.
      return new FragmentTriviaLeaderboardBinding((ConstraintLayout) rootView, backButton, recycler,
          refreshLayout, binding_self, timer, toolbar, toolbarBottomDivider, binding_toolbarProgress,
          toolbarTitle);
    }
    // Reports the full resource name of the failing id, e.g. a missing timer yields a message
    // ending in com.drarotor.pasaj:id/timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
