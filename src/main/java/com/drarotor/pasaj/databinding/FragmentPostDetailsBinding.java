/*
 * Holds typed references to the post details screen, where four of the ten children are included
 * layouts exposed as nested bindings rather than plain views. bind looks up each id in a fixed
 * order and wraps each included subtree with that layout's own bind method. It throws with the
 * resource name of the first id not found, and a successful call yields an instance with every
 * field set. Both inflate overloads finish by calling bind on the freshly inflated root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.observe.ObservingRecyclerView;

public final class FragmentPostDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two fields share the PostDetailsNativeAdEmptyItemBinding type. Each is bound to the subtree
   * found under its own id, so the two never wrap the same views.
   */
  @NonNull
  public final PostDetailsNativeAdEmptyItemBinding adContainerLayout;

  @NonNull
  public final PostDetailsNativeAdEmptyItemBinding adiveryAdContainerLayout;

  /**
   * Nested binding over the subtree found under like_bounty_status_layout.
   */
  @NonNull
  public final BatchPostLikeBountyStatusLayoutBinding likeBountyStatusLayout;

  @NonNull
  public final ImageButton navigation;

  @NonNull
  public final ObservingRecyclerView recycler;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Receives nested bindings that bind has already built, so it only stores references.
   */
  private FragmentPostDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostDetailsNativeAdEmptyItemBinding adContainerLayout,
      @NonNull PostDetailsNativeAdEmptyItemBinding adiveryAdContainerLayout,
      @NonNull BatchPostLikeBountyStatusLayoutBinding likeBountyStatusLayout,
      @NonNull ImageButton navigation, @NonNull ObservingRecyclerView recycler,
      @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull HeaderProgressLayoutBinding toolbarProgress,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.adContainerLayout = adContainerLayout;
    this.adiveryAdContainerLayout = adiveryAdContainerLayout;
    this.likeBountyStatusLayout = likeBountyStatusLayout;
    this.navigation = navigation;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root is returned; any attachment happens by hand
    // below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_post_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out here with id still naming the view that was not found.
    missingId: {
      id = R.id.ad_container_layout;
      View adContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (adContainerLayout == null) {
        break missingId;
      }
      // Bound right after its lookup, so this nested bind runs before any later id in this method
      // is checked.
      PostDetailsNativeAdEmptyItemBinding binding_adContainerLayout = PostDetailsNativeAdEmptyItemBinding.bind(adContainerLayout);

      id = R.id.adivery_ad_container_layout;
      View adiveryAdContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (adiveryAdContainerLayout == null) {
        break missingId;
      }
      PostDetailsNativeAdEmptyItemBinding binding_adiveryAdContainerLayout = PostDetailsNativeAdEmptyItemBinding.bind(adiveryAdContainerLayout);

      id = R.id.like_bounty_status_layout;
      View likeBountyStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeBountyStatusLayout == null) {
        break missingId;
      }
      BatchPostLikeBountyStatusLayoutBinding binding_likeBountyStatusLayout = BatchPostLikeBountyStatusLayoutBinding.bind(likeBountyStatusLayout);

      id = R.id.navigation;
      ImageButton navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.recycler;
      ObservingRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ThemedSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all lookups. A wrong root type
      // therefore raises ClassCastException only when every id was found.
      return new FragmentPostDetailsBinding((ConstraintLayout) rootView,
          binding_adContainerLayout, binding_adiveryAdContainerLayout,
          binding_likeBountyStatusLayout, navigation, recycler, refreshLayout, toolbar,
          toolbarBottomDivider, binding_toolbarProgress, toolbarTitle);
    }
    // For example, if refresh_layout is missing after the five earlier lookups succeed, the
    // message ends with com.drarotor.pasaj:id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
