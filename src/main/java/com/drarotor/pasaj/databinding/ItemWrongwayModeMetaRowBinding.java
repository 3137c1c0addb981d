/*
 * Binds the icon and text of the item_wrongway_mode_meta_row layout, whose root is a LinearLayout.
 * Both inflate overloads end in bind, which finds row_icon and then row_text and builds the
 * binding only if both exist. A missing view stops bind with a NullPointerException that names its
 * resource.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ItemWrongwayModeMetaRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView rowIcon;

    @NonNull
    public final TextView rowText;

    private ItemWrongwayModeMetaRowBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView rowIcon, @NonNull TextView rowText) {
        this.rootView = rootView;
        this.rowIcon = rowIcon;
        this.rowText = rowText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWrongwayModeMetaRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWrongwayModeMetaRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the row root itself because attachToRoot is false; a non-null parent only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.item_wrongway_mode_meta_row, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWrongwayModeMetaRowBinding bind(@NonNull View rowView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // row_icon is checked first, so if both views are missing only row_icon is reported.
        missingId: {
            id = R.id.row_icon;
            ImageView rowIcon = ViewBindings.findChildViewById(rowView, id);
            if (rowIcon == null) {
                break missingId;
            }

            id = R.id.row_text;
            TextView rowText = ViewBindings.findChildViewById(rowView, id);
            if (rowText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after both
            // lookups succeed.
            return new ItemWrongwayModeMetaRowBinding((LinearLayout) rowView, rowIcon, rowText);
        }
        // id still holds the failed id, turned into its package:type/name form for the message.
        String missingId = rowView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
