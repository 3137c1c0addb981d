/*
 * Gives the inventory screen typed access to its views after inflating R.layout.fragment_inventory
 * or binding a view that already exists. bind walks the required ids in a fixed order and stops at
 * the first absent one with a NullPointerException naming it. Two entries, failed_network and
 * posting, are included sub-layouts: bind finds each one's root view and hands it to that layout's
 * own binding, so the result holds a HeaderProgressAndFailedCardLayoutBinding and a
 * SendingPostLayoutBinding. The root ConstraintLayout serves both as rootView and as the public
 * container field.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.parallax.ParallaxRecyclerView;
import com.drarotor.pasaj.view.recycler.speeddial.SpeedDialView;

public final class FragmentInventoryBinding implements ViewBinding {
    /**
     * Same object as container; bind passes the root for both.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final MaterialButton back;
    /**
     * Not a child lookup: this is the root view itself, so it can never be reported as missing.
     */
    @NonNull public final ConstraintLayout container;
    @NonNull public final MaterialButton delete;
    @NonNull public final Group deleteContainer;
    @NonNull public final ImageView deleteIcon;
    @NonNull public final MaterialButton edit;
    /**
     * Binding of the included failed_network layout, made by passing that include's root view to
     * its own bind.
     */
    @NonNull public final HeaderProgressAndFailedCardLayoutBinding failedNetwork;
    @NonNull public final View optionLine;
    @NonNull public final MaterialButton options;
    /**
     * Binding of the included posting layout, built the same way as failedNetwork.
     */
    @NonNull public final SendingPostLayoutBinding posting;
    @NonNull public final ParallaxRecyclerView recycler;
    @NonNull public final SpeedDialView speedDial;
    @NonNull public final Guideline statusBarGuide;
    @NonNull public final Toolbar toolbar;

    /**
     * Only bind calls this, after all lookups pass; container receives the same reference as
     * rootView.
     */
    private FragmentInventoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton back, @NonNull ConstraintLayout container,
            @NonNull MaterialButton delete, @NonNull Group deleteContainer,
            @NonNull ImageView deleteIcon, @NonNull MaterialButton edit,
            @NonNull HeaderProgressAndFailedCardLayoutBinding failedNetwork,
            @NonNull View optionLine, @NonNull MaterialButton options,
            @NonNull SendingPostLayoutBinding posting, @NonNull ParallaxRecyclerView recycler,
            @NonNull SpeedDialView speedDial, @NonNull Guideline statusBarGuide,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.back = back;
        this.container = container;
        this.delete = delete;
        this.deleteContainer = deleteContainer;
        this.deleteIcon = deleteIcon;
        this.edit = edit;
        this.failedNetwork = failedNetwork;
        this.optionLine = optionLine;
        this.options = options;
        this.posting = posting;
        this.recycler = recycler;
        this.speedDial = speedDial;
        this.statusBarGuide = statusBarGuide;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root ConstraintLayout, which is also exposed as container.
     */
    @Override
    @NonNull public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and stays unattached.
     */
    @NonNull public static FragmentInventoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInventoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params here; attaching happens in the next step when
        // requested.
        final View view = inflater.inflate(R.layout.fragment_inventory, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it
        // unchecked.
        if (attachToParent) {
          parent.addView(view);
        }
        // Binding runs after any attach; since lookups search below the root, attaching does not
        // change what is found.
        return bind(view);
    }

    /**
     * The view must be this layout's root and a ConstraintLayout; the cast runs right after back
     * is found, so a wrong root type throws ClassCastException before any later id is checked,
     * while a missing back is still reported first.
     */
    @NonNull
    public static FragmentInventoryBinding bind(@NonNull View view) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // Failure branches store an id and leave the block for the shared throw; success returns
        // from inside, so the code after the block only runs when a view is missing.
        missingId: {
            final MaterialButton back = ViewBindings.findChildViewById(view, R.id.back);
            if (back != null) {
                // The root itself becomes container, so this step has no lookup and no missing-id
                // branch.
                final ConstraintLayout container = (ConstraintLayout) view;
                final MaterialButton delete = ViewBindings.findChildViewById(view, R.id.delete);
                if (delete != null) {
                    final Group deleteContainer = ViewBindings.findChildViewById(view, R.id.delete_container);
                    if (deleteContainer != null) {
                        final ImageView deleteIcon = ViewBindings.findChildViewById(view, R.id.delete_icon);
                        if (deleteIcon != null) {
                            final MaterialButton edit = ViewBindings.findChildViewById(view, R.id.edit);
                            if (edit != null) {
                                // The include is fetched as a plain View by its id and bound only
                                // afterwards, so an absent include is reported as failed_network
                                // before any nested binding runs.
                                final View failedNetworkView = ViewBindings.findChildViewById(view, R.id.failed_network);
                                if (failedNetworkView != null) {
                                    // Nothing here catches exceptions from the nested bind; any it
                                    // throws passes straight to the caller.
                                    final HeaderProgressAndFailedCardLayoutBinding failedNetwork = HeaderProgressAndFailedCardLayoutBinding.bind(failedNetworkView);
                                    final View optionLine = ViewBindings.findChildViewById(view, R.id.option_line);
                                    if (optionLine != null) {
                                        final MaterialButton options = ViewBindings.findChildViewById(view, R.id.options);
                                        if (options != null) {
                                            // Same pattern as failed_network: find the include's
                                            // root first, then bind it.
                                            final View postingView = ViewBindings.findChildViewById(view, R.id.posting);
                                            if (postingView != null) {
                                                // Any exception from this nested bind also passes to
                                                // the caller unchanged.
                                                final SendingPostLayoutBinding posting = SendingPostLayoutBinding.bind(postingView);
                                                final ParallaxRecyclerView recycler = ViewBindings.findChildViewById(view, R.id.recycler);
                                                if (recycler != null) {
                                                    final SpeedDialView speedDial = ViewBindings.findChildViewById(view, R.id.speed_dial);
                                                    if (speedDial != null) {
                                                        final Guideline statusBarGuide = ViewBindings.findChildViewById(view, R.id.status_bar_guide);
                                                        if (statusBarGuide != null) {
                                                            final Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                                            if (toolbar != null) {
                                                                // container is passed twice, once as rootView and
                                                                // once as the public container field.
                                                                return new FragmentInventoryBinding(container, back, container, delete, deleteContainer, deleteIcon, edit, failedNetwork, optionLine, options, posting, recycler, speedDial, statusBarGuide, toolbar);
                                                            }
                                                            // Reached only when toolbar alone is missing, since
                                                            // each earlier failure sets id in its own else
                                                            // branch.
                                                            id = R.id.toolbar;
                                                        } else {
                                                            id = R.id.status_bar_guide;
                                                        }
                                                    } else {
                                                        id = R.id.speed_dial;
                                                    }
                                                } else {
                                                    id = R.id.recycler;
                                                }
                                            } else {
                                                id = R.id.posting;
                                            }
                                        } else {
                                            id = R.id.options;
                                        }
                                    } else {
                                        id = R.id.option_line;
                                    }
                                } else {
                                    id = R.id.failed_network;
                                }
                            } else {
                                id = R.id.edit;
                            }
                        } else {
                            id = R.id.delete_icon;
                        }
                    } else {
                        id = R.id.delete_container;
                    }
                } else {
                    id = R.id.delete;
                }
            } else {
                // back is checked first, so if it is absent the error names it even when later
                // views are missing too.
                id = R.id.back;
            }
            break missingId;
        }
        // getResourceName yields the package:type/entry form, so a missing speed dial is reported
        // with a name ending in id/speed_dial.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
