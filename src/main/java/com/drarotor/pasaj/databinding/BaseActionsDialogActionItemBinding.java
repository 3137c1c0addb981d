/*
 * Wraps one base_actions_dialog_action_item row, an InaccessibleLinearLayout holding an icon and a
 * text label, in typed fields. inflate builds the row and defers to bind, which fails with the
 * missing child's resource name if either view is absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.InaccessibleLinearLayout;

public final class BaseActionsDialogActionItemBinding implements ViewBinding {
    @NonNull
    private final InaccessibleLinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    /**
     * Reached only from bind, after both children have been found.
     */
    private BaseActionsDialogActionItemBinding(@NonNull InaccessibleLinearLayout rootView,
            @NonNull ImageView icon, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public InaccessibleLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseActionsDialogActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseActionsDialogActionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, bind receives the inflated row, not parent. parent then
        // only supplies layout params unless attachToParent asks for addView, which needs parent
        // non-null.
        View root = inflater.inflate(R.layout.base_actions_dialog_action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseActionsDialogActionItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // If icon is missing, the block exits with id still R.id.icon, so text is never searched
        // and only the icon is named.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not an InaccessibleLinearLayout.
            return new BaseActionsDialogActionItemBinding((InaccessibleLinearLayout) rootView, icon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
