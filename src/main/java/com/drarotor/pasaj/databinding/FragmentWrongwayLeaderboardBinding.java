/*
 * Gives typed access to every required view of the wrongway leaderboard layout, so callers avoid
 * repeated id lookups. Both inflate overloads create the layout and pass its root to bind, and
 * bind can also be called directly on a root inflated elsewhere. bind resolves each child by id in
 * a fixed order and stops at the first one absent, reporting its resource name. The private
 * constructor, called only from bind, sets every field once, so a returned binding never holds a
 * null view. The toolbar progress header is exposed as a nested binding rather than as a raw view.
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

public final class FragmentWrongwayLeaderboardBinding implements ViewBinding {
  /**
   * This is the same instance as rootContainer; bind casts the root to ConstraintLayout before
   * storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View blurShade;

  @NonNull
  public final ImageView heroBackground;

  @NonNull
  public final MaterialButton prizesButton;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  /**
   * bind does not find this view by id: it is the root itself, because the child search never
   * matches the root view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final CircleImageView scrollDownAvatar;

  @NonNull
  public final Layer scrollDownContainer;

  @NonNull
  public final ImageView scrollDownDecoration;

  @NonNull
  public final MaterialButton scrollDownRank;

  @NonNull
  public final CircleImageView scrollUpAvatar;

  @NonNull
  public final Layer scrollUpContainer;

  @NonNull
  public final ImageView scrollUpDecoration;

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
   * This is a nested binding wrapped around the view with id toolbar_progress, so the header's
   * inner views are reached through it instead of through a plain View.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The constructor only assigns the views and does no checking. The non-null guarantee on every
   * field depends entirely on bind having verified each lookup first.
   */
  private FragmentWrongwayLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull View blurShade, @NonNull ImageView heroBackground,
      @NonNull MaterialButton prizesButton, @NonNull SingleTouchRecyclerView recycler,
      @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull ConstraintLayout rootContainer,
      @NonNull CircleImageView scrollDownAvatar, @NonNull Layer scrollDownContainer,
      @NonNull ImageView scrollDownDecoration, @NonNull MaterialButton scrollDownRank,
      @NonNull CircleImageView scrollUpAvatar, @NonNull Layer scrollUpContainer,
      @NonNull ImageView scrollUpDecoration, @NonNull MaterialButton scrollUpRank,
      @NonNull AppCompatImageButton selfScrollDown, @NonNull AppCompatImageButton selfScrollUp,
      @NonNull MaterialButton share, @NonNull Guideline statusBarGuide,
      @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.blurShade = blurShade;
    this.heroBackground = heroBackground;
    this.prizesButton = prizesButton;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.rootContainer = rootContainer;
    this.scrollDownAvatar = scrollDownAvatar;
    this.scrollDownContainer = scrollDownContainer;
    this.scrollDownDecoration = scrollDownDecoration;
    this.scrollDownRank = scrollDownRank;
    this.scrollUpAvatar = scrollUpAvatar;
    this.scrollUpContainer = scrollUpContainer;
    this.scrollUpDecoration = scrollUpDecoration;
    this.scrollUpRank = scrollUpRank;
    this.selfScrollDown = selfScrollDown;
    this.selfScrollUp = selfScrollUp;
    this.share = share;
    this.statusBarGuide = statusBarGuide;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongwayLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root's XML layout params are not resolved
    // against any container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongwayLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is always
    // left to the explicit addView below, so the view is added at most once. When attachToParent
    // is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_wrongway_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongwayLeaderboardBinding bind(@NonNull View rootView) {
    // id is set before each lookup and is not changed when the block breaks, so after the block it
    // still names the view that was not found.
    int id;
    // Each successful lookup falls through to the return inside this block, and only a break
    // reaches the code after it. The order of lookups decides which view is reported: if
    // back_button and share were both missing, only back_button would be named.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.blur_shade;
      View blurShade = ViewBindings.findChildViewById(rootView, id);
      if (blurShade == null) {
        break missingId;
      }

      id = R.id.hero_background;
      ImageView heroBackground = ViewBindings.findChildViewById(rootView, id);
      if (heroBackground == null) {
        break missingId;
      }

      id = R.id.prizes_button;
      MaterialButton prizesButton = ViewBindings.findChildViewById(rootView, id);
      if (prizesButton == null) {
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

      // The root is cast instead of looked up, because findChildViewById searches only
      // descendants. A root of another type fails here with ClassCastException rather than with
      // the missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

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

      id = R.id.scroll_down_decoration;
      ImageView scrollDownDecoration = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownDecoration == null) {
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

      id = R.id.scroll_up_decoration;
      ImageView scrollUpDecoration = ViewBindings.findChildViewById(rootView, id);
      if (scrollUpDecoration == null) {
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
      // The header is found as a plain View and then passed to its own binding, which resolves the
      // header's children.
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

      // The root is cast a second time here, so the private rootView field and the public
      // rootContainer field refer to the same object.
      return new FragmentWrongwayLeaderboardBinding((ConstraintLayout) rootView, backButton,
          blurShade, heroBackground, prizesButton, recycler, refreshLayout, rootContainer,
          scrollDownAvatar, scrollDownContainer, scrollDownDecoration, scrollDownRank,
          scrollUpAvatar, scrollUpContainer, scrollUpDecoration, scrollUpRank, selfScrollDown,
          selfScrollUp, share, statusBarGuide, binding_toolbarProgress, toolbarTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/name form, so a missing
    // share button is reported by name instead of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
