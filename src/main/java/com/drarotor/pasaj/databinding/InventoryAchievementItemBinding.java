/*
 * Binds the achievement inventory item layout, giving typed access to its icon, title,
 * description, rank and details button. Both inflate overloads route into bind, which looks up
 * each required child in order and throws on the first one that is missing. container is the root
 * itself, so getRoot and container refer to one view.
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

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class InventoryAchievementItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView achievementIcon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView description;

    /**
     * The layout entry under details_button must be a MaterialButton or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MaterialButton detailsButton;

    @NonNull
    public final TextView rank;

    @NonNull
    public final TextView title;

    private InventoryAchievementItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView achievementIcon, @NonNull ConstraintLayout container,
            @NonNull TextView description, @NonNull MaterialButton detailsButton,
            @NonNull TextView rank, @NonNull TextView title) {
        this.rootView = rootView;
        this.achievementIcon = achievementIcon;
        this.container = container;
        this.description = description;
        this.detailsButton = detailsButton;
        this.rank = rank;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InventoryAchievementItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InventoryAchievementItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is handled by addView after inflation, so the returned binding always wraps
        // the inflated item root and never the parent. attachToParent set to true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.inventory_achievement_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InventoryAchievementItemBinding bind(@NonNull View rootView) {
        int id;
        // On any null lookup, control jumps past the return to the error code with id still set to
        // the last id tried. For example, if description and rank are both absent, only
        // description is reported, because it is checked first.
        missingId: {
            id = R.id.achievement_icon;
            ImageView achievementIcon = ViewBindings.findChildViewById(rootView, id);
            if (achievementIcon == null) {
                break missingId;
            }
            // The cast runs only after achievement_icon is found, and throws ClassCastException if
            // the root is not a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.details_button;
            MaterialButton detailsButton = ViewBindings.findChildViewById(rootView, id);
            if (detailsButton == null) {
                break missingId;
            }
            id = R.id.rank;
            TextView rank = ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new InventoryAchievementItemBinding((ConstraintLayout) rootView,
                    achievementIcon, container, description, detailsButton, rank, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
