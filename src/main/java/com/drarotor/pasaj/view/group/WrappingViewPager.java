/*
 * A pager that animates its height over one second toward the measured height of the current page.
 * onMeasure gets the current fragment's view through the adapter, which must be a
 * FragmentPagerAdapter. It measures that view with unlimited height, then either starts an
 * animation that rewrites layoutParams.height on every frame or measures at that height directly.
 * mAnimStarted blocks new animations while one is running.
 */
package com.drarotor.pasaj.view.group;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class WrappingViewPager extends ViewPager {

    public WrappingViewPager(Context context) {
        super(context);
    }

    public WrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Boolean mAnimStarted = false;

    @TargetApi(16)
    @Override
    public void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass measures the pager with the incoming spec; the call at the end of the
        // method sets the size actually used.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!mAnimStarted && getAdapter() != null) {
            // Any other adapter type fails this cast. If the fragment has no view yet, the height
            // stays 0.
            View firstChild = ((FragmentPagerAdapter) getAdapter()).getItem(getCurrentItem()).getView();
            int height = 0;
            if (firstChild != null) {
                firstChild.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = firstChild.getMeasuredHeight();
            }

            final int finalHeight = height;
            int newHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            // An animation starts unless the layout height is 0 or the incoming spec already
            // equals an EXACTLY spec of the page height. In those cases the spec is replaced so
            // the pager measures exactly to the page.
            if (getLayoutParams().height != 0 && heightMeasureSpec != newHeight) {
                // A negative layout height means MATCH_PARENT or WRAP_CONTENT, so the current
                // on-screen height is used as the start value.
                final int oldHeight = getLayoutParams().height < 0 ? getHeight() : getLayoutParams().height;
                final int heightDifference = height - oldHeight;

                final int first = oldHeight;

                Animation a = new Animation() {
                    @Override
                    public void applyTransformation(float interpolatedTime, Transformation t) {
                        // The last frame sets the exact target, avoiding truncation from the int
                        // cast.
                        if (interpolatedTime >= 1) {
                            getLayoutParams().height = finalHeight;
                        } else {
                            // The height grows linearly from the start value. For example, going
                            // from 400 to 700, interpolatedTime 0.5 gives 400 + 150 = 550.
                            int newHeight = (int) (heightDifference * interpolatedTime);
                            getLayoutParams().height = first + newHeight;
                        }
                        // Each frame requests a layout, which runs onMeasure again; mAnimStarted
                        // stops that pass from starting another animation.
                        requestLayout();
                    }

                    @Override
                    public boolean willChangeBounds() {
                        return true;
                    }
                };
                a.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        mAnimStarted = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mAnimStarted = false;
                    }
                });
                a.setDuration(1000);
                startAnimation(a);
                // The flag is set right away, not only in onAnimationStart, so measure passes
                // before the first animation frame do not start a second animation.
                mAnimStarted = true;
            } else {
                heightMeasureSpec = newHeight;
            }
        }
        // This measures with either the incoming spec or the exact page-height spec chosen above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

}
