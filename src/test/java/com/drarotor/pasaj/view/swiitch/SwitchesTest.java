/*
 * Lays out five kinds of switch in a vertical LinearLayout that offers each one 400 by 200 px,
 * then checks that each keeps its own width and height. It then taps each switch by sending a down
 * and an up touch at its centre. The expected sizes come either from Config.convertDpToPx or from
 * dimension resources, and they are listed in the same order as the switches array, so the two
 * arrays must stay aligned when a switch is added. Only the rewarded-ad switch is expected to end
 * up checked after its tap.
 */
package com.drarotor.pasaj.view.swiitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchesTest {

    /**
     * Each switch keeps its own size whatever the layout offers; a tap toggles the rewarded-ad
     * switch, while the game switches are left to their parent's code.
     */
    @Test
    public void switchesKeepTheirSizeAndOnlyTheAdSwitchTogglesOnATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        CompoundButton[] switches = {new BingoSwitch(activity), new SnakesSwitch(activity), new WrongWaySwitch(activity),
                new RewardedAdSwitch(activity), new ThemedSwitch(activity)};
        for (CompoundButton view : switches)
            column.addView(view, new LinearLayout.LayoutParams(400, 200));
        activity.setContentView(column);
        // Idling the main looper lets the layout pass run, so getWidth and getHeight hold measured
        // sizes instead of zero.
        shadowOf(Looper.getMainLooper()).idle();

        // Bingo, snakes and the rewarded-ad switch share a 25 dp height; their widths differ, 51
        // dp for bingo and the ad switch and 50 dp for snakes.
        int dp25 = Config.convertDpToPx(activity, 25);
        int[][] sizes = {{Config.convertDpToPx(activity, 51), dp25}, {Config.convertDpToPx(activity, 50), dp25},
                {res(activity, R.dimen.wrongway_switch_width), res(activity, R.dimen.wrongway_switch_height)},
                {Config.convertDpToPx(activity, 51), dp25},
                {res(activity, R.dimen.switch_width), res(activity, R.dimen.switch_height)}};
        for (int i = 0; i < switches.length; i++) {
            assertEquals(sizes[i][0], switches[i].getWidth());
            assertEquals(sizes[i][1], switches[i].getHeight());
        }

        // The looper is idled after the taps so that any work the switches post has run before
        // their checked states are read.
        for (CompoundButton view : switches) tap(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(switches[0].isChecked());
        assertFalse(switches[1].isChecked());
        assertFalse(switches[2].isChecked());
        assertTrue(switches[3].isChecked());
    }

    private static int res(Activity activity, int dimen) {
        return activity.getResources().getDimensionPixelSize(dimen);
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Touching at the centre keeps both events inside the view's bounds, so the pair counts as
        // a tap on it.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, short enough to be read as a tap rather than a
        // long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
