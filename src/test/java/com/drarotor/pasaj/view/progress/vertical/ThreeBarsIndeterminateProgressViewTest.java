package com.drarotor.pasaj.view.progress.vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import kotlin.Lazy;

@RunWith(RobolectricTestRunner.class)
public class ThreeBarsIndeterminateProgressViewTest {

    /**
     * Shown, the view runs its animator: the three bars shrink to dots and grow back in a wave (the
     * last one 200ms behind the first, a pass taking 525ms); hidden, the animator stops. Robolectric's
     * frame clock does not drive this animator set, so the test seeks the view's own animator.
     */
    @Test
    public void barsWaveWhileShownAndStopWhenHidden() throws Exception {
        ThreeBarsIndeterminateProgressView view = new ThreeBarsIndeterminateProgressView(ApplicationProvider.getApplicationContext());
        int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unbounded, unbounded);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ProgressBar first = (ProgressBar) view.getChildAt(0), last = (ProgressBar) view.getChildAt(2);
        Field field = ThreeBarsIndeterminateProgressView.class.getDeclaredField("animator$delegate");
        field.setAccessible(true);
        AnimatorSet animator = (AnimatorSet) ((Lazy<?>) field.get(view)).getValue();

        view.setVisibility(View.VISIBLE);
        assertTrue(animator.isRunning());
        animator.setCurrentPlayTime(262);
        assertEquals(first.getWidth(), first.getProgress(), 1);
        assertTrue(last.getProgress() > last.getHeight() - 2);
        animator.setCurrentPlayTime(462);
        assertTrue(first.getProgress() > last.getProgress() + 3);
        assertEquals(last.getWidth(), last.getProgress(), 1);

        view.setVisibility(View.GONE);
        assertFalse(animator.isRunning());
    }
}
