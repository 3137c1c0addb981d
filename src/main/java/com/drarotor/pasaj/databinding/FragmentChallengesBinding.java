/*
 * Binds the fragment_challenges layout, whose root is a ConstraintLayout, to typed fields for its
 * buttons, list, refresh layout, toolbar and title. bind looks up seven ids in a fixed order. The
 * toolbar_progress view is wrapped in its own HeaderProgressLayoutBinding, so callers reach that
 * included layout through the nested binding. Both inflate overloads delegate to bind, and a
 * missing id aborts with a NullPointerException naming it.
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

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentChallengesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final MaterialButton inform;

    @NonNull
    public final SingleTouchRecyclerView recyclerView;

    @NonNull
    public final ThemedSwipeRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Holds a nested binding built from the included toolbar_progress view rather than the raw
     * view.
     */
    @NonNull
    public final HeaderProgressLayoutBinding toolbarProgress;

    @NonNull
    public final TextView toolbarTitle;

    private FragmentChallengesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton backButton, @NonNull MaterialButton inform,
            @NonNull SingleTouchRecyclerView recyclerView,
            @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
            @NonNull HeaderProgressLayoutBinding toolbarProgress,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.inform = inform;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.toolbarProgress = toolbarProgress;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is left unattached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always done by hand below, while the parent is still passed so the inflater
        // can make matching layout params.
        View root = inflater.inflate(R.layout.fragment_challenges, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChallengesBinding bind(@NonNull View rootView) {
        // Tracks the current lookup's id so that, after a break, the throw below can name the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.inform;
            MaterialButton inform = ViewBindings.findChildViewById(rootView, id);
            if (inform == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // In this layout the refresh layout is a descendant found by id, while the root is the
            // ConstraintLayout.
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

            id = R.id.toolbar_progress;
            // The include's root is fetched as a plain View first, so a missing include is
            // reported under toolbar_progress before any nested binding is attempted.
            View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
            if (toolbarProgress == null) {
                break missingId;
            }
            // Runs only after the include was found, and the field keeps this nested binding, not
            // the view.
            HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every lookup, so a wrong root
            // type surfaces as ClassCastException only when all ids were present.
            return new FragmentChallengesBinding((ConstraintLayout) rootView, backButton, inform, recyclerView, refreshLayout, toolbar, binding_toolbarProgress, toolbarTitle);
        }
        // id still holds the value set just before the break. For example, if only toolbar_title
        // is absent, the message names toolbar_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
