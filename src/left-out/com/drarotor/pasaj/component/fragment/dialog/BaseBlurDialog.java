/*
 * Gives BlurDialogFragment subclasses one fixed set of blur settings: an animation duration of
 * 400, dimming switched on, and a blur config built from the default algorithm. The overlay tint
 * comes from an overridable hook, so a subclass can change only the colour.
 */
package com.drarotor.pasaj.component.fragment.dialog;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.util.blur.BlurDialogFragment;
import com.drarotor.pasaj.util.blur.BlurAlgorithms;
import com.drarotor.pasaj.util.blur.BlurConfig;
import com.drarotor.pasaj.util.ColorUtils;

public abstract class BaseBlurDialog extends BlurDialogFragment {
    public static final int BLURRING_ANIMATION_DURATION = 400;

    @Override
    protected int animDuration() {
        return BLURRING_ANIMATION_DURATION;
    }

    @Nullable
    @Override
    protected BlurConfig blurConfig() {
        return new BlurConfig.Builder()
                .algorithm(BlurAlgorithms.defaultAlgorithm())
                .radius(10)
                .sampling(4)
                .overlayColor(getBackgroundDimColor())
                .useCache(true)
                .fullscreen(false).build();
    }

    @Override
    protected boolean backgroundDimmingEnabled() {
        return true;
    }

    @ColorInt
    protected int getBackgroundDimColor() {
        // Subclasses override this to change the overlay, and blurConfig reads it again each time
        // it builds a config.
        return ColorUtils.withAlpha(Color.BLACK, 0f);
    }
}
