package com.drarotor.pasaj.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.chat.ConversationAdapter;

public class ScrollAwareFabBehavior extends FloatingActionButton.Behavior {

    private static final int START_ANIMATION_TOTAL_DY_THRESHOLD = 200;// In px
    private static final int ANIMATION_DURATION = 140;// In ms

    /**
     * Starts at the threshold so the first scroll in the positive direction can act without first
     * building up distance.
     */
    private int mTotalConsumedDy = START_ANIMATION_TOTAL_DY_THRESHOLD;
    private ValueAnimator mAnimator;
    /**
     * True while the button is shown, because showing runs the animator in reverse back to
     * translation 0.
     */
    private boolean mIsReverseAnimation = true;
    private boolean mIsForcedHide = false;
    private boolean mPrevHasAnyValidMessages;

    public ScrollAwareFabBehavior() {
        super();
    }

    private static void updateFabTranslation(@NonNull FloatingActionButton button,
            @NonNull ValueAnimator animator) {

        int animatedValue = (Integer) animator.getAnimatedValue();
        button.setTranslationY(animatedValue);
    }

    public void forceHideFab() {
        mIsForcedHide = true;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
            FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {

        // Only vertical nested scrolls are followed.
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
            FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        Logger.dLog("FAB","dyConsumed=" + dyConsumed);

        toggleFabVisibility(child, target, dyConsumed);
    }

    public void toggleFabVisibility(@NonNull FloatingActionButton child, View target, int dyConsumed) {
        boolean initialShow = false;
        boolean canShow = false;

        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            if (recyclerView.getAdapter() instanceof ConversationAdapter
                    && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ConversationAdapter adapter = (ConversationAdapter) recyclerView.getAdapter();
                boolean hasAnyValidMessages = adapter.hasAnyValidMessagesToShow();
                boolean scrolledAboveLatest =
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > adapter.getPosition(0);
                canShow = hasAnyValidMessages && (scrolledAboveLatest || !adapter.isAmongLatestMessages());
                // True only on the change from no valid messages to some, so the button can appear
                // without a scroll.
                initialShow = hasAnyValidMessages && !mPrevHasAnyValidMessages && canShow;
                mPrevHasAnyValidMessages = hasAnyValidMessages;
            }
        }

        if (mAnimator == null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // Hidden means moved down by its own height plus bottom margin, which puts it off its
            // anchored edge.
            int hiddenY = child.getMeasuredHeight() + lp.bottomMargin;

            // The first setup uses duration 0, so the first hide or show jumps at once; later
            // calls animate for ANIMATION_DURATION.
            mAnimator = ValueAnimator.ofInt(0, hiddenY).setDuration(0);
            mAnimator.setInterpolator(new AccelerateInterpolator());
            // The listener keeps the first child passed in; later calls with another button still
            // move that first one.
            mAnimator.addUpdateListener(animation ->
                    updateFabTranslation(child, animation));
        } else {
            mAnimator.setDuration(ANIMATION_DURATION);
        }

        // In case the scroll direction is changed, update the animation threshold for directional
        // consistency. This will avoid hiding and showing the button for few pixels when the
        // user quickly changes the scroll direction few times. To understand how this is done,
        // consider value of dyConsumed is 5 and then in the next call, it's -5
        // In that case signum of dyConsumed and mTotalConsumedDy will be different which
        // indicates that the scroll direction has been changed; so we need to reset
        // the mTotalconsumedDy i.e. Animation threshold should be updated.
        // Basically, it resets the mTotalConsumedDy variable as soon as the scroll
        // direction is changed.
        if (dyConsumed != 0 && Math.signum(dyConsumed) != Math.signum(mTotalConsumedDy))
            mTotalConsumedDy = 0;

        mTotalConsumedDy += dyConsumed;

        Logger.dLog(ScrollAwareFabBehavior.class, "dyConsumed: " + dyConsumed + ", mTotalConsumedDy: " + mTotalConsumedDy + ", initialShow: " + initialShow + ", mIsForcedHide: " + mIsForcedHide + ", mIsReverseAnimation: " + mIsReverseAnimation + ", canShow: " + canShow);

        // A forced hide or the first show acts at once, without waiting for the scroll threshold.
        if (Math.abs(mTotalConsumedDy) >= START_ANIMATION_TOTAL_DY_THRESHOLD || initialShow || mIsForcedHide) {

            Logger.dLog(ScrollAwareFabBehavior.class, "reached inside");

            // Hide only while shown, show only while hidden
            if ((!canShow || dyConsumed < 0 || mIsForcedHide) && mIsReverseAnimation) {
                Logger.dLog(ScrollAwareFabBehavior.class, "hiding");
                mIsReverseAnimation = false;
                mAnimator.start();
            } else if (canShow && (dyConsumed > 0 || initialShow) && !mIsReverseAnimation) {
                Logger.dLog(ScrollAwareFabBehavior.class, "showing");
                mIsReverseAnimation = true;
                mAnimator.reverse();
            }
            // A forced hide applies to one call only, even when the button was already hidden.
            mIsForcedHide = false;
        }
    }
}
