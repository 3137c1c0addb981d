/*
 * Holds typed references to the views of the trivia records profile layout: a toolbar with title,
 * back button, leaderboards button and progress header, a hearts block with labels, count and
 * button, a swipe refresh layout and a recycler. Inflation through either inflate method ends in
 * bind, and bind may also be called on a root inflated elsewhere. bind checks sixteen child ids in
 * a fixed order; the first id not found stops the search and is reported by resource name in a
 * NullPointerException. The toolbar_progress view is wrapped in a nested
 * HeaderProgressLayoutBinding, so its own children are reached through that object.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentTriviaRecordsProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView bottomHeartLabel;

  @NonNull
  public final MaterialButton hearts;

  @NonNull
  public final ConstraintLayout heartsContainer;

  @NonNull
  public final TextView heartsCount;

  @NonNull
  public final ImageButton leaderboards;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  /**
   * Built in bind from the toolbar_progress view; that view must itself pass
   * HeaderProgressLayoutBinding.bind or construction fails there.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView topHeartLabel;

  private FragmentTriviaRecordsProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView add, @NonNull ImageButton backButton,
      @NonNull TextView bottomHeartLabel, @NonNull MaterialButton hearts,
      @NonNull ConstraintLayout heartsContainer, @NonNull TextView heartsCount,
      @NonNull ImageButton leaderboards, @NonNull SingleTouchRecyclerView recycler,
      @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull Guideline statusBarGuide,
      @NonNull LinearLayout textContainer, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull HeaderProgressLayoutBinding toolbarProgress,
      @NonNull TextView toolbarTitle, @NonNull TextView topHeartLabel) {
    this.rootView = rootView;
    this.add = add;
    this.backButton = backButton;
    this.bottomHeartLabel = bottomHeartLabel;
    this.hearts = hearts;
    this.heartsContainer = heartsContainer;
    this.heartsCount = heartsCount;
    this.leaderboards = leaderboards;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.statusBarGuide = statusBarGuide;
    this.textContainer = textContainer;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
    this.topHeartLabel = topHeartLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root's layout_
   * attributes are not turned into layout params.
   */
  @NonNull
  public static FragmentTriviaRecordsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriviaRecordsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params at this point; the actual attach
    // happens in the addView call that follows.
    View root = inflater.inflate(R.layout.fragment_trivia_records_profile, parent, false);
    // attachToParent true with a null parent reaches parent.addView and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriviaRecordsProfileBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this labelled block either by returning a full binding or by a break, after
    // which id holds the id whose lookup returned null.
    missingId: {
      // Lookup order decides which id is reported when several are missing: with add and
      // top_heart_label both absent, the error names add.
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_heart_label;
      TextView bottomHeartLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeartLabel == null) {
        break missingId;
      }

      id = R.id.hearts;
      MaterialButton hearts = ViewBindings.findChildViewById(rootView, id);
      if (hearts == null) {
        break missingId;
      }

      id = R.id.hearts_container;
      ConstraintLayout heartsContainer = ViewBindings.findChildViewById(rootView, id);
      if (heartsContainer == null) {
        break missingId;
      }

      id = R.id.hearts_count;
      TextView heartsCount = ViewBindings.findChildViewById(rootView, id);
      if (heartsCount == null) {
        break missingId;
      }

      id = R.id.leaderboards;
      ImageButton leaderboards = ViewBindings.findChildViewById(rootView, id);
      if (leaderboards == null) {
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

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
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
      // Looked up as a plain View because it is passed on to the nested binding rather than stored
      // directly.
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // The nested bind runs its own checks; a missing child inside the header progress layout
      // raises its exception there, before toolbar_title is looked up.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.top_heart_label;
      TextView topHeartLabel = ViewBindings.findChildViewById(rootView, id);
      if (topHeartLabel == null) {
        break missingId;
      }

      // All sixteen lookups have succeeded here; the root cast throws ClassCastException if bind
      // was given a view other than a ConstraintLayout.
      return new FragmentTriviaRecordsProfileBinding((ConstraintLayout) rootView, add, backButton,
          bottomHeartLabel, hearts, heartsContainer, heartsCount, leaderboards, recycler,
          refreshLayout, statusBarGuide, textContainer, toolbar, toolbarBottomDivider,
          binding_toolbarProgress, toolbarTitle, topHeartLabel);
    }
    // getResourceName converts the int id left by the failed step into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
