package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

/**
 * A view binding class for the binding of views in the timeline_footer_item.xml layout.
 */
public final class TimelineFooterItemBinding implements ViewBinding {

    /**
     * The root view of the timeline_footer_item.xml layout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The bottom_progress_bar view in the timeline_footer_item.xml layout.
     */
    @NonNull
    public final ProgressBar bottomProgressBar;
    /**
     * The error_connect_text_view view in the timeline_footer_item.xml layout.
     */
    @NonNull
    public final TextView errorConnectTextView;
    /**
     * The failed_footer_container view in the timeline_footer_item.xml layout.
     */
    @NonNull
    public final Group failedFooterContainer;
    /**
     * The failed_footer_layout view in the timeline_footer_item.xml layout.
     */
    @NonNull
    public final View failedFooterLayout;
    /**
     * The retry_bg view in the timeline_footer_item.xml layout.
     */
    @NonNull
    public final View retryBg;
    /**
     * The retry_icon view in the timeline_footer_item.xml layout.
     */
    @NonNull
    public final ImageView retryIcon;
    /**
     * The retry_separator view in the timeline_footer_item.xml layout.
     */
    @NonNull
    public final View retrySeparator;
    /**
     * The retry_text_view view in the timeline_footer_item.xml layout.
     */
    @NonNull
    public final TextView retryTextView;

    /**
     * Stores views already located by bind(), so every field is non-null once an instance exists.
     */
    private TimelineFooterItemBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ProgressBar bottomProgressBar,
                                      @NonNull TextView errorConnectTextView,
                                      @NonNull Group failedFooterContainer,
                                      @NonNull View failedFooterLayout, @NonNull View retryBg,
                                      @NonNull ImageView retryIcon, @NonNull View retrySeparator,
                                      @NonNull TextView retryTextView) {
        this.rootView = rootView;
        this.bottomProgressBar = bottomProgressBar;
        this.errorConnectTextView = errorConnectTextView;
        this.failedFooterContainer = failedFooterContainer;
        this.failedFooterLayout = failedFooterLayout;
        this.retryBg = retryBg;
        this.retryIcon = retryIcon;
        this.retrySeparator = retrySeparator;
        this.retryTextView = retryTextView;
    }

    /**
     * Returns the root ConstraintLayout that holds the footer views found in bind().
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds a new instance of TimelineFooterItemBinding.
     *
     * @param inflater the inflater to be used to inflate the view and create the TimelineFooterItemBinding instance.
     * @return A newly created and bound instance of TimelineFooterItemBinding.
     */
    @NonNull
    public static TimelineFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds a new instance of TimelineFooterItemBinding.
     *
     * @param inflater the inflater to be used to inflate the view and create the TimelineFooterItemBinding instance.
     * @param parent the parent to attach the newly inflated view to.
     * @param attachToParent whether the newly inflated item should be attached to the provided {@code parent}.
     * @return A newly created and bound instance of TimelineFooterItemBinding.
     */
    @NonNull
    public static TimelineFooterItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Always inflates with attachToParent false so that inflate returns the layout's own root
        // and not the parent. That root is what bind() expects. The parent, when given, still
        // supplies the layout params.
        View root = inflater.inflate(R.layout.timeline_footer_item, parent, false);
        // Attaches by hand after inflating. If attachToParent is true and parent is null, this
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a TimelineFooterItemBinding with an existing inflated layout resource (R.layout.timeline_footer_item).
     *
     * @param rootView the existing inflated view cast to the timeline_footer_item.xml layout.
     * @return A newly created and bound instance of TimelineFooterItemBinding.
     */
    @NonNull
    public static TimelineFooterItemBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup. When a lookup returns null, the break leaves
        // this set to the missing view's ID, so the error names exactly that view.
        int id;
        // Every required view must be found before the constructor runs. The first null lookup
        // breaks out to the error path below, and the remaining lookups are skipped.
        missingId: {
            id = R.id.bottom_progress_bar;
            // A view that exists under this ID but has a different type throws ClassCastException
            // here, not the missing-view error.
            ProgressBar bottomProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (bottomProgressBar == null) {
                break missingId;
            }

            id = R.id.error_connect_text_view;
            TextView errorConnectTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorConnectTextView == null) {
                break missingId;
            }

            // The Group is looked up like any child, so the layout must give it this ID even
            // though it draws nothing itself.
            id = R.id.failed_footer_container;
            Group failedFooterContainer = (Group) ViewBindings.findChildViewById(rootView, id);
            if (failedFooterContainer == null) {
                break missingId;
            }

            id = R.id.failed_footer_layout;
            View failedFooterLayout = ViewBindings.findChildViewById(rootView, id);
            if (failedFooterLayout == null) {
                break missingId;
            }

            id = R.id.retry_bg;
            View retryBg = ViewBindings.findChildViewById(rootView, id);
            if (retryBg == null) {
                break missingId;
            }

            id = R.id.retry_icon;
            ImageView retryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (retryIcon == null) {
                break missingId;
            }

            id = R.id.retry_separator;
            View retrySeparator = ViewBindings.findChildViewById(rootView, id);
            if (retrySeparator == null) {
                break missingId;
            }

            id = R.id.retry_text_view;
            TextView retryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (retryTextView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all children were found.
            return new TimelineFooterItemBinding((ConstraintLayout) rootView, bottomProgressBar,
                    errorConnectTextView, failedFooterContainer, failedFooterLayout, retryBg,
                    retryIcon, retrySeparator, retryTextView);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, not as a null return, so callers
        // never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
