/*
 * Wraps an inflated fragment_castle_invasions layout, whose root is a ThemedSwipeRefreshLayout,
 * and exposes its required child views as typed final fields. Both inflate overloads end in bind.
 * bind looks up each child id in a fixed order and calls the private constructor only when every
 * lookup succeeded, so any instance holds all eleven references. The first id that cannot be found
 * stops binding with a NullPointerException naming that id's resource.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;

public final class FragmentCastleInvasionsBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind stores the same object in
     * refreshLayout as well.
     */
    @NonNull
    private final ThemedSwipeRefreshLayout rootView;

    @NonNull
    public final TextView back;

    @NonNull
    public final ImageView imgNoInvasions;

    @NonNull
    public final TextView invasionsHint;

    @NonNull
    public final Group noInvasions;

    @NonNull
    public final CircularProgressBar progress;

    @NonNull
    public final RecyclerView recyclerInvasions;

    /**
     * Not looked up by id: bind fills it by casting the root view itself, so this field and
     * getRoot return the same instance.
     */
    @NonNull
    public final ThemedSwipeRefreshLayout refreshLayout;

    @NonNull
    public final Guideline statusBarGuide;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final TextView tvNoInvasions;

    private FragmentCastleInvasionsBinding(@NonNull ThemedSwipeRefreshLayout rootView,
            @NonNull TextView back, @NonNull ImageView imgNoInvasions,
            @NonNull TextView invasionsHint, @NonNull Group noInvasions,
            @NonNull CircularProgressBar progress, @NonNull RecyclerView recyclerInvasions,
            @NonNull ThemedSwipeRefreshLayout refreshLayout, @NonNull Guideline statusBarGuide,
            @NonNull ConstraintLayout topBar, @NonNull TextView tvNoInvasions) {
        this.rootView = rootView;
        this.back = back;
        this.imgNoInvasions = imgNoInvasions;
        this.invasionsHint = invasionsHint;
        this.noInvasions = noInvasions;
        this.progress = progress;
        this.recyclerInvasions = recyclerInvasions;
        this.refreshLayout = refreshLayout;
        this.statusBarGuide = statusBarGuide;
        this.topBar = topBar;
        this.tvNoInvasions = tvNoInvasions;
    }

    @Override
    @NonNull
    public ThemedSwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCastleInvasionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is attached nowhere and gets no layout params
        // derived from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCastleInvasionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below. Passing
        // parent still lets the inflater create layout params suited to that container for the
        // root.
        View root = inflater.inflate(R.layout.fragment_castle_invasions, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCastleInvasionsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break out of the labeled block it still
        // holds the id that failed, and the code after the block turns that id into the error
        // message.
        int id;
        // Each failed lookup breaks past the return to the throw below, so reaching the
        // constructor call means every required child was found.
        missingId: {
            id = R.id.back;
            TextView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.img_no_invasions;
            ImageView imgNoInvasions = ViewBindings.findChildViewById(rootView, id);
            if (imgNoInvasions == null) {
                break missingId;
            }

            id = R.id.invasions_hint;
            TextView invasionsHint = ViewBindings.findChildViewById(rootView, id);
            if (invasionsHint == null) {
                break missingId;
            }

            id = R.id.no_invasions;
            Group noInvasions = ViewBindings.findChildViewById(rootView, id);
            if (noInvasions == null) {
                break missingId;
            }

            id = R.id.progress;
            CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.recycler_invasions;
            RecyclerView recyclerInvasions = ViewBindings.findChildViewById(rootView, id);
            if (recyclerInvasions == null) {
                break missingId;
            }

            // This cast runs only after the six earlier lookups succeeded. A root that is not a
            // ThemedSwipeRefreshLayout fails here with ClassCastException rather than with the
            // missing-view error.
            ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) rootView;

            id = R.id.status_bar_guide;
            Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
            if (statusBarGuide == null) {
                break missingId;
            }

            id = R.id.top_bar;
            ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_no_invasions;
            TextView tvNoInvasions = ViewBindings.findChildViewById(rootView, id);
            if (tvNoInvasions == null) {
                break missingId;
            }

            return new FragmentCastleInvasionsBinding((ThemedSwipeRefreshLayout) rootView, back, imgNoInvasions, invasionsHint, noInvasions, progress, recyclerInvasions, refreshLayout, statusBarGuide, topBar, tvNoInvasions);
        }
        // getResourceName returns the full package:type/entry form, so a missing invasions_hint is
        // reported as a name ending in ":id/invasions_hint". Lookups run in the order above, so
        // only the first absent id is named even when several are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
