/*
 * Wraps the inflated media viewer layout and keeps references to its pager, toolbar parts, share
 * and download buttons and the video controls: audio, play and seek. Callers either bind an
 * existing view tree or call inflate, which inflates the layout, optionally adds it to a parent
 * and then binds it. Binding checks twelve child ids one after another and stops at the first
 * missing one with a NullPointerException that names that id, so every field of a returned
 * instance holds a view. The root itself is not looked up; it is cast to ConstraintLayout and
 * exposed through getRoot.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.AlphaGroup;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Instances can only come from bind, since the constructor is private, and all references are
 * final once assigned.
 */
public final class FragmentMediaViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton audio;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final AppCompatImageButton download;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ImageButton play;

    @NonNull
    public final AppCompatSeekBar seek;

    @NonNull
    public final AppCompatImageButton share;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AlphaGroup toolbarAlphaContainer;

    /**
     * Typed as a plain View, so the layout can use any view class for this divider and the lookup
     * still matches.
     */
    @NonNull
    public final View toolbarBottomDivider;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final ConstraintLayout videoControlsContainer;

    /**
     * Takes the views in the same order bind finds them and stores each without checks; bind has
     * already rejected nulls.
     */
    private FragmentMediaViewBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageButton audio,
        @NonNull ImageButton backButton,
        @NonNull AppCompatImageButton download,
        @NonNull ViewPager2 pager,
        @NonNull ImageButton play,
        @NonNull AppCompatSeekBar seek,
        @NonNull AppCompatImageButton share,
        @NonNull Toolbar toolbar, @NonNull AlphaGroup toolbarAlphaContainer,
        @NonNull View toolbarBottomDivider, @NonNull TextView toolbarTitle,
        @NonNull ConstraintLayout videoControlsContainer
    ) {
        this.rootView = rootView;
        this.audio = audio;
        this.backButton = backButton;
        this.download = download;
        this.pager = pager;
        this.play = play;
        this.seek = seek;
        this.share = share;
        this.toolbar = toolbar;
        this.toolbarAlphaContainer = toolbarAlphaContainer;
        this.toolbarBottomDivider = toolbarBottomDivider;
        this.toolbarTitle = toolbarTitle;
        this.videoControlsContainer = videoControlsContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in a fixed order from audio to video_controls_container, and if several views
     * are missing only the first one in that order is reported.
     */
    @NonNull
    public static FragmentMediaViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each null check jump straight to the error path with id still set
        // to the failing id, without nested ifs.
        missingId: {
            id = R.id.audio;
            ImageButton audio = ViewBindings.findChildViewById(rootView, id);
            if (audio == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.download;
            // The download and share buttons are looked up as AppCompatImageButton while audio,
            // back and play use ImageButton, so each view in the layout must be an instance of the
            // type its lookup is assigned to.
            AppCompatImageButton download = ViewBindings.findChildViewById(rootView, id);
            if (download == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.play;
            ImageButton play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.seek;
            AppCompatSeekBar seek = ViewBindings.findChildViewById(rootView, id);
            if (seek == null) {
                break missingId;
            }

            id = R.id.share;
            AppCompatImageButton share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_alpha_container;
            AlphaGroup toolbarAlphaContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarAlphaContainer == null) {
                break missingId;
            }

            id = R.id.toolbar_bottom_divider;
            View toolbarBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBottomDivider == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.video_controls_container;
            ConstraintLayout videoControlsContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoControlsContainer == null) {
                break missingId;
            }

            // The root cast happens only after every child is found, so a missing child is
            // reported before a wrong root type would be.
            return new FragmentMediaViewBinding((ConstraintLayout) rootView, audio, backButton,
                download, pager, play, seek, share, toolbar, toolbarAlphaContainer,
                toolbarBottomDivider, toolbarTitle, videoControlsContainer);
        }
        // getResourceName gives the full package:type/entry name, for example package:id/seek when
        // the seek bar is absent, which is then added to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Shorthand for inflating with no parent and no attaching, so the returned root has no parent
     * and no layout params from one.
     */
    @NonNull
    public static FragmentMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMediaViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call so that inflate returns the layout root; attaching
        // is done by hand below when asked.
        View root = inflater.inflate(R.layout.fragment_media_view, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
