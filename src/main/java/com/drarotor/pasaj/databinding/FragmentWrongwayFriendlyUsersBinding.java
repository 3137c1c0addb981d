/*
 * Gives typed access to the views of R.layout.fragment_wrongway_friendly_users: a toolbar row, a
 * search field and button, a refreshable list, a selection counter, an overlay and several
 * background and spacer views. Instances come only from inflate or bind. inflate builds the tree
 * and delegates to bind. bind looks up each required child in a fixed order, throws on the first
 * one not found, and otherwise hands every reference to the private constructor. The root
 * ConstraintLayout is held twice, as the private rootView returned by getRoot and as the public
 * rootContainer field.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class FragmentWrongwayFriendlyUsersBinding implements ViewBinding {
  /**
   * Same object as rootContainer; this private copy backs getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View blurShade;

  @NonNull
  public final FrameLayout busyOverlay;

  @NonNull
  public final LinearLayout contentColumn;

  @NonNull
  public final ImageView heroBackground;

  @NonNull
  public final TextView inviteHint;

  @NonNull
  public final TextView next;

  @NonNull
  public final FrameLayout nextDepth;

  @NonNull
  public final View nextDimension;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Not looked up as a child: bind takes it from the root view itself, so after a successful bind
   * it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final TextView selectionCount;

  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout toolbarRow;

  /**
   * Receives the root twice, as rootView and as rootContainer; bind passes the same view for both.
   */
  private FragmentWrongwayFriendlyUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull View blurShade, @NonNull FrameLayout busyOverlay,
      @NonNull LinearLayout contentColumn, @NonNull ImageView heroBackground,
      @NonNull TextView inviteHint, @NonNull TextView next, @NonNull FrameLayout nextDepth,
      @NonNull View nextDimension, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatEditText search, @NonNull MaterialButton searchButton,
      @NonNull TextView selectionCount, @NonNull View statusBarSpacer, @NonNull TextView title,
      @NonNull FrameLayout toolbarRow) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.blurShade = blurShade;
    this.busyOverlay = busyOverlay;
    this.contentColumn = contentColumn;
    this.heroBackground = heroBackground;
    this.inviteHint = inviteHint;
    this.next = next;
    this.nextDepth = nextDepth;
    this.nextDimension = nextDimension;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.rootContainer = rootContainer;
    this.search = search;
    this.searchButton = searchButton;
    this.selectionCount = selectionCount;
    this.statusBarSpacer = statusBarSpacer;
    this.title = title;
    this.toolbarRow = toolbarRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongwayFriendlyUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongwayFriendlyUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching happens separately, so
    // bind receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_wrongway_friendly_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongwayFriendlyUsersBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failing lookup's ID can still be named after a
    // break.
    int id;
    // The first null lookup exits this block, so the order below decides which missing view is
    // reported; if both next and title are absent, only next is named.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.blur_shade;
      // blurShade, nextDimension and statusBarSpacer are typed as plain View, so a view of any
      // class with these IDs passes the type check.
      View blurShade = ViewBindings.findChildViewById(rootView, id);
      if (blurShade == null) {
        break missingId;
      }

      id = R.id.busy_overlay;
      FrameLayout busyOverlay = ViewBindings.findChildViewById(rootView, id);
      if (busyOverlay == null) {
        break missingId;
      }

      id = R.id.content_column;
      LinearLayout contentColumn = ViewBindings.findChildViewById(rootView, id);
      if (contentColumn == null) {
        break missingId;
      }

      id = R.id.hero_background;
      ImageView heroBackground = ViewBindings.findChildViewById(rootView, id);
      if (heroBackground == null) {
        break missingId;
      }

      id = R.id.invite_hint;
      TextView inviteHint = ViewBindings.findChildViewById(rootView, id);
      if (inviteHint == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_depth;
      FrameLayout nextDepth = ViewBindings.findChildViewById(rootView, id);
      if (nextDepth == null) {
        break missingId;
      }

      id = R.id.next_dimension;
      View nextDimension = ViewBindings.findChildViewById(rootView, id);
      if (nextDimension == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException after the first eleven lookups succeed and before search is checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.selection_count;
      TextView selectionCount = ViewBindings.findChildViewById(rootView, id);
      if (selectionCount == null) {
        break missingId;
      }

      id = R.id.status_bar_spacer;
      View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_row;
      FrameLayout toolbarRow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRow == null) {
        break missingId;
      }

      // Reached only when all 17 child lookups succeeded; the cast of rootView here yields the
      // same object as rootContainer.
      return new FragmentWrongwayFriendlyUsersBinding((ConstraintLayout) rootView, backButton,
          blurShade, busyOverlay, contentColumn, heroBackground, inviteHint, next, nextDepth,
          nextDimension, recycler, refreshLayout, rootContainer, search, searchButton,
          selectionCount, statusBarSpacer, title, toolbarRow);
    }
    // Converts the last attempted ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so a layout lacking any of these IDs fails
    // when bind is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
