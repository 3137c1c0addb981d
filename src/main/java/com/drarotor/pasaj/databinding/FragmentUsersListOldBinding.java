/*
 * Binds a users list layout with a RelativeLayout root. It holds a toolbar with title, divider and
 * an included progress header, a search box made of a frame container, a custom edit text and a
 * clear image, a main linear layout, a swipe-refresh layout and a recycler. Inflating through
 * either overload hands the new root to bind, which also works on its own for an existing view.
 * bind resolves the ids one after another, reuses the root as container and binds the progress
 * header with its own binding class. It throws a NullPointerException naming the first id that is
 * missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

public final class FragmentUsersListOldBinding implements ViewBinding {
  /**
   * Also stored as container; both fields hold the same RelativeLayout instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearImageView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  @NonNull
  public final FrameLayout searchContainer;

  /**
   * Held as the custom edit text type, so the typed lookup requires the XML element to be this
   * class or a subclass.
   */
  @NonNull
  public final PreImeEditText searchEditText;

  @NonNull
  public final ThemedSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  /**
   * A nested binding wrapped around the include found under toolbar_progress.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentUsersListOldBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clearImageView, @NonNull RelativeLayout container,
      @NonNull LinearLayout mainLayout, @NonNull SingleTouchRecyclerView recyclerView,
      @NonNull FrameLayout searchContainer, @NonNull PreImeEditText searchEditText,
      @NonNull ThemedSwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull HeaderProgressLayoutBinding toolbarProgress,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.clearImageView = clearImageView;
    this.container = container;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsersListOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsersListOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_users_list_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsersListOldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clear_image_view;
      ImageView clearImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearImageView == null) {
        break missingId;
      }

      // Not looked up: the passed root is cast and reused. A root that isn't a RelativeLayout
      // fails here with a ClassCastException, before the later lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.swipe_refresh_layout;
      ThemedSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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

      id = R.id.toolbar_progress;
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // The view found under toolbar_progress becomes the root of the header's binding, so the
      // header's inner views are looked up during this call too.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentUsersListOldBinding((RelativeLayout) rootView, clearImageView, container,
          mainLayout, recyclerView, searchContainer, searchEditText, swipeRefreshLayout, toolbar,
          toolbarBottomDivider, binding_toolbarProgress, toolbarTitle);
    }
    // Turns the stored id into its resource entry name. Example: a missing search_edit_text yields
    // a message ending in id/search_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
