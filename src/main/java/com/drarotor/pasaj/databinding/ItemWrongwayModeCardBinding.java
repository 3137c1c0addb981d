/*
 * Binds the item_wrongway_mode_card layout, whose root is a FrameLayout holding a details
 * container, a glow image, an icon and a title. inflate creates the view tree and hands its root
 * to bind, which resolves the four ids in order and calls the private constructor only when all
 * four are found. The fields are final and set once, so a binding keeps pointing at the same views
 * for its whole life.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ItemWrongwayModeCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout modeDetails;

    @NonNull
    public final ImageView modeGlow;

    @NonNull
    public final ImageView modeIcon;

    @NonNull
    public final TextView modeTitle;

    private ItemWrongwayModeCardBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout modeDetails, @NonNull ImageView modeGlow,
            @NonNull ImageView modeIcon, @NonNull TextView modeTitle) {
        this.rootView = rootView;
        this.modeDetails = modeDetails;
        this.modeGlow = modeGlow;
        this.modeIcon = modeIcon;
        this.modeTitle = modeTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWrongwayModeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWrongwayModeCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the card root rather than the parent;
        // attachment, if requested, is done by addView below.
        View root = inflater.inflate(R.layout.item_wrongway_mode_card, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWrongwayModeCardBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The first missing view ends the search; if mode_glow and mode_title are both absent, the
        // exception names only mode_glow.
        missingId: {
            id = R.id.mode_details;
            LinearLayout modeDetails = ViewBindings.findChildViewById(rootView, id);
            if (modeDetails == null) {
                break missingId;
            }

            id = R.id.mode_glow;
            ImageView modeGlow = ViewBindings.findChildViewById(rootView, id);
            if (modeGlow == null) {
                break missingId;
            }

            id = R.id.mode_icon;
            ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
            if (modeIcon == null) {
                break missingId;
            }

            id = R.id.mode_title;
            TextView modeTitle = ViewBindings.findChildViewById(rootView, id);
            if (modeTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout, even when all four
            // children were found.
            return new ItemWrongwayModeCardBinding((FrameLayout) rootView, modeDetails, modeGlow,
                    modeIcon, modeTitle);
        }
        // id holds the id whose lookup failed, since every break happens right after its
        // assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
