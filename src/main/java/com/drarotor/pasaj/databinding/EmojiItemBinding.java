/*
 * Wraps a layout whose only view is a TextView, exposed as emoji. Both inflate overloads end in
 * bind, which casts the root and stores it twice, so rootView and emoji are one instance.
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

public final class EmojiItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView emoji;

    private EmojiItemBinding(@NonNull TextView rootView, @NonNull TextView emoji) {
        this.rootView = rootView;
        this.emoji = emoji;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false during inflation, so the parent only lends layout params. The check
        // below adds the view itself and requires parent to be non-null in that case.
        View root = inflater.inflate(R.layout.emoji_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmojiItemBinding bind(@NonNull View rootView) {
        // Fails with a NullPointerException carrying the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView emoji = (TextView) rootView;

        return new EmojiItemBinding((TextView) rootView, emoji);
    }
}
