/*
 * Binds the terms and conditions layout, a CoordinatorLayout whose required children include an
 * AppBarLayout, a CollapsingToolbarLayout, a ThemedTabLayout and a ViewPager2. inflate builds the
 * tree and bind resolves eight children by id in order, throwing with the resource name of the
 * first absent one. The root itself is cast into findFriendsContainer rather than looked up, so
 * every public field is non-null on any instance returned.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.ThemedTabLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The root view itself, shared with rootView; bind sets it by cast, not by id.
   */
  @NonNull
  public final CoordinatorLayout findFriendsContainer;

  @NonNull
  public final CollapsingToolbarLayout headerContainer;

  @NonNull
  public final ImageButton navigation;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ThemedTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private: only bind constructs instances, after all eight lookups have returned non-null views.
   */
  private FragmentTermsAndConditionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout findFriendsContainer,
      @NonNull CollapsingToolbarLayout headerContainer, @NonNull ImageButton navigation,
      @NonNull ViewPager2 pager, @NonNull ThemedTabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.findFriendsContainer = findFriendsContainer;
    this.headerContainer = headerContainer;
    this.navigation = navigation;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the attach out of the inflater; the parent still lends layout params to
    // the root.
    View root = inflater.inflate(R.layout.fragment_terms_and_conditions, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out past the return to the exception below, with id
    // naming the view that was missing.
    missingId: {
      // This id is camel case while the others are underscored; the constant must match the
      // layout's id exactly.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, before any later id
      // is checked.
      CoordinatorLayout findFriendsContainer = (CoordinatorLayout) rootView;

      id = R.id.header_container;
      CollapsingToolbarLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.navigation;
      ImageButton navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ThemedTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentTermsAndConditionsBinding((CoordinatorLayout) rootView, appBar,
          findFriendsContainer, headerContainer, navigation, pager, tabLayout, toolbar,
          toolbarBottomDivider, toolbarTitle);
    }
    // For example, with appBar, header_container and navigation found but pager absent, id holds
    // R.id.pager and the message ends in id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
