/*
 * Gives typed access to the nine child views of the active_session_item layout, whose root is a
 * RelativeLayout. inflate builds the view tree and hands it to bind, which resolves each child id
 * in turn and builds the holder only when every one is found. The first absent id ends the search
 * and is reported by resource name in a NullPointerException. Callers then read the public fields
 * directly and use getRoot when the whole row has to be attached or returned.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ActiveSessionItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView deviceText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView lastSeenText;

    @NonNull
    public final FrameLayout revokeContainer;

    @NonNull
    public final FrameLayout revokeLayout;

    @NonNull
    public final TextView revokeText;

    /**
     * Typed as plain View, so any widget class under the separator id satisfies the lookup.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final LinearLayout sessionContainer;

    @NonNull
    public final TextView titleText;

    /**
     * Receives views already checked by bind, so each field holds a non-null reference for the
     * holder's lifetime.
     */
    private ActiveSessionItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView deviceText, @NonNull ImageView icon, @NonNull TextView lastSeenText,
            @NonNull FrameLayout revokeContainer, @NonNull FrameLayout revokeLayout,
            @NonNull TextView revokeText, @NonNull View separator,
            @NonNull LinearLayout sessionContainer, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.deviceText = deviceText;
        this.icon = icon;
        this.lastSeenText = lastSeenText;
        this.revokeContainer = revokeContainer;
        this.revokeLayout = revokeLayout;
        this.revokeText = revokeText;
        this.separator = separator;
        this.sessionContainer = sessionContainer;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActiveSessionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActiveSessionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; the flag only controls the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.active_session_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActiveSessionItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so when a lookup returns null the break leaves
        // id pointing at that view. For example, if both revoke_text and title_text are absent,
        // revoke_text is reported because it is checked first.
        missingId: {
            id = R.id.device_text;
            TextView deviceText = ViewBindings.findChildViewById(rootView, id);
            if (deviceText == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.last_seen_text;
            TextView lastSeenText = ViewBindings.findChildViewById(rootView, id);
            if (lastSeenText == null) {
                break missingId;
            }

            id = R.id.revoke_container;
            FrameLayout revokeContainer = ViewBindings.findChildViewById(rootView, id);
            if (revokeContainer == null) {
                break missingId;
            }

            id = R.id.revoke_layout;
            FrameLayout revokeLayout = ViewBindings.findChildViewById(rootView, id);
            if (revokeLayout == null) {
                break missingId;
            }

            id = R.id.revoke_text;
            TextView revokeText = ViewBindings.findChildViewById(rootView, id);
            if (revokeText == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.session_container;
            LinearLayout sessionContainer = ViewBindings.findChildViewById(rootView, id);
            if (sessionContainer == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all children are found; a root of
            // another type throws ClassCastException instead of the missing-id error.
            return new ActiveSessionItemBinding((RelativeLayout) rootView, deviceText, icon,
                    lastSeenText, revokeContainer, revokeLayout, revokeText, separator,
                    sessionContainer, titleText);
        }
        // Turns the numeric id into its resource name so the message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
