/*
 * Checks that TouchDetector.analyzeTouch passes or refuses a touch depending on the
 * prevent-auto-clicker preference, the event's action and its tool type. Synthetic one-pointer
 * events are built by touch, and the preference is written and committed through the default
 * SharedPreference instance before each call. A refused press is expected to raise a toast, which
 * ShadowToast reads back.
 */
package com.drarotor.pasaj.view.group.autoclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TouchDetectorTest {

    /**
     * Builds a one-pointer event at (10, 10) with fixed pressure and size, with down time and
     * event time both set to now; only the action and tool type vary between calls.
     */
    private static MotionEvent touch(int action, int toolType) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        // Id 0 goes with the pointer count of 1 passed to obtain below.
        properties.id = 0;
        properties.toolType = toolType;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = 10;
        coords.y = 10;
        coords.pressure = 0.4f;
        coords.size = 0.2f;
        long now = SystemClock.uptimeMillis();
        // The trailing arguments are meta state, button state, x and y precision, device id, edge
        // flags, source and flags, all zero except the precisions of 1.
        return MotionEvent.obtain(now, now, action, 1, new MotionEvent.PointerProperties[]{properties},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    /** With the auto-clicker guard on, a press from an unknown tool is refused with a warning; fingers and other actions pass. */
    @Test
    public void guardRefusesPressesFromUnknownTools() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TouchDetector detector = new TouchDetector(activity);
        // The setting is committed before the touch is analysed so the detector sees it; with the
        // guard off, even an unknown tool's press passes.
        SharedPreference.Default.getInstance().setPreventAutoClicker(false).commit();
        assertTrue(detector.analyzeTouch(touch(MotionEvent.ACTION_DOWN, MotionEvent.TOOL_TYPE_UNKNOWN)));

        SharedPreference.Default.getInstance().setPreventAutoClicker(true).commit();
        assertFalse(detector.analyzeTouch(touch(MotionEvent.ACTION_DOWN, MotionEvent.TOOL_TYPE_UNKNOWN)));
        // The warning is compared with the string resource rather than literal text.
        assertEquals(activity.getString(R.string.what_s_the_rush), ShadowToast.getTextOfLatestToast());
        // Only the press is refused: a release from the same unknown tool and a finger press both
        // pass with the guard on.
        assertTrue(detector.analyzeTouch(touch(MotionEvent.ACTION_UP, MotionEvent.TOOL_TYPE_UNKNOWN)));
        assertTrue(detector.analyzeTouch(touch(MotionEvent.ACTION_DOWN, MotionEvent.TOOL_TYPE_FINGER)));
    }
}
