/*
 * Binds the tag details layout: inflate builds the view tree and bind walks it, fetching each
 * required child by id and failing fast with the resource name of the first one that is absent.
 * The RelativeLayout root doubles as tagDetailsContainer, and the toolbar_progress child is
 * wrapped in a HeaderProgressLayoutBinding. Every public field is non-null on any instance bind
 * returns.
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

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentTagDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  @NonNull
  public final ThemedSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id search.
   */
  @NonNull
  public final RelativeLayout tagDetailsContainer;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  /**
   * A nested binding built by HeaderProgressLayoutBinding.bind from the child with id
   * toolbar_progress, not a view itself.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  private FragmentTagDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull SingleTouchRecyclerView recyclerView,
      @NonNull ThemedSwipeRefreshLayout swipeRefreshLayout,
      @NonNull RelativeLayout tagDetailsContainer, @NonNull TextView tagText,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull HeaderProgressLayoutBinding toolbarProgress) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tagDetailsContainer = tagDetailsContainer;
    this.tagText = tagText;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarProgress = toolbarProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching, if asked for, happens
    // explicitly below.
    View root = inflater.inflate(R.layout.fragment_tag_details, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the error path after this block; id then still holds the id that
    // failed.
    missingId: {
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

      id = R.id.swipe_refresh_layout;
      ThemedSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Cast instead of looked up because the root is this container; a root of another type
      // throws ClassCastException, not the missing-id error.
      RelativeLayout tagDetailsContainer = (RelativeLayout) rootView;

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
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
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      return new FragmentTagDetailsBinding((RelativeLayout) rootView, mainLayout, recyclerView,
          swipeRefreshLayout, tagDetailsContainer, tagText, toolbar, toolbarBottomDivider,
          binding_toolbarProgress);
    }
    // For example, if main_layout, recycler_view and swipe_refresh_layout are found but tag_text
    // is not, id holds R.id.tag_text and the message ends in id/tag_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
