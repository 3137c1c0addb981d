/*
 * Binds the option item layout, whose ConstraintLayout root holds a clickable button overlay plus
 * title, description and call-to-action text. bind collects four children by ID, reuses the root
 * itself as container, then builds the immutable binding. Any missing child aborts with an
 * exception naming it.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class EarnCoinsOptionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton clickableView;

    /**
     * Same instance as rootView, assigned in bind without a lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView cta;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    private EarnCoinsOptionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton clickableView, @NonNull ConstraintLayout container,
            @NonNull TextView cta, @NonNull TextView description, @NonNull TextView title) {
        this.rootView = rootView;
        this.clickableView = clickableView;
        this.container = container;
        this.cta = cta;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EarnCoinsOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EarnCoinsOptionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here. Attaching is done below and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.earn_coins_option_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarnCoinsOptionItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it holding the first ID not found.
        // The code after the block turns that ID into a readable name.
        missingId: {
            id = R.id.clickable_view;
            MaterialButton clickableView = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (clickableView == null) {
                break missingId;
            }

            // findChildViewById only searches beneath the root, so the root's own view is taken
            // directly by a cast instead.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.cta;
            TextView cta = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cta == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new EarnCoinsOptionItemBinding((ConstraintLayout) rootView, clickableView,
                    container, cta, description, title);
        }
        // For example, if cta is missing but clickable_view exists, id is R.id.cta, and
        // getResourceName yields its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
