/*
 * Connects the fragment_privacy_settings layout to typed fields for its back button, recycler
 * view, toolbar, divider and title. inflate builds the tree and bind resolves each ID in turn,
 * throwing a NullPointerException that names the first ID it cannot find. Only a complete set of
 * views reaches the private constructor.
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
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

/**
 * Has the same shape as FragmentPostSponsorshipBinding: final fields set once, with the root
 * exposed both as container and through getRoot.
 */
public final class FragmentPrivacySettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SingleTouchRecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View toolbarBottomDivider;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Private and unchecked; bind is its only caller and has already rejected every null.
     */
    private FragmentPrivacySettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton backButton, @NonNull ConstraintLayout container,
            @NonNull SingleTouchRecyclerView recyclerView, @NonNull Toolbar toolbar,
            @NonNull View toolbarBottomDivider, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.toolbarBottomDivider = toolbarBottomDivider;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is always the layout root, and parent only
        // supplies layout params. If attachToParent is true and parent is null, the call throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_privacy_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrivacySettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
            if (backButton == null) {
                break missingId;
            }

            // The root doubles as container without any lookup. A root that is not a
            // ConstraintLayout fails here with a ClassCastException, after back_button has already
            // been found.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.recycler_view;
            SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_bottom_divider;
            View toolbarBottomDivider = ViewBindings.findChildViewById(rootView, R.id.toolbar_bottom_divider);
            if (toolbarBottomDivider == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new FragmentPrivacySettingsBinding((ConstraintLayout) rootView, backButton,
                    container, recyclerView, toolbar, toolbarBottomDivider, toolbarTitle);
        }
        // id holds the last lookup attempted. For example, with recycler_view missing, the message
        // ends in id/recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
