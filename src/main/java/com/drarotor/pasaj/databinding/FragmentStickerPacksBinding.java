/*
 * Binds the sticker packs layout, whose RelativeLayout root holds a coins balance container and
 * text, sticker type tabs, a LinearLayout with id root_layout, a toolbar with title and divider,
 * and a SingleTouchRecyclerView. inflate builds the tree and delegates to bind, which fetches each
 * view by id in order and throws, naming the first one missing; a returned binding has every field
 * set. The container field and getRoot give the same RelativeLayout.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentStickerPacksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout coinsBalanceContainer;

  @NonNull
  public final TextView coinsBalanceText;

  /**
   * Same instance as rootView, exposed publicly; it is taken from the root by cast, not searched
   * for.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TabLayout stickerTypeTabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentStickerPacksBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout coinsBalanceContainer, @NonNull TextView coinsBalanceText,
      @NonNull RelativeLayout container, @NonNull SingleTouchRecyclerView recyclerView,
      @NonNull LinearLayout rootLayout, @NonNull TabLayout stickerTypeTabs,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.coinsBalanceContainer = coinsBalanceContainer;
    this.coinsBalanceText = coinsBalanceText;
    this.container = container;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.stickerTypeTabs = stickerTypeTabs;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerPacksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerPacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself; a non-null parent only shapes
    // its layout params, and attaching happens below when asked.
    View root = inflater.inflate(R.layout.fragment_sticker_packs, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerPacksBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order below and the block is left at the first null, so later views are
    // never searched; for example, if coins_balance_text is missing, id stays
    // R.id.coins_balance_text and recycler_view is not looked up.
    missingId: {
      id = R.id.coins_balance_container;
      LinearLayout coinsBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinsBalanceContainer == null) {
        break missingId;
      }

      id = R.id.coins_balance_text;
      TextView coinsBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (coinsBalanceText == null) {
        break missingId;
      }

      // The container is the root view itself, so it needs a cast rather than a lookup and cannot
      // be reported missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.recycler_view;
      SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.sticker_type_tabs;
      TabLayout stickerTypeTabs = ViewBindings.findChildViewById(rootView, id);
      if (stickerTypeTabs == null) {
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

      return new FragmentStickerPacksBinding((RelativeLayout) rootView, coinsBalanceContainer,
          coinsBalanceText, container, recyclerView, rootLayout, stickerTypeTabs, toolbar,
          toolbarBottomDivider, toolbarTitle);
    }
    // getResourceName turns the int id into a name like package:id/coins_balance_text, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
