/*
 * Wraps the achievements_achievement_item layout in a typed holder, so callers reach its child
 * views through final fields instead of repeated lookups. Both inflate overloads end in bind. bind
 * looks up each required child by id and throws a NullPointerException naming the first id it
 * cannot find; otherwise it passes every view to the private constructor. The container field and
 * getRoot return the same ConstraintLayout, because the root itself fills that role and is not
 * searched for among its children.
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

public final class AchievementsAchievementItemBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot; it is the inflated root itself, so it is
     * the same object as container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView button;

    @NonNull
    public final MaterialButton clickableView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView hero;

    @NonNull
    public final TextView rank;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this constructor, and only after all six looked-up views have been checked
     * as non-null, so no field is ever null.
     */
    private AchievementsAchievementItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView button, @NonNull MaterialButton clickableView,
            @NonNull ConstraintLayout container, @NonNull TextView description,
            @NonNull ImageView hero, @NonNull TextView rank, @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.clickableView = clickableView;
        this.container = container;
        this.description = description;
        this.hero = hero;
        this.rank = rank;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AchievementsAchievementItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AchievementsAchievementItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it. Attaching is
        // always left to the explicit addView below, so a true attachToParent with a null parent
        // fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.achievements_achievement_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AchievementsAchievementItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the shared error path below. id is set
        // before each lookup so that path reports the id that failed, and the order of lookups
        // decides which id is named when several are absent.
        missingId: {
            id = R.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.clickable_view;
            MaterialButton clickableView = ViewBindings.findChildViewById(rootView, id);
            if (clickableView == null) {
                break missingId;
            }

            // The root is cast rather than looked up because the child search only covers views
            // below the root; a root of another type throws ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.hero;
            ImageView hero = ViewBindings.findChildViewById(rootView, id);
            if (hero == null) {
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

            return new AchievementsAchievementItemBinding((ConstraintLayout) rootView, button,
                    clickableView, container, description, hero, rank, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
