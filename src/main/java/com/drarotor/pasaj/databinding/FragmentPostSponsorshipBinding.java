/*
 * Connects the fragment_post_sponsorship layout to typed fields, so callers reach each of its
 * views without doing their own lookups. The two inflate methods build the view tree and pass it
 * to bind. bind finds every required view by ID in a fixed order, wraps the two toolbar progress
 * headers in their own bindings, and hands the results to the private constructor. The first
 * lookup that returns null stops bind and becomes a NullPointerException naming that ID, so an
 * instance exists only when every view was found. The fields are final and set once, so a binding
 * keeps the same views for its whole life.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;
import com.drarotor.pasaj.view.swiitch.ThemedSwitch;
import com.drarotor.pasaj.view.text.CoinsBalanceView;

/**
 * Holds one reference for each view with an ID in the layout. The root is exposed both as
 * container and through getRoot.
 */
public final class FragmentPostSponsorshipBinding implements ViewBinding {
    /**
     * This is the same object as the container field. It is kept private, so ViewBinding callers
     * reach it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backButton;

    /**
     * This is a ConstraintLayout Group, so setting its visibility applies to every view it
     * references. That lets the bounty views be shown or hidden with one call. The other Group
     * fields work the same way.
     */
    @NonNull
    public final Group bountyContainer;

    @NonNull
    public final TextView bountyDescription;

    /**
     * Typed as a plain View, so callers get only View methods here. bind requires no particular
     * subclass for this ID.
     */
    @NonNull
    public final View bountyLayout;

    @NonNull
    public final TextView bountyTitle;

    @NonNull
    public final ThemedSwitch bountyToggle;

    @NonNull
    public final CoinsBalanceView coins;

    @NonNull
    public final TextView coinsCount;

    @NonNull
    public final Group confirmContainer;

    @NonNull
    public final ImageView confirmIcon;

    @NonNull
    public final View confirmLayout;

    @NonNull
    public final TextView confirmText;

    /**
     * Not looked up by ID: bind casts the root view itself, so this field and getRoot return the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Group currentViewsContainer;

    @NonNull
    public final ProgressBar currentViewsProgress;

    @NonNull
    public final TextView currentViewsText;

    @NonNull
    public final TextView currentViewsTitle;

    @NonNull
    public final InteractiveClickingImageButton decreaseButton;

    @NonNull
    public final InteractiveClickingImageButton increaseButton;

    @NonNull
    public final NestedScrollView mainContainer;

    @NonNull
    public final TextView message;

    @NonNull
    public final Group newViewsContainer;

    @NonNull
    public final AppCompatTextView newViewsTitle;

    @NonNull
    public final ThemedSwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView remainingBountyCoins;

    @NonNull
    public final TextView sponsorshipDescriptionText;

    @NonNull
    public final ImageView sponsorshipHero;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View toolbarBottomDivider;

    /**
     * Holds a nested binding rather than a view. bind builds it by passing the view found under
     * R.id.toolbar_failed_progress to HeaderProgressFailedLayoutBinding.bind.
     */
    @NonNull
    public final HeaderProgressFailedLayoutBinding toolbarFailedProgress;

    /**
     * Also a nested binding, built by passing the view found under R.id.toolbar_progress to
     * HeaderProgressLayoutBinding.bind.
     */
    @NonNull
    public final HeaderProgressLayoutBinding toolbarProgress;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final AppCompatSeekBar viewsSeek;

    @NonNull
    public final AppCompatTextView viewsText;

