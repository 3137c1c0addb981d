package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.image.InaccessibleImageView;
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView;

/**
 * A view binding class for the binding of views in the timeline_plain_post_layout.xml layout.
 */
public final class TimelinePlainPostLayoutBinding implements ViewBinding {

    /**
     * The root view of the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    private final View rootView;
    /**
     * The author_barrier view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final Barrier authorBarrier;
    /**
     * The author_layout view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final View authorLayout;
    /**
     * The avatar view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final CircleImageView avatar;
    /**
     * The bonus_container view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final CardView bonusContainer;
    /**
     * The bonus_icon view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final AppCompatImageView bonusIcon;
    /**
     * The bonus_indicator view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final ImageView bonusIndicator;
    /**
     * The bonus_layout view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final ConstraintLayout bonusLayout;
    /**
     * The bonus_message view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final TextView bonusMessage;
    /**
     * The bottom_barrier view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final Barrier bottomBarrier;
    /**
     * The caption view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final ClippingLinkableTextView caption;
    /**
     * The comment view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final ImageView comment;
    /**
     * The comments_count view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final TextView commentsCount;
    /**
     * The image view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final ImageView image;
    /**
     * The like view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final InaccessibleImageView like;
    /**
     * The liked_overlay view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final LottieAnimationView likedOverlay;
    /**
     * The likes_count view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final TextView likesCount;
    /**
     * The name view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final TextView name;
    /**
     * The options view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final InaccessibleImageView options;
    /**
     * The rank view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final TextView rank;
    /**
     * The sponsor view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final MaterialButton sponsor;
    /**
     * The time view in the timeline_plain_post_layout.xml layout.
     */
    @NonNull
    public final TextView time;

    /**
     * The root here is the parent the layout was inflated into, so it is typed only as View. It is
     * not a view owned by this layout.
     */
    private TimelinePlainPostLayoutBinding(@NonNull View rootView,
                                           @NonNull Barrier authorBarrier,
                                           @NonNull View authorLayout,
                                           @NonNull CircleImageView avatar,
                                           @NonNull CardView bonusContainer,
                                           @NonNull AppCompatImageView bonusIcon,
                                           @NonNull ImageView bonusIndicator,
                                           @NonNull ConstraintLayout bonusLayout,
                                           @NonNull TextView bonusMessage,
                                           @NonNull Barrier bottomBarrier,
                                           @NonNull ClippingLinkableTextView caption,
                                           @NonNull ImageView comment,
                                           @NonNull TextView commentsCount, @NonNull ImageView image,
                                           @NonNull InaccessibleImageView like,
                                           @NonNull LottieAnimationView likedOverlay,
                                           @NonNull TextView likesCount, @NonNull TextView name,
                                           @NonNull InaccessibleImageView options,
                                           @NonNull TextView rank, @NonNull MaterialButton sponsor,
                                           @NonNull TextView time) {
        this.rootView = rootView;
        this.authorBarrier = authorBarrier;
        this.authorLayout = authorLayout;
        this.avatar = avatar;
        this.bonusContainer = bonusContainer;
        this.bonusIcon = bonusIcon;
        this.bonusIndicator = bonusIndicator;
        this.bonusLayout = bonusLayout;
        this.bonusMessage = bonusMessage;
        this.bottomBarrier = bottomBarrier;
        this.caption = caption;
        this.comment = comment;
        this.commentsCount = commentsCount;
        this.image = image;
        this.like = like;
        this.likedOverlay = likedOverlay;
        this.likesCount = likesCount;
        this.name = name;
        this.options = options;
        this.rank = rank;
        this.sponsor = sponsor;
        this.time = time;
    }

