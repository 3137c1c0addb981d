/*
 * Binds the activity_delete_account layout and exposes one RelativeLayout named container. That
 * view sits somewhere below the RelativeLayout root rather than being the root. bind looks
 * container up and throws a NullPointerException with its resource name when it is absent.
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

public final class ActivityDeleteAccountBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A distinct view from rootView, because the lookup searches only the root's descendants.
     */
    @NonNull
    public final RelativeLayout container;

    private ActivityDeleteAccountBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; addView below attaches it and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
        int id = R.id.container;
        RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            String missingId = rootView.getResources().getResourceName(R.id.container);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
        return new ActivityDeleteAccountBinding((RelativeLayout) rootView, container);
    }
}
