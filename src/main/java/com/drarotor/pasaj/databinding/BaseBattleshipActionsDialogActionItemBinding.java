/*
 * Wraps one base_battleship_actions_dialog_action_item row, a ConstraintLayout with an icon, a
 * title and a detail text, in typed fields. Both inflate overloads create the row and call bind.
 * bind checks the three children by id in the order detail, icon, title and throws naming the
 * first one missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;

public final class BaseBattleshipActionsDialogActionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView detail;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    /**
     * Called only by bind, once all three children are found.
     */
    private BaseBattleshipActionsDialogActionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView detail, @NonNull ImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.detail = detail;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseBattleshipActionsDialogActionItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent the row is inflated standalone and is never attached here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseBattleshipActionsDialogActionItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the row itself, which bind needs as its
        // root. Attaching happens through addView only when attachToParent is true, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.base_battleship_actions_dialog_action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseBattleshipActionsDialogActionItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Leaving this block early skips the return, so id still holds the unmatched child's id.
        // For example, a row lacking icon stops with id set to R.id.icon and never looks up title.
        missingId: {
            id = R.id.detail;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new BaseBattleshipActionsDialogActionItemBinding((ConstraintLayout) rootView, detail, icon, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