    /**
     * Returns the parent passed to inflate() or the view passed to bind(), not a root of this
     * layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of TimelinePlainPostLayoutBinding.
     *
     * @param inflater the inflater to be used to inflate the view and create the TimelinePlainPostLayoutBinding instance.
     * @param parent the parent to attach the newly inflated view to.
     * @return A newly created and bound instance of TimelinePlainPostLayoutBinding.
     */
    @NonNull
    public static TimelinePlainPostLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Requires a parent, because this layout's views are added straight into it and have no
        // root of their own to return.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to the parent. Calling this twice
        // on one parent adds a second copy of every view.
        inflater.inflate(R.layout.timeline_plain_post_layout, parent);
        // Binds against the parent, because the inflated views now sit directly inside it. Any
        // view already in the parent with one of these IDs can be matched in place of the new one.
        return bind(parent);
    }

    /**
     * Binds a TimelinePlainPostLayoutBinding with an existing inflated layout resource (R.layout.timeline_plain_post_layout).
     *
     * @param rootView the existing inflated view cast to the timeline_plain_post_layout.xml layout.
     * @return A newly created and bound instance of TimelinePlainPostLayoutBinding.
     */
    @NonNull
    public static TimelinePlainPostLayoutBinding bind(@NonNull View rootView) {
        // Keeps the ID of the last lookup, so a break reports which view was missing.
        int id;
        // All 21 child views are required. The first null lookup jumps to the error below, and the
        // later lookups never run.
        missingId: {
            // Barriers are looked up like other children, so each must carry its ID in the layout.
            id = R.id.author_barrier;
            Barrier authorBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (authorBarrier == null) {
                break missingId;
            }

            id = R.id.author_layout;
            View authorLayout = ViewBindings.findChildViewById(rootView, id);
            if (authorLayout == null) {
                break missingId;
            }

            id = R.id.avatar;
            CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.bonus_container;
            CardView bonusContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (bonusContainer == null) {
                break missingId;
            }

            id = R.id.bonus_icon;
            AppCompatImageView bonusIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (bonusIcon == null) {
                break missingId;
            }

            id = R.id.bonus_indicator;
            ImageView bonusIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bonusIndicator == null) {
                break missingId;
            }

            id = R.id.bonus_layout;
            ConstraintLayout bonusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bonusLayout == null) {
                break missingId;
            }

            id = R.id.bonus_message;
            TextView bonusMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bonusMessage == null) {
                break missingId;
            }

            id = R.id.bottom_barrier;
            Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (bottomBarrier == null) {
                break missingId;
            }

            id = R.id.caption;
            // The cast fails with ClassCastException if the view under this ID is a plain TextView
            // rather than a ClippingLinkableTextView.
            ClippingLinkableTextView caption = (ClippingLinkableTextView) ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.comment;
            ImageView comment = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.comments_count;
            TextView commentsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentsCount == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.like;
            // The like and options views must be InaccessibleImageView instances. A plain
            // ImageView under either ID fails the cast, not the null check.
            InaccessibleImageView like = (InaccessibleImageView) ViewBindings.findChildViewById(rootView, id);
            if (like == null) {
                break missingId;
            }

            id = R.id.liked_overlay;
            // The liked_overlay view must be a LottieAnimationView, or this cast throws.
            LottieAnimationView likedOverlay = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (likedOverlay == null) {
                break missingId;
            }

            id = R.id.likes_count;
            TextView likesCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (likesCount == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.options;
            InaccessibleImageView options = (InaccessibleImageView) ViewBindings.findChildViewById(rootView, id);
            if (options == null) {
                break missingId;
            }

            id = R.id.rank;
            TextView rank = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break missingId;
            }

            id = R.id.sponsor;
            MaterialButton sponsor = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (sponsor == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The rootView is stored without a cast, so any View works as the root as long as all
            // children are found.
            return new TimelinePlainPostLayoutBinding(rootView, authorBarrier, authorLayout, avatar,
                    bonusContainer, bonusIcon, bonusIndicator, bonusLayout, bonusMessage,
                    bottomBarrier, caption, comment, commentsCount, image, like, likedOverlay,
                    likesCount, name, options, rank, sponsor, time);
        }
        // Reached only when a lookup returned null. The numeric ID is turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is raised as a NullPointerException, so callers never get a partially
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
