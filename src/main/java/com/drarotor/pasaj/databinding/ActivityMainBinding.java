/*
 * Binds the activity_main layout to typed fields, so callers reach each view through a field
 * instead of repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up every required child by ID in a fixed order and builds the binding only when
 * all are found. The first missing view stops the lookups and raises a NullPointerException naming
 * that view's resource. All fields are final and set once in the private constructor, so a binding
 * always refers to the tree it was built from.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.drarotor.pasaj.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object that bind stores in
   * mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final TabLayout bottomTabs;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView localhostIndicator;

  @NonNull
  public final Layer mainContainer;

  /**
   * Not searched for as a child: bind fills it by casting the root view itself.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FrameLayout mainProgressLayout;

  @NonNull
  public final TabItem profile;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final Guideline statusBarGuide;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline bottomGuide,
      @NonNull TabLayout bottomTabs, @NonNull FrameLayout container,
      @NonNull ImageView localhostIndicator, @NonNull Layer mainContainer,
      @NonNull ConstraintLayout mainLayout, @NonNull FrameLayout mainProgressLayout,
      @NonNull TabItem profile, @NonNull CircularProgressBar progressBar,
      @NonNull Guideline statusBarGuide) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.bottomTabs = bottomTabs;
    this.container = container;
    this.localhostIndicator = localhostIndicator;
    this.mainContainer = mainContainer;
    this.mainLayout = mainLayout;
    this.mainProgressLayout = mainProgressLayout;
    this.profile = profile;
    this.progressBar = progressBar;
    this.statusBarGuide = statusBarGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no container layout params and stays
   * detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root rather than the parent, which bind
    // needs; passing parent still lets it build matching layout params before the optional
    // addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the ID that failed,
    // skipping the constructor and falling through to the throw.
    missingId: {
      id = R.id.bottom_guide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, R.id.bottom_guide);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.bottom_tabs;
      TabLayout bottomTabs = ViewBindings.findChildViewById(rootView, R.id.bottom_tabs);
      if (bottomTabs == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.localhost_indicator;
      ImageView localhostIndicator = ViewBindings.findChildViewById(rootView, R.id.localhost_indicator);
      if (localhostIndicator == null) {
        break missingId;
      }

      id = R.id.main_container;
      Layer mainContainer = ViewBindings.findChildViewById(rootView, R.id.main_container);
      if (mainContainer == null) {
        break missingId;
      }

      // The root carries this ID, so no search is needed and id keeps its previous value; a root
      // that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.main_progress_layout;
      FrameLayout mainProgressLayout = ViewBindings.findChildViewById(rootView, R.id.main_progress_layout);
      if (mainProgressLayout == null) {
        break missingId;
      }

      id = R.id.profile;
      TabItem profile = ViewBindings.findChildViewById(rootView, R.id.profile);
      if (profile == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, R.id.status_bar_guide);
      if (statusBarGuide == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomGuide, bottomTabs,
          container, localhostIndicator, mainContainer, mainLayout, mainProgressLayout, profile,
          progressBar, statusBarGuide);
    }
    // Turns the last recorded ID into its full resource name, so a missing bottom_tabs gives a
    // message ending in a name of the form package:id/bottom_tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
