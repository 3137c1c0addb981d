/*
 * Binds the inventory header layout: an avatar with a progress ring, a cover image with overlay
 * and guideline, the bio, name and level, a decoration image, an items list, and two included
 * sub-layouts wrapped in their own bindings. bind resolves seventeen children in a fixed order and
 * stops at the first missing one. For each included layout it first finds the layout's root by id
 * and then delegates to the nested binding's bind, so those nested checks run in the middle of
 * this one. Both inflate overloads end in bind, and getRoot returns the header's ConstraintLayout.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView;

public final class InventoryHeaderItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final CircularProgressBar avatarProgress;

    @NonNull
    public final ImageView avatarRing;

    @NonNull
    public final ClippingLinkableTextView bio;

    @NonNull
    public final ImageView cover;

    /**
     * A Guideline is a ConstraintLayout helper view; it draws nothing, but bind still requires a
     * child with this id.
     */
    @NonNull
    public final Guideline coverBottomGuide;

    @NonNull
    public final View coverOverlay;

    /**
     * Typed as plain View, like coverOverlay, levelBottom and startMargin, so only the presence of
     * the id is checked, not its class.
     */
    @NonNull
    public final View helper;

    @NonNull
    public final ImageView imageDecoration;

    @NonNull
    public final RecyclerView itemsRecycler;

    @NonNull
    public final TextView level;

    @NonNull
    public final View levelBottom;

    /**
     * Layer is also a ConstraintLayout helper view and must be present as a child with id
     * level_container.
     */
    @NonNull
    public final Layer levelContainer;

    @NonNull
    public final TextView name;

    /**
     * This holds a binding, not a view: the included layout's own views are reached through it,
     * and its root through its getRoot.
     */
    @NonNull
    public final HeaderProgressAndFailedCardLayoutBinding progressLayout;

    @NonNull
    public final View startMargin;

    /**
     * Likewise a nested binding, wrapping the included tab switch layout rather than exposing it
     * as a view.
     */
    @NonNull
    public final InventoryTabSwitchBinding tabSwitch;

    private InventoryHeaderItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView avatar, @NonNull CircularProgressBar avatarProgress,
            @NonNull ImageView avatarRing, @NonNull ClippingLinkableTextView bio,
            @NonNull ImageView cover, @NonNull Guideline coverBottomGuide,
            @NonNull View coverOverlay, @NonNull View helper, @NonNull ImageView imageDecoration,
            @NonNull RecyclerView itemsRecycler, @NonNull TextView level, @NonNull View levelBottom,
            @NonNull Layer levelContainer, @NonNull TextView name,
            @NonNull HeaderProgressAndFailedCardLayoutBinding progressLayout,
            @NonNull View startMargin, @NonNull InventoryTabSwitchBinding tabSwitch) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarProgress = avatarProgress;
        this.avatarRing = avatarRing;
        this.bio = bio;
        this.cover = cover;
        this.coverBottomGuide = coverBottomGuide;
        this.coverOverlay = coverOverlay;
        this.helper = helper;
        this.imageDecoration = imageDecoration;
        this.itemsRecycler = itemsRecycler;
        this.level = level;
        this.levelBottom = levelBottom;
        this.levelContainer = levelContainer;
        this.name = name;
        this.progressLayout = progressLayout;
        this.startMargin = startMargin;
        this.tabSwitch = tabSwitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InventoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InventoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach; attachment happens through addView afterwards,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.inventory_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InventoryHeaderItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each of the seventeen lookups so that, after a break, it names the
        // first child that came back null.
        missingId: {
            id = R.id.avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.avatar_progress;
            CircularProgressBar avatarProgress = ViewBindings.findChildViewById(rootView, id);
            if (avatarProgress == null) {
                break missingId;
            }
            id = R.id.avatar_ring;
            ImageView avatarRing = ViewBindings.findChildViewById(rootView, id);
            if (avatarRing == null) {
                break missingId;
            }
            id = R.id.bio;
            // ClippingLinkableTextView is a custom class; if the layout declares a different class
            // under bio, the assignment throws ClassCastException.
            ClippingLinkableTextView bio = ViewBindings.findChildViewById(rootView, id);
            if (bio == null) {
                break missingId;
            }
            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }
            id = R.id.cover_bottom_guide;
            Guideline coverBottomGuide = ViewBindings.findChildViewById(rootView, id);
            if (coverBottomGuide == null) {
                break missingId;
            }
            id = R.id.cover_overlay;
            View coverOverlay = ViewBindings.findChildViewById(rootView, id);
            if (coverOverlay == null) {
                break missingId;
            }
            id = R.id.helper;
            View helper = ViewBindings.findChildViewById(rootView, id);
            if (helper == null) {
                break missingId;
            }
            id = R.id.image_decoration;
            ImageView imageDecoration = ViewBindings.findChildViewById(rootView, id);
            if (imageDecoration == null) {
                break missingId;
            }
            id = R.id.items_recycler;
            RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (itemsRecycler == null) {
                break missingId;
            }
            id = R.id.level;
            TextView level = ViewBindings.findChildViewById(rootView, id);
            if (level == null) {
                break missingId;
            }
            id = R.id.level_bottom;
            View levelBottom = ViewBindings.findChildViewById(rootView, id);
            if (levelBottom == null) {
                break missingId;
            }
            id = R.id.level_container;
            Layer levelContainer = ViewBindings.findChildViewById(rootView, id);
            if (levelContainer == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.progress_layout;
            // Looked up as a plain View because this id marks the root of the included layout; the
            // nested binding is built from it on the next line.
            View progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            // The nested bind runs before start_margin and tab_switch are checked, so if it
            // throws, that happens ahead of any check on those later ids here.
            HeaderProgressAndFailedCardLayoutBinding binding_progressLayout = HeaderProgressAndFailedCardLayoutBinding.bind(progressLayout);
            id = R.id.start_margin;
            View startMargin = ViewBindings.findChildViewById(rootView, id);
            if (startMargin == null) {
                break missingId;
            }
            id = R.id.tab_switch;
            View tabSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tabSwitch == null) {
                break missingId;
            }
            // This is the last step before construction: the header binding is returned only when
            // both nested bindings have been built.
            InventoryTabSwitchBinding binding_tabSwitch = InventoryTabSwitchBinding.bind(tabSwitch);
            return new InventoryHeaderItemBinding((ConstraintLayout) rootView, avatar, avatarProgress, avatarRing, bio, cover, coverBottomGuide, coverOverlay, helper, imageDecoration, itemsRecycler, level, levelBottom, levelContainer, name, binding_progressLayout, startMargin, binding_tabSwitch);
        }
        // Reached only through a break, with id holding whichever lookup returned null first; for
        // example, a layout lacking only level_bottom gets past the first eleven checks and yields
        // a message naming level_bottom.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
