/*
 * Gives a screen typed, non-null references to the views of the fragment_blocked_club_users
 * layout. Both inflate methods end in bind, which looks up each required child by id and passes
 * the whole set to the private constructor, so any instance that exists has every reference
 * filled. When a child is missing, bind builds nothing and throws with the name of the first
 * absent id. The object only stores these references and keeps no other state.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

public final class FragmentBlockedClubUsersBinding implements ViewBinding {
  /**
   * Backing field for getRoot; bind also passes the same root view in as container, so both fields
   * name one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton clearImageView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final PreImeEditText searchEditText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentBlockedClubUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton clearImageView,
      @NonNull RelativeLayout container, @NonNull SingleTouchRecyclerView recyclerView,
      @NonNull ImageButton searchButton, @NonNull FrameLayout searchContainer,
      @NonNull PreImeEditText searchEditText, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearImageView = clearImageView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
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
  public static FragmentBlockedClubUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockedClubUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so that layout parameters of the parent's type are
    // built, while attaching is always done by hand below; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_blocked_club_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockedClubUsersBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so breaking out of this labelled block leaves
    // id at the first missing view in the order written here, which the code after the block
    // reports.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_image_view;
      ImageButton clearImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearImageView == null) {
        break missingId;
      }

      // The container is the root itself rather than a child, so it needs no lookup; the cast
      // throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.recycler_view;
      SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      PreImeEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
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

      return new FragmentBlockedClubUsersBinding((RelativeLayout) rootView, backButton,
          clearImageView, container, recyclerView, searchButton, searchContainer, searchEditText,
          toolbar, toolbarBottomDivider, toolbarTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so if the
    // search_button lookup failed the message ends in id/search_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
