/*
 * Binds the six child views of the item_wrongway_game_request layout: an avatar, a name and
 * subtitle, a decoration image, and accept and reject controls. The accept control is a TextView
 * and the reject control an ImageView, so the two are handled through different view types.
 * Inflation goes through inflate into bind, or a caller passes an inflated view straight to bind.
 * bind resolves every id before the private constructor runs, so a binding never exists with a
 * missing view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ItemWrongwayGameRequestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView btnAccept;

    @NonNull
    public final ImageView btnReject;

    @NonNull
    public final ImageView imageDecoration;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView subtitle;

    private ItemWrongwayGameRequestBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
            @NonNull TextView btnAccept, @NonNull ImageView btnReject,
            @NonNull ImageView imageDecoration, @NonNull TextView name, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnAccept = btnAccept;
        this.btnReject = btnReject;
        this.imageDecoration = imageDecoration;
        this.name = name;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWrongwayGameRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWrongwayGameRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the inflated root itself, not the parent, and
        // the parent, when given, is used only for layout params.
        View root = inflater.inflate(R.layout.item_wrongway_game_request, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWrongwayGameRequestBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in a fixed order and stop at the first missing view; for example, with both
        // btn_reject and name absent, only btn_reject is named in the exception.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btn_accept;
            TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.btn_reject;
            ImageView btnReject = ViewBindings.findChildViewById(rootView, id);
            if (btnReject == null) {
                break missingId;
            }

            id = R.id.image_decoration;
            ImageView imageDecoration = ViewBindings.findChildViewById(rootView, id);
            if (imageDecoration == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // bind accepts any View, but this cast throws ClassCastException unless the root is a
            // LinearLayout, even when all six children were found.
            return new ItemWrongwayGameRequestBinding((LinearLayout) rootView, avatar, btnAccept,
                    btnReject, imageDecoration, name, subtitle);
        }
        // Only reachable through a break, so id is the id that failed; getResourceName resolves it
        // to its package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
