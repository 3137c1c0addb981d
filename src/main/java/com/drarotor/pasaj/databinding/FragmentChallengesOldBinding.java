/*
 * Binds the fragment_challenges_old layout, rooted at a RelativeLayout, to typed fields. bind
 * first takes the root itself as container, then looks up nine ids in a fixed order. It wraps the
 * toolbar_progress and vip_container views in their own nested bindings,
 * HeaderProgressLayoutBinding and VipMembershipItemBinding. Both inflate overloads end in bind.
 * The first absent id stops binding with a NullPointerException naming it, and the private
 * constructor runs only when all lookups succeeded.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class FragmentChallengesOldBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as the root view; bind fills it by casting rather than by id lookup.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageButton market;

    @NonNull
    public final SingleTouchRecyclerView recyclerView;

    @NonNull
    public final ThemedSwipeRefreshLayout refreshLayout;

    /**
     * A separate RelativeLayout found by id below the root, distinct from container.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Typed only as View, so the lookup accepts whatever view class the layout uses for this id.
     */
    @NonNull
    public final View toolbarBottomDivider;

    /**
     * Nested binding built from the included toolbar_progress view.
     */
    @NonNull
    public final HeaderProgressLayoutBinding toolbarProgress;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Nested binding built from the vip_container view.
     */
    @NonNull
    public final VipMembershipItemBinding vipContainer;

    private FragmentChallengesOldBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container, @NonNull ImageButton market,
            @NonNull SingleTouchRecyclerView recyclerView,
            @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rootLayout,
            @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
            @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle,
            @NonNull VipMembershipItemBinding vipContainer) {
        this.rootView = rootView;
        this.container = container;
        this.market = market;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.toolbarBottomDivider = toolbarBottomDivider;
        this.toolbarProgress = toolbarProgress;
        this.toolbarTitle = toolbarTitle;
        this.vipContainer = vipContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChallengesOldBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChallengesOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the parent is passed only so it can produce layout params,
        // and attaching happens below.
        View root = inflater.inflate(R.layout.fragment_challenges_old, parent, false);
        // With attachToParent true, parent has to be non-null because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChallengesOldBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root of another type throws ClassCastException
        // before any id is checked.
        RelativeLayout container = (RelativeLayout) rootView;
        int id;
        // A failed lookup breaks out of this block to the throw, skipping the constructor, and id
        // keeps the failing value.
        missingId: {
            id = R.id.market;
            ImageButton market = ViewBindings.findChildViewById(rootView, id);
            if (market == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            ThemedSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.root_layout;
            RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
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
            // Fetched as a plain View so that a missing include is reported by id before the
            // nested binding is built.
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

            id = R.id.vip_container;
            // Same pattern as toolbar_progress: the raw view must exist before
            // VipMembershipItemBinding.bind is called on it.
            View vipContainer = ViewBindings.findChildViewById(rootView, id);
            if (vipContainer == null) {
                break missingId;
            }
            VipMembershipItemBinding binding_vipContainer = VipMembershipItemBinding.bind(vipContainer);

            // container and the cast root are the same instance, passed in twice.
            return new FragmentChallengesOldBinding((RelativeLayout) rootView, container, market, recyclerView, refreshLayout, rootLayout, toolbar, toolbarBottomDivider, binding_toolbarProgress, toolbarTitle, binding_vipContainer);
        }
        // If vip_container alone is absent, all eight earlier lookups have already succeeded, and
        // the message names vip_container's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
