package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;

/**
 * A view binding class for the binding of views in the timeline_photo_post_item.xml layout.
 */
public final class TimelinePhotoPostItemBinding implements ViewBinding {

    /**
     * The root view of the timeline_photo_post_item.xml layout.
     */
    @NonNull
    private final ConstraintLayout rootView;


    /**
     * Holds only the root, because this binding exposes no child views.
     */
    private TimelinePhotoPostItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the root view passed to bind().
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds a new instance of TimelinePhotoPostItemBinding.
     *
     * @param inflater the inflater to be used to inflate the view and create the TimelinePhotoPostItemBinding instance.
     * @return A newly created and bound instance of TimelinePhotoPostItemBinding.
     */
    @NonNull
    public static TimelinePhotoPostItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds a new instance of TimelinePhotoPostItemBinding.
     *
     * @param inflater the inflater to be used to inflate the view and create the TimelinePhotoPostItemBinding instance.
     * @param parent the parent to attach the newly inflated view to.
     * @param attachToParent whether the newly inflated item should be attached to the provided {@code parent}.
     * @return A newly created and bound instance of TimelinePhotoPostItemBinding.
     */
    @NonNull
    public static TimelinePhotoPostItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflates with attachToParent false so that the returned view is this layout's root and
        // not the parent. It is attached by hand below when asked.
        View root = inflater.inflate(R.layout.timeline_photo_post_item, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a TimelinePhotoPostItemBinding with an existing inflated layout resource (R.layout.timeline_photo_post_item).
     *
     * @param rootView the existing inflated view cast to the timeline_photo_post_item.xml layout.
     * @return A newly created and bound instance of TimelinePhotoPostItemBinding.
     */
    @NonNull
    public static TimelinePhotoPostItemBinding bind(@NonNull View rootView) {
        // Checks for null explicitly, because there are no child lookups that would otherwise fail
        // on a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root that is not a ConstraintLayout throws ClassCastException.
        return new TimelinePhotoPostItemBinding((ConstraintLayout) rootView);
    }
}
