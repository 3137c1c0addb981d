/*
 * Checks that VerticalCenterProgressBar takes its maximum and progress from its laid-out height
 * and maps a progress factor between its width and that height.
 */
package com.drarotor.pasaj.view.progress.vertical;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressBarsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A bar fills its height once laid out; its progress factor runs from a round dot (its width) to full height. */
    @Test
    public void verticalBarShrinksToADotByItsFactor() {
        VerticalCenterProgressBar bar = new VerticalCenterProgressBar(activity);
        bar.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 10, 50);
        assertEquals(50, bar.getMax());
        assertEquals(50, bar.getProgress());
        bar.setProgressFactor(0f);
        // Factor 0 gives the width, 10; factor 0.5 gives 10 + 0.5 × (50 − 10) = 30.
        assertEquals(10, bar.getProgress());
        bar.setProgressFactor(0.5f);
        assertEquals(30, bar.getProgress());
    }
}