    /**
     * Private, so bind is the only way to build an instance. It copies each argument into its
     * field unchanged and checks nothing, relying on bind having already rejected every null.
     */
    private FragmentPostSponsorshipBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton backButton, @NonNull Group bountyContainer,
            @NonNull TextView bountyDescription, @NonNull View bountyLayout,
            @NonNull TextView bountyTitle, @NonNull ThemedSwitch bountyToggle,
            @NonNull CoinsBalanceView coins, @NonNull TextView coinsCount,
            @NonNull Group confirmContainer, @NonNull ImageView confirmIcon,
            @NonNull View confirmLayout, @NonNull TextView confirmText,
            @NonNull ConstraintLayout container, @NonNull Group currentViewsContainer,
            @NonNull ProgressBar currentViewsProgress, @NonNull TextView currentViewsText,
            @NonNull TextView currentViewsTitle, @NonNull InteractiveClickingImageButton decreaseButton,
            @NonNull InteractiveClickingImageButton increaseButton,
            @NonNull NestedScrollView mainContainer, @NonNull TextView message,
            @NonNull Group newViewsContainer, @NonNull AppCompatTextView newViewsTitle,
            @NonNull ThemedSwipeRefreshLayout refreshLayout,
            @NonNull TextView remainingBountyCoins, @NonNull TextView sponsorshipDescriptionText,
            @NonNull ImageView sponsorshipHero, @NonNull Toolbar toolbar,
            @NonNull View toolbarBottomDivider,
            @NonNull HeaderProgressFailedLayoutBinding toolbarFailedProgress,
            @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle,
            @NonNull AppCompatSeekBar viewsSeek, @NonNull AppCompatTextView viewsText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bountyContainer = bountyContainer;
        this.bountyDescription = bountyDescription;
        this.bountyLayout = bountyLayout;
        this.bountyTitle = bountyTitle;
        this.bountyToggle = bountyToggle;
        this.coins = coins;
        this.coinsCount = coinsCount;
        this.confirmContainer = confirmContainer;
        this.confirmIcon = confirmIcon;
        this.confirmLayout = confirmLayout;
        this.confirmText = confirmText;
        this.container = container;
        this.currentViewsContainer = currentViewsContainer;
        this.currentViewsProgress = currentViewsProgress;
        this.currentViewsText = currentViewsText;
        this.currentViewsTitle = currentViewsTitle;
        this.decreaseButton = decreaseButton;
        this.increaseButton = increaseButton;
        this.mainContainer = mainContainer;
        this.message = message;
        this.newViewsContainer = newViewsContainer;
        this.newViewsTitle = newViewsTitle;
        this.refreshLayout = refreshLayout;
        this.remainingBountyCoins = remainingBountyCoins;
        this.sponsorshipDescriptionText = sponsorshipDescriptionText;
        this.sponsorshipHero = sponsorshipHero;
        this.toolbar = toolbar;
        this.toolbarBottomDivider = toolbarBottomDivider;
        this.toolbarFailedProgress = toolbarFailedProgress;
        this.toolbarProgress = toolbarProgress;
        this.toolbarTitle = toolbarTitle;
        this.viewsSeek = viewsSeek;
        this.viewsText = viewsText;
    }

    /**
     * Returns the root that was passed to bind, which is the same object as container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it.
     */
    @NonNull
    public static FragmentPostSponsorshipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPostSponsorshipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent is used only to build layout params
        // for the root. Attaching is done below, because inflating with attachToRoot true would
        // return the parent instead of the layout root, and bind needs the root itself.
        View root = inflater.inflate(R.layout.fragment_post_sponsorship, parent, false);
        // When attachToParent is true, parent must be non-null, or this call throws a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attach, so if a view is missing, the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    /**
     * Requires rootView to carry every ID below and to be a ConstraintLayout. Whichever check
     * fails first decides the outcome: a missing ID gives a NullPointerException, and a root of
     * another type gives a ClassCastException at the container cast.
     */
    @NonNull
    public static FragmentPostSponsorshipBinding bind(@NonNull View rootView) {
        // Always set to the ID about to be looked up, so after a break it names the view that was
        // not found.
        int id;
        // Leaving this block by break is the only way to reach the throw below; the success path
        // returns from inside the block.
        missingId: {
            id = R.id.back_button;
            // findChildViewById searches rootView's descendants and is generic in its return type.
            // A view of the wrong class under this ID therefore fails with a ClassCastException at
            // the assignment, not with a null.
            ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
            if (backButton == null) {
                // Skips every later lookup. For example, if back_button is missing, id still holds
                // R.id.back_button when the message is built.
                break missingId;
            }

            id = R.id.bounty_container;
            Group bountyContainer = ViewBindings.findChildViewById(rootView, R.id.bounty_container);
            if (bountyContainer == null) {
                break missingId;
            }

            id = R.id.bounty_description;
            TextView bountyDescription = ViewBindings.findChildViewById(rootView, R.id.bounty_description);
            if (bountyDescription == null) {
                break missingId;
            }

            id = R.id.bounty_layout;
            View bountyLayout = ViewBindings.findChildViewById(rootView, R.id.bounty_layout);
            if (bountyLayout == null) {
                break missingId;
            }

            id = R.id.bounty_title;
            TextView bountyTitle = ViewBindings.findChildViewById(rootView, R.id.bounty_title);
            if (bountyTitle == null) {
                break missingId;
            }

            id = R.id.bounty_toggle;
            ThemedSwitch bountyToggle = ViewBindings.findChildViewById(rootView, R.id.bounty_toggle);
            if (bountyToggle == null) {
                break missingId;
            }

            id = R.id.coins;
            CoinsBalanceView coins = ViewBindings.findChildViewById(rootView, R.id.coins);
            if (coins == null) {
                break missingId;
            }

            id = R.id.coins_count;
            TextView coinsCount = ViewBindings.findChildViewById(rootView, R.id.coins_count);
            if (coinsCount == null) {
                break missingId;
            }

            id = R.id.confirm_container;
            Group confirmContainer = ViewBindings.findChildViewById(rootView, R.id.confirm_container);
            if (confirmContainer == null) {
                break missingId;
            }

            id = R.id.confirm_icon;
            ImageView confirmIcon = ViewBindings.findChildViewById(rootView, R.id.confirm_icon);
            if (confirmIcon == null) {
                break missingId;
            }

            id = R.id.confirm_layout;
            View confirmLayout = ViewBindings.findChildViewById(rootView, R.id.confirm_layout);
            if (confirmLayout == null) {
                break missingId;
            }

            id = R.id.confirm_text;
            TextView confirmText = ViewBindings.findChildViewById(rootView, R.id.confirm_text);
            if (confirmText == null) {
                break missingId;
            }

            // The root itself serves as container, so there is no lookup or null check and id
            // keeps its previous value. A root of another type fails at this cast.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.current_views_container;
            Group currentViewsContainer = ViewBindings.findChildViewById(rootView, R.id.current_views_container);
            if (currentViewsContainer == null) {
                break missingId;
            }

            id = R.id.current_views_progress;
            ProgressBar currentViewsProgress = ViewBindings.findChildViewById(rootView, R.id.current_views_progress);
            if (currentViewsProgress == null) {
                break missingId;
            }

            id = R.id.current_views_text;
            TextView currentViewsText = ViewBindings.findChildViewById(rootView, R.id.current_views_text);
            if (currentViewsText == null) {
                break missingId;
            }

            id = R.id.current_views_title;
            TextView currentViewsTitle = ViewBindings.findChildViewById(rootView, R.id.current_views_title);
            if (currentViewsTitle == null) {
                break missingId;
            }

            id = R.id.decrease_button;
            InteractiveClickingImageButton decreaseButton = ViewBindings.findChildViewById(rootView, R.id.decrease_button);
            if (decreaseButton == null) {
                break missingId;
            }

            id = R.id.increase_button;
            InteractiveClickingImageButton increaseButton = ViewBindings.findChildViewById(rootView, R.id.increase_button);
            if (increaseButton == null) {
                break missingId;
            }

            id = R.id.main_container;
            NestedScrollView mainContainer = ViewBindings.findChildViewById(rootView, R.id.main_container);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
            if (message == null) {
                break missingId;
            }

            id = R.id.new_views_container;
            Group newViewsContainer = ViewBindings.findChildViewById(rootView, R.id.new_views_container);
            if (newViewsContainer == null) {
                break missingId;
            }

            id = R.id.new_views_title;
            AppCompatTextView newViewsTitle = ViewBindings.findChildViewById(rootView, R.id.new_views_title);
            if (newViewsTitle == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            ThemedSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.remaining_bounty_coins;
            TextView remainingBountyCoins = ViewBindings.findChildViewById(rootView, R.id.remaining_bounty_coins);
            if (remainingBountyCoins == null) {
                break missingId;
            }

            id = R.id.sponsorship_description_text;
            TextView sponsorshipDescriptionText = ViewBindings.findChildViewById(rootView, R.id.sponsorship_description_text);
            if (sponsorshipDescriptionText == null) {
                break missingId;
            }

            id = R.id.sponsorship_hero;
            ImageView sponsorshipHero = ViewBindings.findChildViewById(rootView, R.id.sponsorship_hero);
            if (sponsorshipHero == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_bottom_divider;
            View toolbarBottomDivider = ViewBindings.findChildViewById(rootView, R.id.toolbar_bottom_divider);
            if (toolbarBottomDivider == null) {
                break missingId;
            }

            id = R.id.toolbar_failed_progress;
            // Found as a plain View because the field stores a binding built from it, not the view
            // itself.
            View toolbarFailedProgress = ViewBindings.findChildViewById(rootView, R.id.toolbar_failed_progress);
            if (toolbarFailedProgress == null) {
                break missingId;
            }
            // Wraps the found view in its own binding before the next lookup. Only that wrapper
            // goes to the constructor.
            HeaderProgressFailedLayoutBinding binding_toolbarFailedProgress = HeaderProgressFailedLayoutBinding.bind(toolbarFailedProgress);

            id = R.id.toolbar_progress;
            View toolbarProgress = ViewBindings.findChildViewById(rootView, R.id.toolbar_progress);
            if (toolbarProgress == null) {
                break missingId;
            }
            // Follows the same pattern as the failed header: the found view is wrapped in a
            // HeaderProgressLayoutBinding and only the wrapper is kept.
            HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.views_seek;
            AppCompatSeekBar viewsSeek = ViewBindings.findChildViewById(rootView, R.id.views_seek);
            if (viewsSeek == null) {
                break missingId;
            }

            id = R.id.views_text;
            AppCompatTextView viewsText = ViewBindings.findChildViewById(rootView, R.id.views_text);
            if (viewsText == null) {
                break missingId;
            }

            // Reached only after every lookup succeeds. The root is passed twice, as rootView and
            // as container. The arguments are positional and many neighbours share a type, so they
            // must follow the constructor's order; a swap would still compile but bind the wrong
            // views.
            return new FragmentPostSponsorshipBinding((ConstraintLayout) rootView, backButton,
                    bountyContainer, bountyDescription, bountyLayout, bountyTitle, bountyToggle,
                    coins, coinsCount, confirmContainer, confirmIcon, confirmLayout, confirmText,
                    container, currentViewsContainer, currentViewsProgress, currentViewsText,
                    currentViewsTitle, decreaseButton, increaseButton, mainContainer, message,
                    newViewsContainer, newViewsTitle, refreshLayout, remainingBountyCoins,
                    sponsorshipDescriptionText, sponsorshipHero, toolbar, toolbarBottomDivider,
                    binding_toolbarFailedProgress, binding_toolbarProgress, toolbarTitle, viewsSeek,
                    viewsText);
        }
        // getResourceName gives the full name in package:type/entry form. For example, the name
        // ends in id/coins when R.id.coins was the first view missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning a partial binding guarantees that callers never see a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
