/*
 * Exposes the bingo profile screen's back button, background image, coin balance view, list,
 * status bar guideline and included header as typed fields. bind resolves them from an inflated
 * fragment_bingo_profile tree in that order and, on the first one not found, throws a
 * NullPointerException naming its resource. inflate is a thin wrapper that inflates first and then
 * binds. Unlike the leaderboard bindings, it holds no title TextView and no swipe-to-refresh
 * layout.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.BingoCoinsBalanceView;

public final class FragmentBingoProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageView background;

  @NonNull
  public final BingoCoinsBalanceView coins;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  /**
   * Only bind calls this, after confirming all six views and the root exist.
   */
  private FragmentBingoProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull ImageView background,
      @NonNull BingoCoinsBalanceView coins, @NonNull SingleTouchRecyclerView recycler,
      @NonNull Guideline statusBarGuide, @NonNull HeaderProgressLayoutBinding toolbarProgress) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.coins = coins;
    this.recycler = recycler;
    this.statusBarGuide = statusBarGuide;
    this.toolbarProgress = toolbarProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBingoProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBingoProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand only when asked. A true
    // attachToParent therefore needs a real parent.
    View root = inflater.inflate(R.layout.fragment_bingo_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBingoProfileBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed sequence, and the first null jumps past the return to the throw
    // with id naming that view.
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.coins;
      // The coin balance view is a custom view class. The assignment casts to it, so a plain view
      // under coins fails with ClassCastException.
      BingoCoinsBalanceView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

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

      id = R.id.toolbar_progress;
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // The nested binding resolves the include's inner views, so this method checks only the
      // include's root.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      // Casting rootView assumes fragment_bingo_profile has a ConstraintLayout root.
      return new FragmentBingoProfileBinding((ConstraintLayout) rootView, backButton, background,
          coins, recycler, statusBarGuide, binding_toolbarProgress);
    }
    // Only reached through a break, so id always holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
