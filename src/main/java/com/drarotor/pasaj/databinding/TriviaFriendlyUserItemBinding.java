/*
 * Binds the trivia_friendly_user_item layout: a ConstraintLayout root plus five children,
 * including a plain View named clickableView and a divider. Both inflate overloads inflate the
 * layout and then call bind. bind resolves the children one at a time and throws on the first one
 * it cannot find, so a returned instance always has every field set.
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

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class TriviaFriendlyUserItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final View clickableView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView username;

    private TriviaFriendlyUserItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView avatar, @NonNull View clickableView, @NonNull View divider,
            @NonNull TextView name, @NonNull TextView username) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.clickableView = clickableView;
        this.divider = divider;
        this.name = name;
        this.username = username;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TriviaFriendlyUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TriviaFriendlyUserItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here means inflate never attaches the root itself. Attaching happens only through
        // addView when attachToParent is true.
        View root = inflater.inflate(R.layout.trivia_friendly_user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TriviaFriendlyUserItemBinding bind(@NonNull View rootView) {
        int id;
        // After a break, id still holds the ID whose lookup returned null. The code after the
        // block relies on that to report it.
        missingId: {
            id = R.id.avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.clickable_view;
            // Typed only as View, so any view class carrying this ID satisfies the lookup.
            View clickableView = ViewBindings.findChildViewById(rootView, id);
            if (clickableView == null) {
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

            id = R.id.username;
            TextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            // Construction is reached only when every lookup returned non-null. The
            // ConstraintLayout cast can still fail with ClassCastException for a different root
            // type.
            return new TriviaFriendlyUserItemBinding((ConstraintLayout) rootView, avatar,
                    clickableView, divider, name, username);
        }
        // If, say, username is missing, id is R.id.username and the exception message carries its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
