/*
 * Binds the active_sessions_title_item layout, a RelativeLayout root holding one required text
 * view. bind searches the root's children for title_text and either returns the holder or throws a
 * NullPointerException carrying that id's resource name. Both inflate overloads go through bind.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ActiveSessionsTitleItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    private ActiveSessionsTitleItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActiveSessionsTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActiveSessionsTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; a true attachToParent requires a non-null parent for the
        // addView below.
        View root = inflater.inflate(R.layout.active_sessions_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActiveSessionsTitleItemBinding bind(@NonNull View rootView) {
        int id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            // With a single lookup there is only one id that can be absent, so the constant is
            // used directly.
            String missingId = rootView.getResources().getResourceName(R.id.title_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes a RelativeLayout root and throws ClassCastException otherwise.
        return new ActiveSessionsTitleItemBinding((RelativeLayout) rootView, titleText);
    }
}
