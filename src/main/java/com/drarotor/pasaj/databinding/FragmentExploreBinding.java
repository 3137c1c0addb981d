/*
 * Gives typed references to the views of the explore layout. inflate builds the tree and passes
 * its root to bind, which resolves each child by id in order and builds the binding. The root must
 * be a LinearLayout and doubles as the container field. The toolbar_progress view is wrapped in
 * its own HeaderProgressLayoutBinding rather than stored as a raw view. A missing id stops bind
 * with an exception naming that resource.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addFriends;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton clubs;

  /**
   * Not found by id: this is the root itself, so container and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final ThemedSwipeRefreshLayout refresh;

  @NonNull
  public final CollapsingToolbarLayout toolbar;

  /**
   * A nested binding built from the view with id toolbar_progress, giving typed access to that
   * sub-layout through one field.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentExploreBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addFriends,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton clubs, @NonNull LinearLayout container,
      @NonNull ImageView icon, @NonNull SingleTouchRecyclerView recycler,
      @NonNull ThemedSwipeRefreshLayout refresh, @NonNull CollapsingToolbarLayout toolbar,
      @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addFriends = addFriends;
    this.appbar = appbar;
    this.clubs = clubs;
    this.container = container;
    this.icon = icon;
    this.recycler = recycler;
    this.refresh = refresh;
    this.toolbar = toolbar;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed regardless of attachToParent, so bind always gets the layout's own root
    // rather than the parent. A non-null parent only supplies layout params, and attachToParent
    // true needs one for the addView call.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.add_friends;
      ImageButton addFriends = ViewBindings.findChildViewById(rootView, id);
      if (addFriends == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.clubs;
      MaterialButton clubs = ViewBindings.findChildViewById(rootView, id);
      if (clubs == null) {
        break missingId;
      }

      // No lookup or null check happens here. The root is cast directly, so a root that isn't a
      // LinearLayout fails here with ClassCastException instead of a missing-id error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      ThemedSwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CollapsingToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      // Fetched as a plain View because only its presence matters here. The nested binding's own
      // bind resolves the sub-layout's views.
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // Built before toolbar_title is checked. If that id is then missing, this nested binding is
      // simply dropped when the exception is thrown.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // This is the same root object already stored as container, cast the same way.
      return new FragmentExploreBinding((LinearLayout) rootView, addFriends, appbar, clubs,
          container, icon, recycler, refresh, toolbar, binding_toolbarProgress, toolbarTitle);
    }
    // Id still holds the last id assigned before the break. For example, if recycler is missing,
    // the message names recycler and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
