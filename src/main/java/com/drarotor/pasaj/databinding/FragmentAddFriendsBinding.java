/*
 * Binds the add friends fragment layout, whose CoordinatorLayout root holds an AppBarLayout, a
 * CollapsingToolbarLayout, a tab layout, a ViewPager2 and toolbar views. The inflate overloads
 * create the layout and delegate to bind. bind checks eight ids in order and builds the instance
 * only if every one is found; otherwise it throws a NullPointerException naming the first absent
 * id. findFriendsContainer needs no lookup, because it is the root itself, so it and getRoot
 * return the same view.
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

public final class FragmentAddFriendsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Same object as the private root; bind assigns it by cast and never looks it up by id.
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

  private FragmentAddFriendsBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentAddFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns this layout's root rather than parent;
    // attaching, if asked for, happens by hand next.
    View root = inflater.inflate(R.layout.fragment_add_friends, parent, false);
    if (attachToParent) {
      // Precondition: parent must not be null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFriendsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Taken from the root by cast, with no id assigned, so this field can never be the one
      // reported missing; a root that is not a CoordinatorLayout throws ClassCastException here,
      // before any later lookup.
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

      // Order matters for the error: with appBar, header_container and navigation present but
      // pager absent, id is R.id.pager at the break and the message names it.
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

      // rootView is cast again for the root field; it is the same object already stored as
      // findFriendsContainer.
      return new FragmentAddFriendsBinding((CoordinatorLayout) rootView, appBar,
          findFriendsContainer, headerContainer, navigation, pager, tabLayout, toolbar,
          toolbarBottomDivider, toolbarTitle);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
