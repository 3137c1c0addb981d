/*
 * Binds the activity_call layout, a RelativeLayout root with a content frame and a progress frame
 * holding a progress bar. bind finds content_layout, progress_bar and progress_layout among the
 * root's children. It stops at the first absent id and throws a NullPointerException with its
 * resource name. mainLayout is the root itself, shared with getRoot.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ActivityCallBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout progressLayout;

    private ActivityCallBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout contentLayout, @NonNull RelativeLayout mainLayout,
            @NonNull ProgressBar progressBar, @NonNull FrameLayout progressLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the addView below, so a true attachToParent with a null parent
        // throws there.
        View root = inflater.inflate(R.layout.activity_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the view being sought. If progress_bar
        // and progress_layout are both absent, the message names progress_bar, the earlier check.
        missingId: {
            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Taken from the root by cast, since the child search never returns the root. The cast
            // happens after content_layout is found, so a wrong root type surfaces only once that
            // lookup succeeds.
            RelativeLayout mainLayout = (RelativeLayout) rootView;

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

            return new ActivityCallBinding((RelativeLayout) rootView, contentLayout, mainLayout,
                    progressBar, progressLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
