/*
 * Binds the emblem overlay, a FrameLayout root holding a blur background image and a Lottie
 * animation view. bind finds the two children by ID and uses the root itself as the emblemOverlay
 * field. When a child is absent, it fails with the resource name of the first missing ID.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.drarotor.pasaj.R;

public final class EmblemOverlayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView blurBackground;

    @NonNull
    public final LottieAnimationView emblemAnimation;

    /**
     * Same instance as rootView; bind assigns it by casting the root.
     */
    @NonNull
    public final FrameLayout emblemOverlay;

    private EmblemOverlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView blurBackground,
            @NonNull LottieAnimationView emblemAnimation, @NonNull FrameLayout emblemOverlay) {
        this.rootView = rootView;
        this.blurBackground = blurBackground;
        this.emblemAnimation = emblemAnimation;
        this.emblemOverlay = emblemOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmblemOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmblemOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the parent supplies only layout params. addView below attaches
        // the view when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.emblem_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmblemOverlayBinding bind(@NonNull View rootView) {
        int id;
        // The id variable tracks the view currently being sought, so breaking out leaves it
        // pointing at the missing one. blur_background is checked before emblem_animation.
        missingId: {
            id = R.id.blur_background;
            ImageView blurBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (blurBackground == null) {
                break missingId;
            }

            id = R.id.emblem_animation;
            LottieAnimationView emblemAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (emblemAnimation == null) {
                break missingId;
            }

            // A child search cannot find the root, so it is taken directly.
            FrameLayout emblemOverlay = (FrameLayout) rootView;

            return new EmblemOverlayBinding((FrameLayout) rootView, blurBackground, emblemAnimation,
                    emblemOverlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
