/*
 * Binds the base_actions_dialog_layout tree, a LinearLayout root with a toolbar layout and a list,
 * to typed fields. inflate creates the tree and passes it to bind, which looks up the five
 * children in a fixed order. bind returns a holder only when all five are present; otherwise it
 * throws with the first missing view's resource name.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class BaseActionsDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final SingleTouchRecyclerView recycler;

    /**
     * Found by id among the root's descendants, so it is a separate object from rootView even
     * though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout toolbar;

    /**
     * Held as plain View, so any widget with this id satisfies the lookup.
     */
    @NonNull
    public final View toolbarSeparator;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Private; bind is the only caller and passes non-null values for every field.
     */
    private BaseActionsDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton backButton, @NonNull SingleTouchRecyclerView recycler,
            @NonNull LinearLayout toolbar, @NonNull View toolbarSeparator,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.toolbarSeparator = toolbarSeparator;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseActionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseActionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned value as the new root, which bind requires, while
        // parent, when given, still shapes its layout params. With attachToParent true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.base_actions_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseActionsDialogLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this block and skips the return, so id then names that
        // child; for example, it is R.id.toolbar when back_button and recycler exist but toolbar
        // does not.
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.recycler;
            SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.toolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_separator;
            View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSeparator == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new BaseActionsDialogLayoutBinding((LinearLayout) rootView, backButton, recycler,
                    toolbar, toolbarSeparator, toolbarTitle);
        }
        // getResourceName gives the qualified package:id/name text for the message rather than a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
