/*
 * Binds the invasion list item layout, exposing its avatar, its state and management icons, and
 * text views for the name, state, management label, soldier count and timer. inflate builds the
 * view from the layout and hands it to bind, and bind can also be called on a root that a list
 * adapter already holds. Lookups run in a fixed order and stop at the first absent view. holder is
 * the root itself cast to ConstraintLayout, so getRoot and holder return the same object.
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
import com.drarotor.pasaj.view.image.CircleImageView;

public final class InvasionsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView attackerName;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final ConstraintLayout holder;

    @NonNull
    public final ImageView imgInvasionState;

    @NonNull
    public final ImageView imgManagement;

    /**
     * Typed as plain View, so bind only checks that something with this id exists, whatever its
     * class.
     */
    @NonNull
    public final View managementHolder;

    @NonNull
    public final TextView tvInvasionState;

    @NonNull
    public final TextView tvManagement;

    @NonNull
    public final TextView tvSoldiersCount;

    @NonNull
    public final TextView tvSoldiersTimer;

    private InvasionsItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView attackerName, @NonNull CircleImageView avatar,
            @NonNull ConstraintLayout holder, @NonNull ImageView imgInvasionState,
            @NonNull ImageView imgManagement, @NonNull View managementHolder,
            @NonNull TextView tvInvasionState, @NonNull TextView tvManagement,
            @NonNull TextView tvSoldiersCount, @NonNull TextView tvSoldiersTimer) {
        this.rootView = rootView;
        this.attackerName = attackerName;
        this.avatar = avatar;
        this.holder = holder;
        this.imgInvasionState = imgInvasionState;
        this.imgManagement = imgManagement;
        this.managementHolder = managementHolder;
        this.tvInvasionState = tvInvasionState;
        this.tvManagement = tvManagement;
        this.tvSoldiersCount = tvSoldiersCount;
        this.tvSoldiersTimer = tvSoldiersTimer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InvasionsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and no attachment; the root's layout_ attributes are
        // then not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvasionsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while still declining attachment lets the inflater build layout
        // params that suit that parent. A caller whose container adds the view itself, such as a
        // RecyclerView adapter, passes false here.
        View root = inflater.inflate(R.layout.invasions_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvasionsItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so that after a break it holds the id that came
        // back null; for example, if only tv_soldiers_timer is absent, eight lookups succeed and
        // the error names tv_soldiers_timer.
        missingId: {
            id = R.id.attacker_name;
            TextView attackerName = ViewBindings.findChildViewById(rootView, id);
            if (attackerName == null) {
                break missingId;
            }
            id = R.id.avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            // The cast sits between lookups, so a root that is not a ConstraintLayout is reported
            // only after the first two children are found.
            ConstraintLayout holder = (ConstraintLayout) rootView;
            id = R.id.img_invasion_state;
            ImageView imgInvasionState = ViewBindings.findChildViewById(rootView, id);
            if (imgInvasionState == null) {
                break missingId;
            }
            id = R.id.img_management;
            ImageView imgManagement = ViewBindings.findChildViewById(rootView, id);
            if (imgManagement == null) {
                break missingId;
            }
            id = R.id.management_holder;
            View managementHolder = ViewBindings.findChildViewById(rootView, id);
            if (managementHolder == null) {
                break missingId;
            }
            id = R.id.tv_invasion_state;
            TextView tvInvasionState = ViewBindings.findChildViewById(rootView, id);
            if (tvInvasionState == null) {
                break missingId;
            }
            id = R.id.tv_management;
            TextView tvManagement = ViewBindings.findChildViewById(rootView, id);
            if (tvManagement == null) {
                break missingId;
            }
            id = R.id.tv_soldiers_count;
            TextView tvSoldiersCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSoldiersCount == null) {
                break missingId;
            }
            id = R.id.tv_soldiers_timer;
            TextView tvSoldiersTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvSoldiersTimer == null) {
                break missingId;
            }
            return new InvasionsItemBinding((ConstraintLayout) rootView, attackerName, avatar,
                    holder, imgInvasionState, imgManagement, managementHolder, tvInvasionState,
                    tvManagement, tvSoldiersCount, tvSoldiersTimer);
        }
        // Reached only through a break; the resource name makes the exception point at the layout
        // entry that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
