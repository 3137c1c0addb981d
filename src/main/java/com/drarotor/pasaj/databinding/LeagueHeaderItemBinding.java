/*
 * Binds the league_header_item layout, a ConstraintLayout root holding a league image, name and
 * hint, plus three prize texts each paired with a hint text. inflate creates the view tree and
 * passes its root to bind, which resolves the children in order and calls the private constructor
 * only once all are found. One field, leagueHeader, is not found by id but is the root itself, so
 * it and getRoot refer to the same view. A missing child makes bind throw a NullPointerException
 * naming its resource.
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

public final class LeagueHeaderItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView firstPrize;

    @NonNull
    public final TextView firstPrizeHint;

    /**
     * The same object as rootView, taken by casting the root rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout leagueHeader;

    @NonNull
    public final TextView leagueHint;

    @NonNull
    public final ImageView leagueImage;

    @NonNull
    public final TextView leagueName;

    @NonNull
    public final TextView secondPrize;

    @NonNull
    public final TextView secondPrizeHint;

    @NonNull
    public final TextView thirdPrize;

    @NonNull
    public final TextView thirdPrizeHint;

    private LeagueHeaderItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView firstPrize, @NonNull TextView firstPrizeHint,
            @NonNull ConstraintLayout leagueHeader, @NonNull TextView leagueHint,
            @NonNull ImageView leagueImage, @NonNull TextView leagueName,
            @NonNull TextView secondPrize, @NonNull TextView secondPrizeHint,
            @NonNull TextView thirdPrize, @NonNull TextView thirdPrizeHint) {
        this.rootView = rootView;
        this.firstPrize = firstPrize;
        this.firstPrizeHint = firstPrizeHint;
        this.leagueHeader = leagueHeader;
        this.leagueHint = leagueHint;
        this.leagueImage = leagueImage;
        this.leagueName = leagueName;
        this.secondPrize = secondPrize;
        this.secondPrizeHint = secondPrizeHint;
        this.thirdPrize = thirdPrize;
        this.thirdPrizeHint = thirdPrizeHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeagueHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeagueHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the header root itself, which bind casts,
        // rather than the parent.
        View root = inflater.inflate(R.layout.league_header_item, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeagueHeaderItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in this order and stop at the first missing view; with second_prize and
        // third_prize_hint both absent, only second_prize is named.
        missingId: {
            id = R.id.first_prize;
            TextView firstPrize = ViewBindings.findChildViewById(rootView, id);
            if (firstPrize == null) {
                break missingId;
            }

            id = R.id.first_prize_hint;
            TextView firstPrizeHint = ViewBindings.findChildViewById(rootView, id);
            if (firstPrizeHint == null) {
                break missingId;
            }

            // The root is cast here instead of searched for, so a root that is not a
            // ConstraintLayout fails with ClassCastException at this point, unless first_prize or
            // first_prize_hint was already missing, in which case the missing-view exception comes
            // first.
            ConstraintLayout leagueHeader = (ConstraintLayout) rootView;

            id = R.id.league_hint;
            TextView leagueHint = ViewBindings.findChildViewById(rootView, id);
            if (leagueHint == null) {
                break missingId;
            }

            id = R.id.league_image;
            ImageView leagueImage = ViewBindings.findChildViewById(rootView, id);
            if (leagueImage == null) {
                break missingId;
            }

            id = R.id.league_name;
            TextView leagueName = ViewBindings.findChildViewById(rootView, id);
            if (leagueName == null) {
                break missingId;
            }

            id = R.id.second_prize;
            TextView secondPrize = ViewBindings.findChildViewById(rootView, id);
            if (secondPrize == null) {
                break missingId;
            }

            id = R.id.second_prize_hint;
            TextView secondPrizeHint = ViewBindings.findChildViewById(rootView, id);
            if (secondPrizeHint == null) {
                break missingId;
            }

            id = R.id.third_prize;
            TextView thirdPrize = ViewBindings.findChildViewById(rootView, id);
            if (thirdPrize == null) {
                break missingId;
            }

            id = R.id.third_prize_hint;
            TextView thirdPrizeHint = ViewBindings.findChildViewById(rootView, id);
            if (thirdPrizeHint == null) {
                break missingId;
            }

            // The first argument and leagueHeader are the same view, so the binding holds the root
            // twice under two names.
            return new LeagueHeaderItemBinding((ConstraintLayout) rootView, firstPrize, firstPrizeHint, leagueHeader, leagueHint, leagueImage, leagueName, secondPrize, secondPrizeHint, thirdPrize, thirdPrizeHint);
        }
        // Only reachable through a break, so id is the id whose lookup failed, resolved by
        // getResourceName into its package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
