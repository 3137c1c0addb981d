/*
 * Binds the jackpot_button_item layout, a MaterialCardView root holding a clickable view, a
 * ConstraintLayout container, and title, description and re-spin cost texts. inflate creates the
 * card and passes its root to bind, which resolves the five ids in a fixed order. The private
 * constructor runs only once every lookup has succeeded, so no field of a returned binding is
 * null.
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

import com.google.android.material.card.MaterialCardView;
import com.drarotor.pasaj.R;

public final class JackpotButtonItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Typed only as View, so a view of any kind carrying the clickable_view id satisfies the
     * lookup.
     */
    @NonNull
    public final View clickableView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView reSpinCost;

    @NonNull
    public final TextView title;

    private JackpotButtonItemBinding(@NonNull MaterialCardView rootView,
            @NonNull View clickableView, @NonNull ConstraintLayout container,
            @NonNull TextView description, @NonNull TextView reSpinCost, @NonNull TextView title) {
        this.rootView = rootView;
        this.clickableView = clickableView;
        this.container = container;
        this.description = description;
        this.reSpinCost = reSpinCost;
        this.title = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static JackpotButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JackpotButtonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the card itself rather than the parent, which bind
        // casts below.
        View root = inflater.inflate(R.layout.jackpot_button_item, parent, false);
        // addView needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JackpotButtonItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Checks run in a fixed order and stop at the first failure: with container and title both
        // absent, the exception names container.
        missingId: {
            id = R.id.clickable_view;
            View clickableView = ViewBindings.findChildViewById(rootView, id);
            if (clickableView == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.re_spin_cost;
            TextView reSpinCost = ViewBindings.findChildViewById(rootView, id);
            if (reSpinCost == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a MaterialCardView, even after all five
            // children were found.
            return new JackpotButtonItemBinding((MaterialCardView) rootView, clickableView,
                    container, description, reSpinCost, title);
        }
        // Every break follows its id assignment, so id is the id that failed; getResourceName
        // gives its package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
