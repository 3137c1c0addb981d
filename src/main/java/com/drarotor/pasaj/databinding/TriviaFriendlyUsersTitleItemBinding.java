/*
 * Binds the trivia_friendly_users_title_item layout, whose root is itself a TextView. Both root
 * and title refer to that single view, so no child lookup is needed.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;

public final class TriviaFriendlyUsersTitleItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView title;

    private TriviaFriendlyUsersTitleItemBinding(@NonNull TextView rootView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TriviaFriendlyUsersTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent supplying layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TriviaFriendlyUsersTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.trivia_friendly_users_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TriviaFriendlyUsersTitleItemBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so this check turns a null argument into an
        // explicit NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The title is the root itself. A root that is not a TextView fails with
        // ClassCastException here.
        TextView title = (TextView) rootView;

        return new TriviaFriendlyUsersTitleItemBinding((TextView) rootView, title);
    }
}
