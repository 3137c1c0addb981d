/*
 * Binds the trivia_game_header_item layout. The layout pairs the user's avatar, name and score
 * with the opponent's, and adds a description, a playerHint text, a Barrier and a Layer. Both
 * inflate overloads delegate to bind. bind looks up all ten children by ID in declaration order
 * and builds the immutable instance only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class TriviaGameHeaderItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. It must be a ConstraintLayout, because bind casts to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final CircleImageView myAvatar;

    @NonNull
    public final TextView myName;

    @NonNull
    public final TextView myScore;

    /**
     * A ConstraintLayout Barrier is a helper positioned from the outer edge of the views it
     * references. It is bound here like any other child.
     */
    @NonNull
    public final Barrier namesBarrier;

    @NonNull
    public final CircleImageView opponentAvatar;

    /**
     * A ConstraintLayout Layer is a helper that can apply transforms to the views it references as
     * a group.
     */
    @NonNull
    public final Layer opponentContainer;

    @NonNull
    public final TextView opponentName;

    @NonNull
    public final TextView opponentScore;

    @NonNull
    public final TextView playerHint;

    private TriviaGameHeaderItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView description, @NonNull CircleImageView myAvatar,
            @NonNull TextView myName, @NonNull TextView myScore, @NonNull Barrier namesBarrier,
            @NonNull CircleImageView opponentAvatar, @NonNull Layer opponentContainer,
            @NonNull TextView opponentName, @NonNull TextView opponentScore,
            @NonNull TextView playerHint) {
        this.rootView = rootView;
        this.description = description;
        this.myAvatar = myAvatar;
        this.myName = myName;
        this.myScore = myScore;
        this.namesBarrier = namesBarrier;
        this.opponentAvatar = opponentAvatar;
        this.opponentContainer = opponentContainer;
        this.opponentName = opponentName;
        this.opponentScore = opponentScore;
        this.playerHint = playerHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TriviaGameHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TriviaGameHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve layout parameters. Attaching is left to the addView
        // call below.
        View root = inflater.inflate(R.layout.trivia_game_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TriviaGameHeaderItemBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id holding the ID that was not found, which the exception after the
        // block reports.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.my_avatar;
            CircleImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
            if (myAvatar == null) {
                break missingId;
            }

            id = R.id.my_name;
            TextView myName = ViewBindings.findChildViewById(rootView, id);
            if (myName == null) {
                break missingId;
            }

            id = R.id.my_score;
            TextView myScore = ViewBindings.findChildViewById(rootView, id);
            if (myScore == null) {
                break missingId;
            }

            id = R.id.names_barrier;
            // Barrier and Layer are looked up the same way as ordinary views, so they must also
            // carry their IDs in the layout.
            Barrier namesBarrier = ViewBindings.findChildViewById(rootView, id);
            if (namesBarrier == null) {
                break missingId;
            }

            id = R.id.opponent_avatar;
            CircleImageView opponentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (opponentAvatar == null) {
                break missingId;
            }

            id = R.id.opponent_container;
            Layer opponentContainer = ViewBindings.findChildViewById(rootView, id);
            if (opponentContainer == null) {
                break missingId;
            }

            id = R.id.opponent_name;
            TextView opponentName = ViewBindings.findChildViewById(rootView, id);
            if (opponentName == null) {
                break missingId;
            }

            id = R.id.opponent_score;
            TextView opponentScore = ViewBindings.findChildViewById(rootView, id);
            if (opponentScore == null) {
                break missingId;
            }

            id = R.id.player_hint;
            TextView playerHint = ViewBindings.findChildViewById(rootView, id);
            if (playerHint == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The root cast happens last, so a wrong
            // root type surfaces as ClassCastException.
            return new TriviaGameHeaderItemBinding((ConstraintLayout) rootView, description,
                    myAvatar, myName, myScore, namesBarrier, opponentAvatar, opponentContainer,
                    opponentName, opponentScore, playerHint);
        }
        // For example, a missing opponent_score leaves id at R.id.opponent_score, and
        // getResourceName turns that into the text shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
