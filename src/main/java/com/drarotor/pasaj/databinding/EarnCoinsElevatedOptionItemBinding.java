/*
 * Binds the elevated option item layout: a LinearLayout root holding a card with a button, title,
 * content text and hero image. inflate builds the view tree and hands it to bind, which looks up
 * six required children by ID and keeps them as public final fields for callers to fill. Lookup
 * stops at the first absent child and reports its resource name instead of returning a partial
 * binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class EarnCoinsElevatedOptionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView hero;

    @NonNull
    public final TextView title;

    private EarnCoinsElevatedOptionItemBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton button, @NonNull CardView cardContainer,
            @NonNull ConstraintLayout container, @NonNull TextView content, @NonNull ImageView hero,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.cardContainer = cardContainer;
        this.container = container;
        this.content = content;
        this.hero = hero;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EarnCoinsElevatedOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EarnCoinsElevatedOptionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the parent only supplies layout params. The optional addView below
        // does the attach, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.earn_coins_elevated_option_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarnCoinsElevatedOptionItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID before the lookup, so on a break the id variable still names the
        // view that was not found. Lookups run in a fixed order, so only the first missing view is
        // reported.
        missingId: {
            id = R.id.button;
            // findChildViewById searches the root's descendants, not the root itself. A child with
            // this ID but of the wrong type fails the cast with ClassCastException rather than
            // taking the missing-ID path.
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.card_container;
            CardView cardContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.hero;
            ImageView hero = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (hero == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all six children were found.
            return new EarnCoinsElevatedOptionItemBinding((LinearLayout) rootView, button,
                    cardContainer, container, content, hero, title);
        }
        // For example, with title absent, id holds R.id.title and the message ends in its resource
        // name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
