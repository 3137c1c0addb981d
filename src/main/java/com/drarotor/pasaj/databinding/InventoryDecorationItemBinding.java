/*
 * Binds the decoration inventory item layout: a ConstraintLayout root holding an icon and a select
 * button. inflate creates the view and passes it to bind, which casts the root first and then
 * requires both children, so a returned binding never holds a null view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class InventoryDecorationItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView decorationIcon;

    @NonNull
    public final MaterialButton selectButton;

    private InventoryDecorationItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView decorationIcon,
            @NonNull MaterialButton selectButton) {
        this.rootView = rootView;
        this.container = container;
        this.decorationIcon = decorationIcon;
        this.selectButton = selectButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InventoryDecorationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent drops the root's layout_ attributes, so whoever adds the view
        // must supply its layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InventoryDecorationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.inventory_decoration_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InventoryDecorationItemBinding bind(@NonNull View rootView) {
        // Casting before the lookup block means a wrong root type fails with ClassCastException
        // before any id is checked.
        ConstraintLayout container = (ConstraintLayout) rootView;
        int id;
        missingId: {
            id = R.id.decoration_icon;
            ImageView decorationIcon = ViewBindings.findChildViewById(rootView, id);
            if (decorationIcon == null) {
                break missingId;
            }
            // This is checked after decoration_icon, so if both are absent the error names
            // decoration_icon.
            id = R.id.select_button;
            MaterialButton selectButton = ViewBindings.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }
            return new InventoryDecorationItemBinding((ConstraintLayout) rootView, container,
                    decorationIcon, selectButton);
        }
        // Converts the failing id into its resource name, in package:type/entry form, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
