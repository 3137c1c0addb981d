/*
 * Wraps a layout whose root is a single TextView, exposed as description. Both inflate overloads
 * end in bind, which casts the root and stores it in both fields, so rootView and description are
 * one instance.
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

public final class EarnCoinsDescriptionItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView description;

    private EarnCoinsDescriptionItemBinding(@NonNull TextView rootView, @NonNull TextView description) {
        this.rootView = rootView;
        this.description = description;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static EarnCoinsDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EarnCoinsDescriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and adding to it happens separately.
        // attachToParent true with a null parent therefore fails at addView.
        View root = inflater.inflate(R.layout.earn_coins_description_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarnCoinsDescriptionItemBinding bind(@NonNull View rootView) {
        // This explicit null check throws a NullPointerException naming the argument before the
        // cast below can run.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView description = (TextView) rootView;

        return new EarnCoinsDescriptionItemBinding((TextView) rootView, description);
    }
}
