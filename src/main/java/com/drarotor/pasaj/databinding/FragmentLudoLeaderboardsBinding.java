/*
 * Binds the fragment_ludo_leaderboards layout to typed fields: a back button, a recycler, a
 * status-bar guideline, a nested toolbar progress binding and a title. inflate builds the tree and
 * forwards it to bind. bind checks each child in order and stops at the first one missing. It
 * reuses the root, which must be a ThemedSwipeRefreshLayout, as refreshLayout. On success the
 * private constructor stores every result.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentLudoLeaderboardsBinding implements ViewBinding {
    @NonNull
    private final ThemedSwipeRefreshLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final SingleTouchRecyclerView recycler;

    /**
     * Holds the root object itself, identical to what getRoot() returns.
     */
    @NonNull
    public final ThemedSwipeRefreshLayout refreshLayout;

    @NonNull
    public final Guideline statusBarGuide;

    @NonNull
    public final HeaderProgressLayoutBinding toolbarProgress;

    @NonNull
    public final TextView toolbarTitle;

    private FragmentLudoLeaderboardsBinding(@NonNull ThemedSwipeRefreshLayout rootView,
            @NonNull ImageButton backButton, @NonNull SingleTouchRecyclerView recycler,
            @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull Guideline statusBarGuide,
            @NonNull HeaderProgressLayoutBinding toolbarProgress,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.statusBarGuide = statusBarGuide;
        this.toolbarProgress = toolbarProgress;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ThemedSwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLudoLeaderboardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLudoLeaderboardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; parent only shapes the root's layout
        // params here.
        View root = inflater.inflate(R.layout.fragment_ludo_leaderboards, parent, false);
        // A true flag with a null parent fails at addView, so parent is required in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLudoLeaderboardsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block to report its resource name.
        int id;
        // Lookups run in the order written. id keeps the last id tried, which is the one reported
        // after a break; if recycler is the only absent view, its name appears in the message.
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.recycler;
            SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The cast needs the root to be a ThemedSwipeRefreshLayout; otherwise
            // ClassCastException is thrown rather than the missing-view exception.
            ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) rootView;

            id = R.id.status_bar_guide;
            Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
            if (statusBarGuide == null) {
                break missingId;
            }

            id = R.id.toolbar_progress;
            View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
            if (toolbarProgress == null) {
                break missingId;
            }
            // Delegates the toolbar_progress subtree to its own binding so that subtree's children
            // are found inside it.
            HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new FragmentLudoLeaderboardsBinding((ThemedSwipeRefreshLayout) rootView, backButton, recycler, refreshLayout, statusBarGuide, binding_toolbarProgress, toolbarTitle);
        }
        // Reached only through a break; the id is turned into its package:id/entry name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
