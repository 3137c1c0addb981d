// Stand-in for xyz.peridy:shimmerlayout (ShimmerGroup), which the registry does not serve.
// Written from the app's callers: one animator shared by several ShimmerLayouts, so their bands move in step.
package xyz.peridy.shimmerlayout;

import android.animation.ValueAnimator;

import java.util.LinkedHashSet;
import java.util.Set;

public class ShimmerGroup {
    private final Set<ShimmerLayout> mLayouts = new LinkedHashSet<>();
    private ValueAnimator mAnimator;

    void add(ShimmerLayout layout) {
        mLayouts.add(layout);
        if (mAnimator != null) return;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1500);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            float v = (float) animation.getAnimatedValue();
            for (ShimmerLayout l : mLayouts) l.applyFraction(v);
        });
        mAnimator.start();
    }

    void remove(ShimmerLayout layout) {
        mLayouts.remove(layout);
        if (mLayouts.isEmpty() && mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
