/*
 * Gives direct typed references to the views of the fragment_ludo_leaderboard layout, so callers
 * need no repeated id lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each required child by id in a fixed order, wraps the toolbar_progress subtree in
 * its own HeaderProgressLayoutBinding, and hands the results to the private constructor. The root
 * must be a ThemedSwipeRefreshLayout, and that one object serves as both getRoot() and
 * refreshLayout. If any required child is absent, binding stops with an exception that names that
 * id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

/**
 * Every field is final and is set only by the private constructor, which only bind calls after its
 * null checks, so a caller never sees a null view here.
 */
public final class FragmentLudoLeaderboardBinding implements ViewBinding {
    @NonNull
    private final ThemedSwipeRefreshLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final SingleTouchRecyclerView recycler;

    /**
     * The same object as rootView. bind casts the root itself rather than searching for a child,
     * so this is not a separate view inside the layout.
     */
    @NonNull
    public final ThemedSwipeRefreshLayout refreshLayout;

    @NonNull
    public final CircleImageView scrollDownAvatar;

    /**
     * A ConstraintLayout Group is not a parent of its views; it applies visibility changes to the
     * views it references all at once.
     */
    @NonNull
    public final Group scrollDownContainer;

    @NonNull
    public final MaterialButton scrollDownRank;

    @NonNull
    public final CircleImageView scrollUpAvatar;

    @NonNull
    public final Group scrollUpContainer;

    @NonNull
    public final MaterialButton scrollUpRank;

    @NonNull
    public final ImageButton selfScrollDown;

    @NonNull
    public final ImageButton selfScrollUp;

    @NonNull
    public final AppCompatImageButton share;

    /**
     * A ConstraintLayout Guideline is never drawn and only serves as an anchor that other views
     * are positioned against.
     */
    @NonNull
    public final Guideline statusBarGuide;

    @NonNull
    public final MaterialButton timer;

    /**
     * A nested binding rather than a view; it exposes the children found inside the
     * toolbar_progress subtree.
     */
    @NonNull
    public final HeaderProgressLayoutBinding toolbarProgress;

    @NonNull
    public final TextView toolbarTitle;

    private FragmentLudoLeaderboardBinding(@NonNull ThemedSwipeRefreshLayout rootView,
            @NonNull ImageButton backButton, @NonNull SingleTouchRecyclerView recycler,
            @NonNull ThemedSwipeRefreshLayout refreshLayout,
            @NonNull CircleImageView scrollDownAvatar, @NonNull Group scrollDownContainer,
            @NonNull MaterialButton scrollDownRank, @NonNull CircleImageView scrollUpAvatar,
            @NonNull Group scrollUpContainer, @NonNull MaterialButton scrollUpRank,
            @NonNull ImageButton selfScrollDown, @NonNull ImageButton selfScrollUp,
            @NonNull AppCompatImageButton share, @NonNull Guideline statusBarGuide,
            @NonNull MaterialButton timer, @NonNull HeaderProgressLayoutBinding toolbarProgress,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.scrollDownAvatar = scrollDownAvatar;
        this.scrollDownContainer = scrollDownContainer;
        this.scrollDownRank = scrollDownRank;
        this.scrollUpAvatar = scrollUpAvatar;
        this.scrollUpContainer = scrollUpContainer;
        this.scrollUpRank = scrollUpRank;
        this.selfScrollDown = selfScrollDown;
        this.selfScrollUp = selfScrollUp;
        this.share = share;
        this.statusBarGuide = statusBarGuide;
        this.timer = timer;
        this.toolbarProgress = toolbarProgress;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ThemedSwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLudoLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot resolve the root's layout_ attributes against a
        // container, and the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLudoLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always refused at this step, yet parent is still passed so the root gets
        // layout params suited to that parent type; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.fragment_ludo_leaderboard, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added, so a missing view throws while the root already
        // sits in parent.
        return bind(root);
    }

    @NonNull
    public static FragmentLudoLeaderboardBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block to report its resource name.
        int id;
        // id is assigned just before each lookup, so after a break it names the first view not
        // found. For example, with both back_button and recycler absent, only back_button is
        // reported, because it is checked first.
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

            // No lookup here; the root is cast. A root of any other type throws ClassCastException
            // at this point, after back_button and recycler have already been found.
            ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) rootView;

            id = R.id.scroll_down_avatar;
            CircleImageView scrollDownAvatar = ViewBindings.findChildViewById(rootView, id);
            if (scrollDownAvatar == null) {
                break missingId;
            }

            id = R.id.scroll_down_container;
            Group scrollDownContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollDownContainer == null) {
                break missingId;
            }

            id = R.id.scroll_down_rank;
            MaterialButton scrollDownRank = ViewBindings.findChildViewById(rootView, id);
            if (scrollDownRank == null) {
                break missingId;
            }

            id = R.id.scroll_up_avatar;
            CircleImageView scrollUpAvatar = ViewBindings.findChildViewById(rootView, id);
            if (scrollUpAvatar == null) {
                break missingId;
            }

            id = R.id.scroll_up_container;
            Group scrollUpContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollUpContainer == null) {
                break missingId;
            }

            id = R.id.scroll_up_rank;
            MaterialButton scrollUpRank = ViewBindings.findChildViewById(rootView, id);
            if (scrollUpRank == null) {
                break missingId;
            }

            id = R.id.self_scroll_down;
            ImageButton selfScrollDown = ViewBindings.findChildViewById(rootView, id);
            if (selfScrollDown == null) {
                break missingId;
            }

            id = R.id.self_scroll_up;
            ImageButton selfScrollUp = ViewBindings.findChildViewById(rootView, id);
            if (selfScrollUp == null) {
                break missingId;
            }

            id = R.id.share;
            AppCompatImageButton share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.status_bar_guide;
            Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
            if (statusBarGuide == null) {
                break missingId;
            }

            id = R.id.timer;
            MaterialButton timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            id = R.id.toolbar_progress;
            // Fetched as a plain View, since HeaderProgressLayoutBinding.bind is the step that
            // resolves the children inside this subtree.
            View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
            if (toolbarProgress == null) {
                break missingId;
            }
            HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument, so rootView and refreshLayout end
            // up as the same reference.
            return new FragmentLudoLeaderboardBinding((ThemedSwipeRefreshLayout) rootView, backButton, recycler, refreshLayout, scrollDownAvatar, scrollDownContainer, scrollDownRank, scrollUpAvatar, scrollUpContainer, scrollUpRank, selfScrollDown, selfScrollUp, share, statusBarGuide, timer, binding_toolbarProgress, toolbarTitle);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Absence is reported by throwing rather than by returning null, so each caller of bind or
        // inflate gets either a complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
