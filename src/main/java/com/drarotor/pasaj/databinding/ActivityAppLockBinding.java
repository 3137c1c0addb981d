/*
 * Binds the activity_app_lock layout, whose FrameLayout root hosts a fragment container view. bind
 * requires nav_host_fragment among the root's children and throws a NullPointerException naming it
 * when absent. rootLayout and getRoot both yield the root itself, so there are two names for one
 * view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ActivityAppLockBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final FrameLayout rootLayout;

    private ActivityAppLockBinding(@NonNull FrameLayout rootView,
            @NonNull FragmentContainerView navHostFragment, @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here; attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_app_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppLockBinding bind(@NonNull View rootView) {
        int id = R.id.nav_host_fragment;
        // findChildViewById looks below the root, so the root itself can never satisfy this
        // lookup.
        FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
        if (navHostFragment == null) {
            String missingId = rootView.getResources().getResourceName(R.id.nav_host_fragment);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Aliases the root instead of searching for it; a root that is not a FrameLayout throws
        // ClassCastException here.
        FrameLayout rootLayout = (FrameLayout) rootView;
        return new ActivityAppLockBinding((FrameLayout) rootView, navHostFragment, rootLayout);
    }
}
