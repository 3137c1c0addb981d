/*
 * Builds typed access to the fragment_trivia_game layout: inflate creates the view tree and passes
 * its root to bind, which looks up each required child by id and either returns a binding holding
 * all of them or throws naming the first id it could not find. The toolbar_progress child is
 * stored as a nested HeaderProgressLayoutBinding rather than as a raw view, and callers reach the
 * tree through getRoot and the public final fields.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentTriviaGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageButton options;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageButton rules;

  @NonNull
  public final MaterialButton share;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  /**
   * Holds the binding built over the toolbar_progress view, not the view itself.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView topUserHint;

  @NonNull
  public final TextView videoAd;

  @NonNull
  public final View videoAdClickableView;

  @NonNull
  public final CardView videoAdContainer;

  /**
   * Private because bind is the only caller, and bind passes a view here only after its null
   * check, so every field of a constructed binding is non-null.
   */
  private FragmentTriviaGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull MaterialButton button,
      @NonNull ImageButton options, @NonNull SingleTouchRecyclerView recycler,
      @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull ImageButton rules,
      @NonNull MaterialButton share, @NonNull Guideline statusBarGuide,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView topUserHint,
      @NonNull TextView videoAd, @NonNull View videoAdClickableView,
      @NonNull CardView videoAdContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button = button;
    this.options = options;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.rules = rules;
    this.share = share;
    this.statusBarGuide = statusBarGuide;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarProgress = toolbarProgress;
    this.topUserHint = topUserHint;
    this.videoAd = videoAd;
    this.videoAdClickableView = videoAdClickableView;
    this.videoAdContainer = videoAdContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTriviaGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriviaGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false so the call returns the layout's own root, which bind needs, instead of the
    // parent. Attaching is done afterwards, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_trivia_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriviaGameBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found.
    int id;
    // A failed lookup breaks out of this labelled block straight to the throw, and reaching its
    // end means every view was found; lookups run in the listed order, so only the first missing
    // one is reported.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.options;
      ImageButton options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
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

      id = R.id.rules;
      ImageButton rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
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
      // Fetched as a plain View because it roots a nested layout; after the null check it is
      // wrapped by HeaderProgressLayoutBinding.bind, and only that wrapper is kept.
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.top_user_hint;
      TextView topUserHint = ViewBindings.findChildViewById(rootView, id);
      if (topUserHint == null) {
        break missingId;
      }

      id = R.id.video_ad;
      TextView videoAd = ViewBindings.findChildViewById(rootView, id);
      if (videoAd == null) {
        break missingId;
      }

      id = R.id.video_ad_clickable_view;
      View videoAdClickableView = ViewBindings.findChildViewById(rootView, id);
      if (videoAdClickableView == null) {
        break missingId;
      }

      id = R.id.video_ad_container;
      CardView videoAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoAdContainer == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root fails here with a
      // ClassCastException even after every lookup succeeded.
      return new FragmentTriviaGameBinding((ConstraintLayout) rootView, backButton, button,
          options, recycler, refreshLayout, rules, share, statusBarGuide, toolbar,
          toolbarBottomDivider, binding_toolbarProgress, topUserHint, videoAd, videoAdClickableView,
          videoAdContainer);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, e.g. if button
    // is absent, id equals R.id.button and the message ends with com.drarotor.pasaj:id/button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
