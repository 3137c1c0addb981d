/*
 * Holds typed, non-null references to the top clubs screen's views: app bar, collapsing header,
 * toolbar with its title, divider and two buttons, a themed tab layout and a ViewPager2, all under
 * a CoordinatorLayout root. Both inflate overloads end in bind, which looks up nine children in a
 * fixed order and either builds the instance or throws naming the first one not found. Every field
 * is final and set once in the private constructor, so callers can read any of them without null
 * checks.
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

public final class FragmentTopClubsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout headerContainer;

  @NonNull
  public final ImageButton navigation;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final ThemedTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentTopClubsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout headerContainer,
      @NonNull ImageButton navigation, @NonNull ViewPager2 pager, @NonNull ImageButton share,
      @NonNull ThemedTabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerContainer = headerContainer;
    this.navigation = navigation;
    this.pager = pager;
    this.share = share;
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
  public static FragmentTopClubsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Each lookup stores its id before searching and leaves the block on null, so the code after
    // the block runs only on failure and reports that id. Example: if share and toolbar are both
    // absent, share is checked fifth and toolbar seventh, so the exception names share.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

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

      // The pager is resolved as ViewPager2; if the layout declares a different view type under
      // this id, the generic lookup's assignment fails with ClassCastException rather than the
      // missing-view message.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.share;
      ImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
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

      // Reached only after all nine lookups succeed. The root is cast without a check, so a root
      // that is not a CoordinatorLayout throws ClassCastException here.
      return new FragmentTopClubsBinding((CoordinatorLayout) rootView, appBar, headerContainer,
          navigation, pager, share, tabLayout, toolbar, toolbarBottomDivider, toolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the failure names
    // the view in readable form rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentTopClubsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopClubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root rather than the parent, which
    // bind needs. Attaching happens afterwards through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_top_clubs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
