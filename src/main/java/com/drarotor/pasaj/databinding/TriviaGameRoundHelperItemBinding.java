/*
 * Binds the trivia_game_round_helper_item layout, a ConstraintLayout root with an icon ImageView
 * and price and title TextViews. Both inflate overloads create the tree and pass it to bind. bind
 * resolves the three children in order and returns an instance only when all three exist.
 * Otherwise it throws a NullPointerException naming the missing ID.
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

public final class TriviaGameRoundHelperItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView title;

    private TriviaGameRoundHelperItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView icon, @NonNull TextView price, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.price = price;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TriviaGameRoundHelperItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, without a parent to supply layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TriviaGameRoundHelperItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate from attaching the root, so attaching happens only through addView
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.trivia_game_round_helper_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TriviaGameRoundHelperItemBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block with id left on the missing view's ID.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when icon, price and title are all found. The ConstraintLayout cast
            // runs last.
            return new TriviaGameRoundHelperItemBinding((ConstraintLayout) rootView, icon, price, title);
        }
        // If price is missing, for instance, id equals R.id.price, and its resource name goes into
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
