/*
 * Binds the activity_edit_profile layout, whose RelativeLayout root is its only bound view. No
 * child lookups happen, so bind cannot report a missing id. It only checks rootView for null and
 * exposes the root both as mainLayout and through getRoot.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;

public final class ActivityEditProfileBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout mainLayout;

    private ActivityEditProfileBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout mainLayout) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditProfileBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast, since casting null succeeds, and the
        // holder would carry a null root returned by getRoot.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Same object as rootView; a root that is not a RelativeLayout throws ClassCastException.
        RelativeLayout mainLayout = (RelativeLayout) rootView;
        return new ActivityEditProfileBinding((RelativeLayout) rootView, mainLayout);
    }
}
