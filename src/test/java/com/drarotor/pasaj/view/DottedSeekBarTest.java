/*
 * Checks that DottedSeekBar turns its titles into steps (six titles give a max of 5) and that
 * setRestrictingLevel(2) makes steps 0 to 2 unavailable. The bar moves to step 3 at once, and a
 * tap at the start of the track from step 5 also ends at 3. The listener records every progress
 * value so the test can check the last one reported.
 */
package com.drarotor.pasaj.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DottedSeekBarTest {

    /** Steps up to the restricting level can't be chosen: the bar moves to the first allowed step. */
    @Test
    public void restrictedStepsMoveToFirstAllowedStep() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DottedSeekBar bar = new DottedSeekBar(activity);
        // heard keeps every reported progress in order; only its last entry is checked.
        List<Integer> heard = new ArrayList<>();
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { heard.add(progress); }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        bar.setProgressTitles(Arrays.asList("A", "B", "C", "D", "E", "F"));
        // The max is the title count minus one: six titles give steps 0 to 5.
        assertEquals(5, bar.getMax());

        bar.setRestrictingLevel(2);
        // With level 2 restricted, the current progress of 0 is moved to 3, the first allowed
        // step.
        assertEquals(3, bar.getProgress());

        // From step 5 the user presses the start of the bar (step 0): the bar stops at step 3.
        bar.setProgress(5);
        // Layout gives the bar a 600 px width, so a touch x can map to a step; with no layout the
        // width would be 0.
        bar.layout(0, 0, 600, 100);
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point form a tap with no drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 50, 0));
        assertEquals(3, bar.getProgress());
        // The last value heard is 3, so the listener is finally told the allowed step and not the
        // pressed one.
        assertEquals(Integer.valueOf(3), heard.get(heard.size() - 1));
    }
}
