/*
 * Holds typed, non-null references to the top users screen: a collapsing app bar with toolbar,
 * title and divider, three image buttons (navigation, share, vip), a themed tab layout and a
 * ViewPager2, all under a CoordinatorLayout root. inflate always hands its root to bind. bind
 * checks ten children in declaration order and either calls the private constructor with all of
 * them or throws a NullPointerException naming the first id it could not find. Fields are final
 * and assigned once, so a built instance cannot later hold a null view.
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

public final class FragmentTopUsersBinding implements ViewBinding {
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

  @NonNull
  public final ImageButton vip;

  private FragmentTopUsersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout headerContainer,
      @NonNull ImageButton navigation, @NonNull ViewPager2 pager, @NonNull ImageButton share,
      @NonNull ThemedTabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull TextView toolbarTitle,
      @NonNull ImageButton vip) {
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
    this.vip = vip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUsersBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Each step assigns id, searches under rootView and breaks on null, so the reporting code
    // after the block sees the id of the failed lookup. Example: a layout lacking only vip passes
    // the first nine lookups, sets id to R.id.vip on the tenth, and the exception names vip.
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

      // vip is the last lookup and the only child absent from the otherwise identical clubs
      // binding. A root built from the clubs layout therefore fails here after nine successful
      // lookups.
      id = R.id.vip;
      ImageButton vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a CoordinatorLayout throws
      // ClassCastException even after all ten lookups succeed.
      return new FragmentTopUsersBinding((CoordinatorLayout) rootView, appBar, headerContainer,
          navigation, pager, share, tabLayout, toolbar, toolbarBottomDivider, toolbarTitle, vip);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentTopUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form gives the root no parent layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent, which bind casts.
    // The later addView attaches it, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_top_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
