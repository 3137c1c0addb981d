/*
 * Wraps the invasion count dialog layout so callers get typed references to its rounded root,
 * castle list, progress indicator and two text views without repeated lookups. Callers either
 * inflate the layout through one of the inflate overloads, both of which end in bind, or pass an
 * already inflated root straight to bind. bind checks each required child in a fixed order and
 * stops at the first one that is absent, so a returned instance holds only non-null views.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;

public final class InvasionCountDialogBinding implements ViewBinding {
    @NonNull
    private final RoundedConstraintLayout rootView;

    @NonNull
    public final RoundedConstraintLayout container;

    @NonNull
    public final RecyclerView invasionCastleRecycler;

    @NonNull
    public final CircularProgressBar progress;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private InvasionCountDialogBinding(@NonNull RoundedConstraintLayout rootView,
            @NonNull RoundedConstraintLayout container,
            @NonNull RecyclerView invasionCastleRecycler, @NonNull CircularProgressBar progress,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.invasionCastleRecycler = invasionCastleRecycler;
        this.progress = progress;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InvasionCountDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached and its layout_ attributes are not
        // turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvasionCountDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; the parent only supplies layout params, and
        // attaching is done separately so that the inflated root, not the parent, is what gets
        // bound. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.invasion_count_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvasionCountDialogBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException rather than with the missing-view error.
        RoundedConstraintLayout container = (RoundedConstraintLayout) rootView;
        int id;
        // Each step stores the id before its lookup, so breaking out leaves id naming exactly the
        // view that was not found.
        missingId: {
            id = R.id.invasion_castle_recycler;
            RecyclerView invasionCastleRecycler = ViewBindings.findChildViewById(rootView, id);
            if (invasionCastleRecycler == null) {
                break missingId;
            }
            id = R.id.progress;
            CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new InvasionCountDialogBinding((RoundedConstraintLayout) rootView, container,
                    invasionCastleRecycler, progress, subtitle, title);
        }
        // getResourceName turns the numeric id into package:type/entry form; for example, a
        // missing progress view gives a message ending in id/progress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
