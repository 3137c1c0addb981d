/*
 * Binds the invite-friends screen's views: a recycler, a swipe-refresh layout, an inner layout
 * found by id, and an included progress header. inflate builds R.layout.fragment_invite_friends
 * and passes its root to bind, which checks four ids in order and throws a NullPointerException
 * naming the first absent one. The progress header is an included layout bound through
 * HeaderProgressLayoutBinding, so the result nests that binding.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentInviteFriendsBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout; rootLayout is a separate field found by id
     * below this root.
     */
    @NonNull private final RelativeLayout rootView;
    @NonNull public final SingleTouchRecyclerView recyclerView;
    @NonNull public final ThemedSwipeRefreshLayout refreshLayout;
    @NonNull public final RelativeLayout rootLayout;
    /**
     * Nested binding of the included toolbar_progress layout.
     */
    @NonNull public final HeaderProgressLayoutBinding toolbarProgress;

    private FragmentInviteFriendsBinding(@NonNull RelativeLayout rootView,
            @NonNull SingleTouchRecyclerView recyclerView,
            @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rootLayout,
            @NonNull HeaderProgressLayoutBinding toolbarProgress) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.toolbarProgress = toolbarProgress;
    }

    @Override
    @NonNull public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is left unattached and without container layout params.
     */
    @NonNull public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_invite_friends, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
          parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The view must be this layout's root and a RelativeLayout; it is cast only after all four
     * lookups succeed.
     */
    @NonNull
    public static FragmentInviteFriendsBinding bind(@NonNull View view) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            final SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                final ThemedSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, R.id.refresh_layout);
                if (refreshLayout != null) {
                    final RelativeLayout rootLayout = ViewBindings.findChildViewById(view, R.id.root_layout);
                    if (rootLayout != null) {
                        // Fetched as a plain View first, so a missing include is reported as
                        // toolbar_progress before its own bind runs.
                        final View toolbarProgressView = ViewBindings.findChildViewById(view, R.id.toolbar_progress);
                        if (toolbarProgressView != null) {
                            final HeaderProgressLayoutBinding toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgressView);
                            // Any exception from the nested bind propagates unchanged; the root
                            // cast here throws ClassCastException if the root is not a
                            // RelativeLayout.
                            return new FragmentInviteFriendsBinding((RelativeLayout) view, recyclerView, refreshLayout, rootLayout, toolbarProgress);
                        }
                        id = R.id.toolbar_progress;
                    } else {
                        id = R.id.root_layout;
                    }
                } else {
                    id = R.id.refresh_layout;
                }
            } else {
                // recycler_view is checked first, so it is named whenever it is absent, even when
                // other views are missing too.
                id = R.id.recycler_view;
            }
            break missingId;
        }
        // getResourceName gives the package:type/entry form, so the message names the id instead
        // of its integer value.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
