/*
 * Binds the fragment_battleship_profile layout, a ConstraintLayout root holding a back button,
 * help and settings buttons, a background with an overlay, a recycler, a guideline and a toolbar
 * progress child. inflate creates the view tree and hands it to bind, which can also take a root
 * inflated elsewhere. bind looks up each id in turn, throws at the first one missing with that
 * id's resource name, and otherwise returns a binding whose fields are all non-null.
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

/**
 * View binding for the fragment_battleship_profile layout.
 */
public final class FragmentBattleshipProfileBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, returned by getRoot; unlike the leaderboard bindings, this layout
   * has no refresh wrapper and no toolbar title.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageView background;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final MaterialButton help;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final MaterialButton settings;

  /**
   * A Guideline that places constrained views and draws nothing; it must still exist or bind
   * throws.
   */
  @NonNull
  public final Guideline statusBarGuide;

  /**
   * A nested binding that bind builds from the toolbar_progress view by way of
   * HeaderProgressLayoutBinding.bind.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  /**
   * Private, with bind as the only caller, so every argument has already been checked for null.
   */
  private FragmentBattleshipProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull ImageView background,
      @NonNull View backgroundOverlay, @NonNull MaterialButton help,
      @NonNull SingleTouchRecyclerView recycler, @NonNull MaterialButton settings,
      @NonNull Guideline statusBarGuide, @NonNull HeaderProgressLayoutBinding toolbarProgress) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.backgroundOverlay = backgroundOverlay;
    this.help = help;
    this.recycler = recycler;
    this.settings = settings;
    this.statusBarGuide = statusBarGuide;
    this.toolbarProgress = toolbarProgress;
  }

  /**
   * Narrows the root to ConstraintLayout, the type bind casts it to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattleshipProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBattleshipProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value instead of the parent, while the
    // parent still lets the inflater build layout params.
    View root = inflater.inflate(R.layout.fragment_battleship_profile, parent, false);
    if (attachToParent) {
      // The manual attach requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattleshipProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out of this block; a full pass returns from within it, so the throw
    // below runs only on a miss.
    missingId: {
      id = R.id.back_button;
      // findChildViewById yields null when no descendant carries this id, and the declared type is
      // taken from this assignment.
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

      id = R.id.help;
      MaterialButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.settings;
      MaterialButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      // Only checked for presence; its inner views are resolved by the nested bind on the next
      // line.
      id = R.id.toolbar_progress;
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      // The root is cast only at this point, so a root that is not a ConstraintLayout fails with
      // ClassCastException after all the lookups have passed.
      return new FragmentBattleshipProfileBinding((ConstraintLayout) rootView, backButton,
          background, backgroundOverlay, help, recycler, settings, statusBarGuide,
          binding_toolbarProgress);
    }
    // id names the first missing view in lookup order: if help and settings are both absent, the
    // message reports help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
