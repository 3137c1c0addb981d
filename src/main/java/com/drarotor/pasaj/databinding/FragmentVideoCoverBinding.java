/*
 * Holds typed references to the views of the fragment_video_cover layout, whose root is a
 * RelativeLayout. Callers get an instance from either inflate overload or from bind. Each inflate
 * overload turns the layout resource into a view tree and hands its root to bind. bind looks up
 * every required child by id in a fixed order, then either builds the binding or throws, naming
 * the first id it could not find. Every reference is final and set once in the private
 * constructor, so one binding always points into one view tree.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.content.edit.video.cover.view.VideoSeekBarView;
import com.drarotor.pasaj.content.edit.video.trim.view.VideoTimelineView;

/**
 * Implements ViewBinding so that code which only knows the interface can still reach the root view
 * through getRoot.
 */
public final class FragmentVideoCoverBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; its type is RelativeLayout because bind casts the
     * root view to that type before constructing the binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout actionsContainer;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout cancelContainer;

    @NonNull
    public final ImageView cancelIcon;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final LinearLayout confirmContainer;

    @NonNull
    public final ImageView confirmIcon;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout coverContainer;

    @NonNull
    public final TextView coverLabel;

    @NonNull
    public final TextView coverText;

    /**
     * A RelativeLayout found among the root's descendants by its own id, so it is a separate view
     * from rootView even though both have the same type.
     */
    @NonNull
    public final RelativeLayout mainContainer;

    /**
     * Typed as the app's own VideoSeekBarView, so the XML element with this id must create that
     * class or a subclass; otherwise the lookup in bind fails with a ClassCastException rather
     * than the missing-view error.
     */
    @NonNull
    public final VideoSeekBarView seekBar;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final FrameLayout trimContainer;

    @NonNull
    public final FrameLayout videoContainer;

    /**
     * Same type rule as seekBar, here for VideoTimelineView.
     */
    @NonNull
    public final VideoTimelineView videoTimeline;

    @NonNull
    public final VideoView videoView;

    private FragmentVideoCoverBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout actionsContainer, @NonNull ImageButton backButton,
            @NonNull LinearLayout bottomLayout, @NonNull LinearLayout cancelContainer,
            @NonNull ImageView cancelIcon, @NonNull TextView cancelText,
            @NonNull LinearLayout confirmContainer, @NonNull ImageView confirmIcon,
            @NonNull TextView confirmText, @NonNull LinearLayout container,
            @NonNull LinearLayout coverContainer, @NonNull TextView coverLabel,
            @NonNull TextView coverText, @NonNull RelativeLayout mainContainer,
            @NonNull VideoSeekBarView seekBar, @NonNull TextView title,
            @NonNull LinearLayout toolbar, @NonNull TextView toolbarTitle,
            @NonNull FrameLayout trimContainer, @NonNull FrameLayout videoContainer,
            @NonNull VideoTimelineView videoTimeline, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.actionsContainer = actionsContainer;
        this.backButton = backButton;
        this.bottomLayout = bottomLayout;
        this.cancelContainer = cancelContainer;
        this.cancelIcon = cancelIcon;
        this.cancelText = cancelText;
        this.confirmContainer = confirmContainer;
        this.confirmIcon = confirmIcon;
        this.confirmText = confirmText;
        this.container = container;
        this.coverContainer = coverContainer;
        this.coverLabel = coverLabel;
        this.coverText = coverText;
        this.mainContainer = mainContainer;
        this.seekBar = seekBar;
        this.title = title;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.trimContainer = trimContainer;
        this.videoContainer = videoContainer;
        this.videoTimeline = videoTimeline;
        this.videoView = videoView;
    }

    /**
     * Returns the exact view passed to bind, so it is the layout root and not the parent given to
     * inflate.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater cannot build layout params for the root, so the layout_
     * attributes on the root XML element are dropped until some container assigns params.
     */
    @NonNull
    public static FragmentVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself. With true
        // it would return parent, and bind would then search from parent and cast parent to
        // RelativeLayout. Passing parent still lets the root get layout params suited to that
        // parent, and attaching is then done by hand just below.
        View root = inflater.inflate(R.layout.fragment_video_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of this layout. If a lookup fails, the throw happens before any
     * cast of rootView. If all lookups succeed, a root that is not a RelativeLayout fails at the
     * cast in the return with a ClassCastException.
     */
    @NonNull
    public static FragmentVideoCoverBinding bind(@NonNull View rootView) {
        // Set just before each lookup so that, after a break, it still holds the id that came back
        // null.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return, and control
        // falls through to the throw below. For example, if cover_label is absent, the lookups
        // through cover_container succeed, id becomes R.id.cover_label, its lookup yields null,
        // and the error message names cover_label.
        missingId: {
            id = R.id.actions_container;
            // findChildViewById is generic in its return type, so the type here comes from the
            // variable. A view that has this id but a different class throws ClassCastException at
            // the assignment instead of breaking out.
            LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionsContainer == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.cancel_container;
            LinearLayout cancelContainer = ViewBindings.findChildViewById(rootView, id);
            if (cancelContainer == null) {
                break missingId;
            }

            id = R.id.cancel_icon;
            ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
            if (cancelIcon == null) {
                break missingId;
            }

            id = R.id.cancel_text;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.confirm_container;
            LinearLayout confirmContainer = ViewBindings.findChildViewById(rootView, id);
            if (confirmContainer == null) {
                break missingId;
            }

            id = R.id.confirm_icon;
            ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
            if (confirmIcon == null) {
                break missingId;
            }

            id = R.id.confirm_text;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.cover_container;
            LinearLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
            if (coverContainer == null) {
                break missingId;
            }

            id = R.id.cover_label;
            TextView coverLabel = ViewBindings.findChildViewById(rootView, id);
            if (coverLabel == null) {
                break missingId;
            }

            id = R.id.cover_text;
            TextView coverText = ViewBindings.findChildViewById(rootView, id);
            if (coverText == null) {
                break missingId;
            }

            id = R.id.main_container;
            RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            VideoSeekBarView seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.trim_container;
            FrameLayout trimContainer = ViewBindings.findChildViewById(rootView, id);
            if (trimContainer == null) {
                break missingId;
            }

            id = R.id.video_container;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.video_timeline;
            VideoTimelineView videoTimeline = ViewBindings.findChildViewById(rootView, id);
            if (videoTimeline == null) {
                break missingId;
            }

            id = R.id.video_view;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Reached only when all lookups have succeeded, so no partially filled binding is ever
            // created.
            return new FragmentVideoCoverBinding((RelativeLayout) rootView, actionsContainer,
                    backButton, bottomLayout, cancelContainer, cancelIcon, cancelText,
                    confirmContainer, confirmIcon, confirmText, container, coverContainer,
                    coverLabel, coverText, mainContainer, seekBar, title, toolbar, toolbarTitle,
                    trimContainer, videoContainer, videoTimeline, videoView);
        }
        // getResourceName gives the full package:type/entry form of the id, which is more useful
        // in the message than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as an exception rather than a null return, so every binding
        // that bind returns has all its views present.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
