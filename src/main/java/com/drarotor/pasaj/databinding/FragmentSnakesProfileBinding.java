/*
 * Binds the profile layout: back button, background, recycler, settings button, status-bar
 * guideline and the nested toolbar_progress include. Views are resolved in bind in a fixed order,
 * and construction happens only after all six are found. inflate creates the root detached and
 * optionally adds it to a parent before binding. An absent view ends bind with
 * NullPointerException naming that view's resource.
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

public final class FragmentSnakesProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageView background;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final MaterialButton settings;

  @NonNull
  public final Guideline statusBarGuide;

  /**
   * A nested binding, so the include's views are reached through it rather than through this
   * class.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  private FragmentSnakesProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull ImageView background,
      @NonNull SingleTouchRecyclerView recycler, @NonNull MaterialButton settings,
      @NonNull Guideline statusBarGuide,
      @NonNull HeaderProgressLayoutBinding toolbarProgress) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.recycler = recycler;
    this.settings = settings;
    this.statusBarGuide = statusBarGuide;
    this.toolbarProgress = toolbarProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSnakesProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the returned root without a parent or container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnakesProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root view is returned; parent only contributes layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_snakes_profile, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSnakesProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      // A view with this id of another type fails the generic assignment with ClassCastException.
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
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

      id = R.id.toolbar_progress;
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // The last check before construction: besides the missing-view exceptions above, this nested
      // bind can still throw for a view absent inside the include.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSnakesProfileBinding((ConstraintLayout) rootView, backButton, background,
          recycler, settings, statusBarGuide, binding_toolbarProgress);
    }
    // For example, if only settings is absent, id is R.id.settings and the message names
    // package:id/settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
