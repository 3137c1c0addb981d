/*
 * Wraps one inflated trivia_current_league_user_n_item layout and exposes its ConstraintLayout
 * root and seven child views as final fields, so callers can use them without repeated lookups.
 * Both inflate overloads build the view tree and pass it to bind. bind finds each child by ID in a
 * fixed order and constructs the instance only once all of them are present. The first absent ID
 * ends the search with a NullPointerException that names that resource.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class TriviaCurrentLeagueUserNItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final ImageView badRank;

    @NonNull
    public final Layer container;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView rank;

    @NonNull
    public final TextView score;

    private TriviaCurrentLeagueUserNItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView avatar, @NonNull ImageView badRank, @NonNull Layer container,
            @NonNull View divider, @NonNull TextView name, @NonNull TextView rank,
            @NonNull TextView score) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.badRank = badRank;
        this.container = container;
        this.divider = divider;
        this.name = name;
        this.rank = rank;
        this.score = score;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TriviaCurrentLeagueUserNItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TriviaCurrentLeagueUserNItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the root's layout attributes resolve against it, while false
        // keeps inflate from attaching it so the addView below controls that step.
        View root = inflater.inflate(R.layout.trivia_current_league_user_n_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TriviaCurrentLeagueUserNItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block and skips the constructor. id always
        // holds the last ID tried, so after a break it identifies the missing view.
        missingId: {
            id = R.id.avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.bad_rank;
            ImageView badRank = ViewBindings.findChildViewById(rootView, id);
            if (badRank == null) {
                break missingId;
            }

            id = R.id.container;
            Layer container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.rank;
            TextView rank = ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break missingId;
            }

            id = R.id.score;
            TextView score = ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            // The root is cast only after all seven lookups succeed, so a root of another type
            // fails here with ClassCastException rather than as a missing ID.
            return new TriviaCurrentLeagueUserNItemBinding((ConstraintLayout) rootView, avatar,
                    badRank, container, divider, name, rank, score);
        }
        // For example, if rank is absent, the block exits with id equal to R.id.rank, and this
        // converts it to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
