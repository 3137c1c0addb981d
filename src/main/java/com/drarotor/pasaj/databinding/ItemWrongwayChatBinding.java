/*
 * Holds typed references to the bubble, message and sender views of the item_wrongway_chat layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind, and a caller with an already
 * inflated view can call bind directly. bind looks up each child by id, stops at the first one
 * absent, and only then calls the private constructor, so every field of a returned binding is
 * non-null.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ItemWrongwayChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bubble;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView sender;

    private ItemWrongwayChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bubble,
            @NonNull TextView message, @NonNull TextView sender) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.message = message;
        this.sender = sender;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWrongwayChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWrongwayChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout's own root rather than the parent,
        // which is what bind needs; a non-null parent still supplies the layout params, and the
        // view is attached by hand below.
        View root = inflater.inflate(R.layout.item_wrongway_chat, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWrongwayChatBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.bubble;
            LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.sender;
            TextView sender = ViewBindings.findChildViewById(rootView, id);
            if (sender == null) {
                break missingId;
            }

            return new ItemWrongwayChatBinding((LinearLayout) rootView, bubble, message, sender);
        }
        // Reached only through a break, so id still holds the id that failed, and getResourceName
        // turns it into its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
