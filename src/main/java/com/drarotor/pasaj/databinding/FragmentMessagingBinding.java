/*
 * Wraps the inflated messaging screen layout and holds references to its toolbar parts, calls and
 * options buttons, sticker indicators, happy hour views, recycler and an included progress header.
 * bind walks a fixed list of child ids, casting the root itself to ConstraintLayout for the
 * container field, and stops with a NullPointerException naming the first id it cannot find. The
 * progress header is resolved to its own binding partway through the list, before the toolbar
 * title lookup. inflate inflates the layout, optionally adds it to a given parent by hand, and
 * then passes the new root to bind, so both entry points end in the same checks.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

/**
 * All seventeen view references are public and final and are assigned once by the private
 * constructor, which only bind calls.
 */
public final class FragmentMessagingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton callsButton;

    @NonNull
    public final ImageView callsUnseenIndicator;

    /**
     * Not a separate child: bind fills it with the root view itself, so container and getRoot
     * return the same object.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView happyHourIcon;

    /**
     * A ConstraintLayout Group is a view in the tree like the others, so it is found by id the
     * same way as the happy hour icon and texts.
     */
    @NonNull
    public final Group happyHourItems;

    @NonNull
    public final TextView happyHourSubtitle;

    @NonNull
    public final TextView happyHourTitle;

    @NonNull
    public final ImageButton moreStickersButton;

    @NonNull
    public final ImageView newStickersIcon;

    @NonNull
    public final ImageButton optionsButton;

    @NonNull
    public final SingleTouchRecyclerView recyclerView;

    @NonNull
    public final Guideline statusBarGuide;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView toolbarBg;

    @NonNull
    public final View toolbarBottomDivider;

    /**
     * Stores the include's binding, not its raw view, so the header's own children are reached
     * through this object.
     */
    @NonNull
    public final HeaderProgressLayoutBinding toolbarProgress;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Arguments follow the order bind resolves them in, with container and rootView receiving the
     * same root object.
     */
    private FragmentMessagingBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageButton callsButton,
        @NonNull ImageView callsUnseenIndicator,
        @NonNull ConstraintLayout container,
        @NonNull AppCompatImageView happyHourIcon,
        @NonNull Group happyHourItems,
        @NonNull TextView happyHourSubtitle, @NonNull TextView happyHourTitle,
        @NonNull ImageButton moreStickersButton,
        @NonNull ImageView newStickersIcon,
        @NonNull ImageButton optionsButton,
        @NonNull SingleTouchRecyclerView recyclerView,
        @NonNull Guideline statusBarGuide, @NonNull Toolbar toolbar,
        @NonNull ImageView toolbarBg, @NonNull View toolbarBottomDivider,
        @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle
    ) {
        this.rootView = rootView;
        this.callsButton = callsButton;
        this.callsUnseenIndicator = callsUnseenIndicator;
        this.container = container;
        this.happyHourIcon = happyHourIcon;
        this.happyHourItems = happyHourItems;
        this.happyHourSubtitle = happyHourSubtitle;
        this.happyHourTitle = happyHourTitle;
        this.moreStickersButton = moreStickersButton;
        this.newStickersIcon = newStickersIcon;
        this.optionsButton = optionsButton;
        this.recyclerView = recyclerView;
        this.statusBarGuide = statusBarGuide;
        this.toolbar = toolbar;
        this.toolbarBg = toolbarBg;
        this.toolbarBottomDivider = toolbarBottomDivider;
        this.toolbarProgress = toolbarProgress;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves views in a fixed order and reports only the first missing id, so fixing one missing
     * view can surface the next one on the following run.
     */
    @NonNull
    public static FragmentMessagingBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this labeled block with id left at the failing id; the lines
        // after the block build the error from it.
        missingId: {
            id = R.id.calls_button;
            ImageButton callsButton = ViewBindings.findChildViewById(rootView, id);
            if (callsButton == null) {
                break missingId;
            }

            id = R.id.calls_unseen_indicator;
            ImageView callsUnseenIndicator = ViewBindings.findChildViewById(rootView, id);
            if (callsUnseenIndicator == null) {
                break missingId;
            }

            // The cast happens here, after the two calls views are found, so a root that is not a
            // ConstraintLayout throws ClassCastException before the happy hour lookups run.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.happy_hour_icon;
            AppCompatImageView happyHourIcon = ViewBindings.findChildViewById(rootView, id);
            if (happyHourIcon == null) {
                break missingId;
            }

            id = R.id.happy_hour_items;
            Group happyHourItems = ViewBindings.findChildViewById(rootView, id);
            if (happyHourItems == null) {
                break missingId;
            }

            id = R.id.happy_hour_subtitle;
            TextView happyHourSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (happyHourSubtitle == null) {
                break missingId;
            }

            id = R.id.happy_hour_title;
            TextView happyHourTitle = ViewBindings.findChildViewById(rootView, id);
            if (happyHourTitle == null) {
                break missingId;
            }

            id = R.id.more_stickers_button;
            ImageButton moreStickersButton = ViewBindings.findChildViewById(rootView, id);
            if (moreStickersButton == null) {
                break missingId;
            }

            id = R.id.new_stickers_icon;
            ImageView newStickersIcon = ViewBindings.findChildViewById(rootView, id);
            if (newStickersIcon == null) {
                break missingId;
            }

            id = R.id.options_button;
            ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
            if (optionsButton == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.status_bar_guide;
            Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
            if (statusBarGuide == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_bg;
            ImageView toolbarBg = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBg == null) {
                break missingId;
            }

            id = R.id.toolbar_bottom_divider;
            View toolbarBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBottomDivider == null) {
                break missingId;
            }

            id = R.id.toolbar_progress;
            View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
            if (toolbarProgress == null) {
                break missingId;
            }
            // The header view is bound here, in the middle of the lookups, so the nested binding
            // exists before the title check and is then passed into the constructor.
            HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // rootView is cast again here; it already passed the same cast above, so this cannot
            // fail at this point.
            return new FragmentMessagingBinding((ConstraintLayout) rootView, callsButton,
                callsUnseenIndicator, container, happyHourIcon, happyHourItems,
                happyHourSubtitle, happyHourTitle, moreStickersButton, newStickersIcon,
                optionsButton, recyclerView, statusBarGuide, toolbar, toolbarBg,
                toolbarBottomDivider, binding_toolbarProgress, toolbarTitle);
        }
        // For example, a missing options button leaves id at R.id.options_button and the message
        // ends with its full name in package:id/options_button form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the new root gets no layout params from a parent and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentMessagingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMessagingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the layout root rather than the parent, while a
        // non-null parent still supplies layout params for it.
        View root = inflater.inflate(R.layout.fragment_messaging, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly
        // before binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
