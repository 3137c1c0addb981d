/*
 * Wraps the inflated fragment_battleship_leaderboard view tree in an object that exposes each
 * required child as a typed final field. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind resolves the ids in a fixed order, stops at the first one that is absent and throws with
 * that id's resource name, so a binding is returned only once all fields are set. The root view
 * doubles as the refresh layout, and the toolbar progress child is wrapped in its own nested
 * binding.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

/**
 * View binding for the fragment_battleship_leaderboard layout.
 */
public final class FragmentBattleshipLeaderboardBinding implements ViewBinding {
  /**
   * The layout root, kept private and reached through getRoot; it is the same object that bind
   * also stores in refreshLayout.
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
   * Not looked up by id: bind fills it by casting the root itself, so this field and getRoot
   * return one and the same view.
   */
  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final CircleImageView scrollDownAvatar;

  /**
   * A ConstraintLayout Group, which draws nothing itself and applies its visibility to the views
   * it references; scrollUpContainer below works the same way.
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
  public final MaterialButton share;

  /**
   * A Guideline only positions other constrained views and draws nothing, yet it is still
   * required, so bind fails if the layout drops it.
   */
  @NonNull
  public final Guideline statusBarGuide;

  /**
   * Holds a nested binding rather than a view, because bind wraps the toolbar_progress child
   * through HeaderProgressLayoutBinding.bind.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that instances come only from bind, which checks every argument for null before
   * calling it.
   */
  private FragmentBattleshipLeaderboardBinding(@NonNull ThemedSwipeRefreshLayout rootView,
      @NonNull MaterialButton backButton, @NonNull ImageView background,
      @NonNull View backgroundOverlay, @NonNull SingleTouchRecyclerView recycler,
      @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull CircleImageView scrollDownAvatar,
      @NonNull Group scrollDownContainer, @NonNull MaterialButton scrollDownRank,
      @NonNull CircleImageView scrollUpAvatar, @NonNull Group scrollUpContainer,
      @NonNull MaterialButton scrollUpRank, @NonNull ImageButton selfScrollDown,
      @NonNull ImageButton selfScrollUp, @NonNull MaterialButton share,
      @NonNull Guideline statusBarGuide, @NonNull HeaderProgressLayoutBinding toolbarProgress,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.backgroundOverlay = backgroundOverlay;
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
   * Returns the root as its concrete ThemedSwipeRefreshLayout type, so callers can use that
   * class's own methods without a cast.
   */
  @Override
  @NonNull
  public ThemedSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattleshipLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root receives no layout params from a
    // parent until some caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBattleshipLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the call returns the
    // layout root rather than the parent; passing the parent still lets the inflater build layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_battleship_leaderboard, parent, false);
    if (attachToParent) {
      // The root is attached by hand after inflation, which means parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattleshipLeaderboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: a failed lookup breaks out to the shared throw below, while a full pass
    // returns from inside it. id is assigned before each lookup so that, after a break, it still
    // names the view that was missing.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the root's descendants and yields null when no view has this
      // id; the result type comes from the assignment, so a view of another class surfaces as a
      // ClassCastException, not as null.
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

      // The root needs no lookup; this cast throws ClassCastException when bind is handed a root
      // of another type, and no later id is checked.
      ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) rootView;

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
      // Taken as a plain View because its typed form is a separate binding, built on the next line
      // from this view.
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

      return new FragmentBattleshipLeaderboardBinding((ThemedSwipeRefreshLayout) rootView, backButton,
          background, backgroundOverlay, recycler, refreshLayout, scrollDownAvatar,
          scrollDownContainer, scrollDownRank, scrollUpAvatar, scrollUpContainer, scrollUpRank,
          selfScrollDown, selfScrollUp, share, statusBarGuide, binding_toolbarProgress,
          toolbarTitle);
    }
    // Reached only through a break, so id holds the first missing id in lookup order: if both
    // back_button and share are absent, the message names back_button. getResourceName turns the
    // integer id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
