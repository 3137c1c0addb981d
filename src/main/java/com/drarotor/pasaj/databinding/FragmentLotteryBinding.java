/*
 * Wraps a fragment_lottery view tree and exposes its required child views as final fields, so
 * callers reach them without repeated lookups. Either inflate overload builds the tree and passes
 * it to bind. bind can also be called directly on a tree built elsewhere. bind finds each view by
 * id and throws on the first one it cannot find. The toolbar_progress child gets its own nested
 * binding, and the container field is the root itself rather than a child.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentLotteryBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same object as the public container
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton coins;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding over the toolbar_progress child, not the raw view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageButton vip;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentLotteryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull MaterialButton coins, @NonNull ConstraintLayout container,
      @NonNull SingleTouchRecyclerView recycler, @NonNull Guideline statusBarGuide,
      @NonNull Toolbar toolbar, @NonNull HeaderProgressLayoutBinding toolbarProgress,
      @NonNull TextView toolbarTitle, @NonNull ImageButton vip) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.coins = coins;
    this.container = container;
    this.recycler = recycler;
    this.statusBarGuide = statusBarGuide;
    this.toolbar = toolbar;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
    this.vip = vip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because the new root is added to it
   * with addView.
   */
  @NonNull
  public static FragmentLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout params for the root, while
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLotteryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that was not found.
    // Lookups run in field order, so if both coins and vip are missing only coins is reported.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.coins;
      MaterialButton coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      // The container field needs no lookup: it is the root itself, cast to ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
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

      id = R.id.toolbar_progress;
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // Only the child's presence is checked at this level; its inner views are looked up by
      // HeaderProgressLayoutBinding.bind.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageButton vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      return new FragmentLotteryBinding((ConstraintLayout) rootView, backButton, coins, container,
          recycler, statusBarGuide, toolbar, binding_toolbarProgress, toolbarTitle, vip);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/entry
    // form, so the message ends in something like id/coins.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
