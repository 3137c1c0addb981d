/*
 * Wraps the inflated ludo token customization layout and holds direct references to its back
 * button, recycler, status bar guideline, title text and an included progress header. A caller
 * gets an instance only through bind on an existing view tree or through inflate, which inflates
 * the layout and then calls bind. bind looks up each required child by id in a fixed order and
 * fails with a NullPointerException naming the first id it cannot find, so any instance it returns
 * has every field set.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

/**
 * Every field is final and set once in the private constructor, so the references stay fixed for
 * the life of the binding.
 */
public final class FragmentLudoTokenCustomizationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final SingleTouchRecyclerView recycler;

    @NonNull
    public final Guideline statusBarGuide;

    /**
     * Holds the binding for the included progress header rather than the raw included view, so
     * callers reach that header's children through it.
     */
    @NonNull
    public final HeaderProgressLayoutBinding toolbarProgress;

    @NonNull
    public final TextView toolbarTitle;

    private FragmentLudoTokenCustomizationBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageButton backButton,
        @NonNull SingleTouchRecyclerView recycler,
        @NonNull Guideline statusBarGuide,
        @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.recycler = recycler;
        this.statusBarGuide = statusBarGuide;
        this.toolbarProgress = toolbarProgress;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLudoTokenCustomizationBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that failed,
        // and the code after the block turns it into an error message.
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

            id = R.id.status_bar_guide;
            Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
            if (statusBarGuide == null) {
                break missingId;
            }

            id = R.id.toolbar_progress;
            View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
            if (toolbarProgress == null) {
                break missingId;
            }
            // The included view is wrapped with its own binding here, before the title lookup, so
            // the header's children are resolved under the header view.
            HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The cast needs rootView to be a ConstraintLayout, otherwise it throws
            // ClassCastException after all lookups have passed.
            return new FragmentLudoTokenCustomizationBinding((ConstraintLayout) rootView, backButton,
                recycler, statusBarGuide, binding_toolbarProgress, toolbarTitle);
        }
        // For example, if the recycler is missing, id is R.id.recycler and the message ends with
        // its full resource name in the package:id/recycler form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentLudoTokenCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent may be null only when attachToParent is false, because a true value calls addView
     * on the parent.
     */
    @NonNull
    public static FragmentLudoTokenCustomizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false with a non-null parent lets the inflater build layout params from the
        // parent while still returning the inflated layout itself, not the parent, so bind
        // receives the right root.
        View root = inflater.inflate(R.layout.fragment_ludo_token_customization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
