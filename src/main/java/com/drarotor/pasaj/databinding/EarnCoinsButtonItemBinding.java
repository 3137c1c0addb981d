/*
 * Wraps a layout whose root is a single MaterialButton and gives typed access to it. Both inflate
 * overloads end in bind, as does a direct call on an existing view, so rootView and button always
 * refer to the same instance.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class EarnCoinsButtonItemBinding implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;

    /**
     * Same object as rootView, because the layout has no children to look up.
     */
    @NonNull
    public final MaterialButton button;

    private EarnCoinsButtonItemBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static EarnCoinsButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EarnCoinsButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use the parent's layout params
        // while leaving the attach to the step below. That step calls addView, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.earn_coins_button_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarnCoinsButtonItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        MaterialButton button = (MaterialButton) rootView;

        return new EarnCoinsButtonItemBinding((MaterialButton) rootView, button);
    }
}
