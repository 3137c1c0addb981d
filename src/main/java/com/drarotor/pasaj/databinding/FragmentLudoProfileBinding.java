/*
 * Exposes the views of the fragment_ludo_profile layout as typed, non-null fields. The root is a
 * ConstraintLayout, and the layout also has an inner ConstraintLayout named main_container, a
 * NestedScrollView, two SingleTouchRecyclerViews, several MaterialButtons, Groups and plain
 * divider or shadow Views. Both inflate overloads end in bind. bind resolves each id in a fixed
 * order, wraps toolbar_progress in a HeaderProgressLayoutBinding, and passes everything to the
 * private constructor. The first absent id ends binding with a NullPointerException that carries
 * that id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

/**
 * No field is reassigned after construction, and construction happens only in bind once every
 * lookup has found its view.
 */
public final class FragmentLudoProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final ImageView avatarRing;

    @NonNull
    public final ImageButton backButton;

    /**
     * Typed as a plain View because only its presence and layout matter to the binding; no
     * widget-specific API is exposed.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final SingleTouchRecyclerView buttons;

    @NonNull
    public final MaterialTextView coins;

    @NonNull
    public final MaterialButton customization;

    @NonNull
    public final MaterialButton freeMatch;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so
     * that set can be shown or hidden in one call.
     */
    @NonNull
    public final Group freeMatchContainer;

    @NonNull
    public final TextView freeMatchLabel;

    @NonNull
    public final MaterialButton friendlyMatch;

    /**
     * A child ConstraintLayout found by id, distinct from rootView, which getRoot() returns
     * instead.
     */
    @NonNull
    public final ConstraintLayout mainContainer;

    @NonNull
    public final MaterialButton randomMatch;

    @NonNull
    public final SingleTouchRecyclerView requests;

    /**
     * Like freeMatchContainer, this Group acts on the views it references, not on children it
     * contains.
     */
    @NonNull
    public final Group requestsContainer;

    @NonNull
    public final View requestsSeparator;

    /**
     * A NestedScrollView, so content placed in it can scroll while nested scrolling works with
     * scrolling children.
     */
    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final ImageButton settings;

    /**
     * Invisible at runtime; it exists only as an anchor for positioning other views.
     */
    @NonNull
    public final Guideline statusBarGuide;

    /**
     * A binding object, not a View; its own fields reach the views inside the toolbar_progress
     * subtree.
     */
    @NonNull
    public final HeaderProgressLayoutBinding toolbarProgress;

    @NonNull
    public final View topShadow;

    private FragmentLudoProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView avatar, @NonNull ImageView avatarRing,
            @NonNull ImageButton backButton, @NonNull View bottomDivider,
            @NonNull SingleTouchRecyclerView buttons, @NonNull MaterialTextView coins,
            @NonNull MaterialButton customization, @NonNull MaterialButton freeMatch,
            @NonNull Group freeMatchContainer, @NonNull TextView freeMatchLabel,
            @NonNull MaterialButton friendlyMatch, @NonNull ConstraintLayout mainContainer,
            @NonNull MaterialButton randomMatch, @NonNull SingleTouchRecyclerView requests,
            @NonNull Group requestsContainer, @NonNull View requestsSeparator,
            @NonNull NestedScrollView scrollContainer, @NonNull ImageButton settings,
            @NonNull Guideline statusBarGuide, @NonNull HeaderProgressLayoutBinding toolbarProgress,
            @NonNull View topShadow) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarRing = avatarRing;
        this.backButton = backButton;
        this.bottomDivider = bottomDivider;
        this.buttons = buttons;
        this.coins = coins;
        this.customization = customization;
        this.freeMatch = freeMatch;
        this.freeMatchContainer = freeMatchContainer;
        this.freeMatchLabel = freeMatchLabel;
        this.friendlyMatch = friendlyMatch;
        this.mainContainer = mainContainer;
        this.randomMatch = randomMatch;
        this.requests = requests;
        this.requestsContainer = requestsContainer;
        this.requestsSeparator = requestsSeparator;
        this.scrollContainer = scrollContainer;
        this.settings = settings;
        this.statusBarGuide = statusBarGuide;
        this.toolbarProgress = toolbarProgress;
        this.topShadow = topShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLudoProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent leaves the root detached, and its layout_ attributes are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLudoProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here so that attaching stays under this method's control; parent
        // is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.fragment_ludo_profile, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing view throws while the root is already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static FragmentLudoProfileBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block to report its resource name.
        int id;
        // id is set before each lookup, so after a break it holds the first failing id in this
        // order. For example, if avatar_ring and top_shadow are both missing, only avatar_ring is
        // named.
        missingId: {
            id = R.id.avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_ring;
            ImageView avatarRing = ViewBindings.findChildViewById(rootView, id);
            if (avatarRing == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.buttons;
            SingleTouchRecyclerView buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }

            id = R.id.coins;
            MaterialTextView coins = ViewBindings.findChildViewById(rootView, id);
            if (coins == null) {
                break missingId;
            }

            id = R.id.customization;
            MaterialButton customization = ViewBindings.findChildViewById(rootView, id);
            if (customization == null) {
                break missingId;
            }

            id = R.id.free_match;
            MaterialButton freeMatch = ViewBindings.findChildViewById(rootView, id);
            if (freeMatch == null) {
                break missingId;
            }

            id = R.id.free_match_container;
            Group freeMatchContainer = ViewBindings.findChildViewById(rootView, id);
            if (freeMatchContainer == null) {
                break missingId;
            }

            id = R.id.free_match_label;
            TextView freeMatchLabel = ViewBindings.findChildViewById(rootView, id);
            if (freeMatchLabel == null) {
                break missingId;
            }

            id = R.id.friendly_match;
            MaterialButton friendlyMatch = ViewBindings.findChildViewById(rootView, id);
            if (friendlyMatch == null) {
                break missingId;
            }

            id = R.id.main_container;
            // main_container is searched for below the root and is not the root itself, so the
            // root cannot stand in for it.
            ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.random_match;
            MaterialButton randomMatch = ViewBindings.findChildViewById(rootView, id);
            if (randomMatch == null) {
                break missingId;
            }

            id = R.id.requests;
            SingleTouchRecyclerView requests = ViewBindings.findChildViewById(rootView, id);
            if (requests == null) {
                break missingId;
            }

            id = R.id.requests_container;
            Group requestsContainer = ViewBindings.findChildViewById(rootView, id);
            if (requestsContainer == null) {
                break missingId;
            }

            id = R.id.requests_separator;
            View requestsSeparator = ViewBindings.findChildViewById(rootView, id);
            if (requestsSeparator == null) {
                break missingId;
            }

            id = R.id.scroll_container;
            NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.settings;
            ImageButton settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.status_bar_guide;
            Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
            if (statusBarGuide == null) {
                break missingId;
            }

            id = R.id.toolbar_progress;
            // Found as a generic View and then handed to HeaderProgressLayoutBinding.bind, which
            // resolves that subtree's own children.
            View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
            if (toolbarProgress == null) {
                break missingId;
            }
            HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

            id = R.id.top_shadow;
            View topShadow = ViewBindings.findChildViewById(rootView, id);
            if (topShadow == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, so a root of another type throws
            // ClassCastException even after every lookup has succeeded.
            return new FragmentLudoProfileBinding((ConstraintLayout) rootView, avatar, avatarRing, backButton, bottomDivider, buttons, coins, customization, freeMatch, freeMatchContainer, freeMatchLabel, friendlyMatch, mainContainer, randomMatch, requests, requestsContainer, requestsSeparator, scrollContainer, settings, statusBarGuide, binding_toolbarProgress, topShadow);
        }
        // Converts the failing numeric id into its package:id/entry resource name for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported only by this exception; bind never returns null or a partial
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
