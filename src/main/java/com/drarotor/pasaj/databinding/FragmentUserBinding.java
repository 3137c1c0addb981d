/*
 * Holds direct references to the views of the user screen layout, so callers don't repeat view
 * lookups. A caller either inflates the layout through one of the inflate overloads, which then
 * delegate to bind, or passes an already inflated root straight to bind. bind resolves each
 * required id in a fixed order and wraps the two included sub-layouts in their own binding
 * objects. It builds the instance only once every lookup succeeds, and the first absent id aborts
 * with a NullPointerException naming that id. Every field is final and set once in the private
 * constructor.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.parallax.ParallaxRecyclerView;

public final class FragmentUserBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot. bind casts it to RelativeLayout, so a layout whose
   * root is another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Same object as rootView: bind fills it by casting the root itself rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageButton donateButton;

  /**
   * A binding for an included sub-layout rather than a bare view, so its inner views are reached
   * through this nested binding.
   */
  @NonNull
  public final HeaderProgressAndFailedCardLayoutBinding failedNetwork;

  @NonNull
  public final BatchPostLikeBountyStatusLayoutBinding likeBountyStatusLayout;

  @NonNull
  public final MaterialButton optionsButton;

  @NonNull
  public final ParallaxRecyclerView recyclerView;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Holds the stub found at bind time. Inflating a ViewStub replaces it in the hierarchy, so this
   * reference never points to the inflated content.
   */
  @NonNull
  public final ViewStub selectionStub;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Reached only from bind, which has already found every argument, so nothing is checked here.
   */
  private FragmentUserBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull RelativeLayout container, @NonNull ImageButton donateButton,
      @NonNull HeaderProgressAndFailedCardLayoutBinding failedNetwork,
      @NonNull BatchPostLikeBountyStatusLayoutBinding likeBountyStatusLayout,
      @NonNull MaterialButton optionsButton, @NonNull ParallaxRecyclerView recyclerView,
      @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull LinearLayout rootLayout,
      @NonNull ViewStub selectionStub, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull RelativeLayout toolbarContainer,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.donateButton = donateButton;
    this.failedNetwork = failedNetwork;
    this.likeBountyStatusLayout = likeBountyStatusLayout;
    this.optionsButton = optionsButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.selectionStub = selectionStub;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block and falls through to the throw below; the only normal exit is
    // the return.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // No lookup here: the root view itself serves as the container.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.donate_button;
      ImageButton donateButton = ViewBindings.findChildViewById(rootView, id);
      if (donateButton == null) {
        break missingId;
      }

      id = R.id.failed_network;
      View failedNetwork = ViewBindings.findChildViewById(rootView, id);
      if (failedNetwork == null) {
        break missingId;
      }
      // The found include root is handed to the nested binding's bind, so the header's own views
      // are resolved during this same call.
      HeaderProgressAndFailedCardLayoutBinding binding_failedNetwork = HeaderProgressAndFailedCardLayoutBinding.bind(failedNetwork);

      id = R.id.like_bounty_status_layout;
      View likeBountyStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeBountyStatusLayout == null) {
        break missingId;
      }
      // Same pattern as the failed-network include: the view found under like_bounty_status_layout
      // becomes the root of its own binding.
      BatchPostLikeBountyStatusLayoutBinding binding_likeBountyStatusLayout = BatchPostLikeBountyStatusLayoutBinding.bind(likeBountyStatusLayout);

      id = R.id.options_button;
      MaterialButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      ParallaxRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ThemedSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.selection_stub;
      ViewStub selectionStub = ViewBindings.findChildViewById(rootView, id);
      if (selectionStub == null) {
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

      id = R.id.toolbar_container;
      RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentUserBinding((RelativeLayout) rootView, backButton, container, donateButton,
          binding_failedNetwork, binding_likeBountyStatusLayout, optionsButton, recyclerView,
          refreshLayout, rootLayout, selectionStub, toolbar, toolbarBottomDivider, toolbarContainer,
          toolbarTitle);
    }
    // Example: if the toolbar lookup fails, id still holds R.id.toolbar, and getResourceName turns
    // it into a package:id/toolbar style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
