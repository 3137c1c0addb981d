/*
 * Holds typed references to the root and two children of the attack_hint_item layout, so callers
 * avoid repeated id lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves each child by id and either constructs the holder or throws, naming the first view it
 * did not find.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;

public final class AttackHintItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imgHint;

    @NonNull
    public final TextView tvCastleSubtitle;

    private AttackHintItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgHint,
            @NonNull TextView tvCastleSubtitle) {
        this.rootView = rootView;
        this.imgHint = imgHint;
        this.tvCastleSubtitle = tvCastleSubtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AttackHintItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttackHintItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the new view rather than the parent, while
        // a non-null parent still supplies its layout params. Attaching is then done by hand, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.attack_hint_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttackHintItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks past the return, so the lines after this block run only when a
        // child is missing, with id still holding that child's id.
        missingId: {
            id = R.id.img_hint;
            AppCompatImageView imgHint = ViewBindings.findChildViewById(rootView, id);
            if (imgHint == null) {
                break missingId;
            }

            id = R.id.tv_castle_subtitle;
            TextView tvCastleSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCastleSubtitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new AttackHintItemBinding((ConstraintLayout) rootView, imgHint, tvCastleSubtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
