/*
 * Binds the activity_intro layout, a FrameLayout root that holds a content frame and a progress
 * frame with its progress bar. bind resolves content_layout, progress_bar and progress_layout in
 * that order and throws a NullPointerException naming the first one not found. Only then does it
 * take rootLayout from the root itself. Both inflate overloads end in bind, and getRoot returns
 * the same FrameLayout as rootLayout.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ActivityIntroBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout progressLayout;

    @NonNull
    public final FrameLayout rootLayout;

    private ActivityIntroBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout,
            @NonNull ProgressBar progressBar, @NonNull FrameLayout progressLayout,
            @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; a true attachToParent needs a non-null parent for
        // the addView below.
        View root = inflater.inflate(R.layout.activity_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIntroBinding bind(@NonNull View rootView) {
        int id;
        // The break carries control to the shared error path with id naming the failed lookup; if
        // all three are absent, content_layout is reported.
        missingId: {
            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            // Cast instead of looked up, because the child search excludes the root; a
            // non-FrameLayout root throws ClassCastException here rather than a missing-id error.
            FrameLayout rootLayout = (FrameLayout) rootView;
            return new ActivityIntroBinding((FrameLayout) rootView, contentLayout, progressBar,
                    progressLayout, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
