/*
 * Checks the pinch path of PhotoZoomHandler under Robolectric. A second finger going down adds
 * overlay views to the activity's decor view and hides the photo. Lifting that finger, once the
 * main looper has run for a second, removes them and shows the photo again. Touches are synthetic
 * MotionEvents fed straight to onTouch, and a call log records the zoom callbacks and any double
 * tap in order.
 */
package app.zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.extractor.a0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ir.tapsell.sdk.utils.c_2;

@RunWith(RobolectricTestRunner.class)
public class PhotoZoomHandlerTest {
    /**
     * Builds an event whose pointers share one row, 40 px apart, all stamped with the same time.
     * For two pointers, ids 0 and 1 sit at (20, 30) and (60, 30).
     */
    private static MotionEvent event(int action, int pointers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 20 + 40 * i;
            coords[i].y = 30;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * As the timeline attaches it: a second finger puts a copy of the photo over the window and
     * hides the photo; lifting it animates the copy back, removes it and shows the photo again.
     */
    @Test
    public void pinchShowsACopyOverTheWindowUntilTheFingersLift() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        ImageView photo = new ImageView(activity);
        content.addView(photo, new FrameLayout.LayoutParams(100, 80));
        activity.setContentView(content);
        // Gives the photo 100 by 80 bounds at once, without waiting for a layout pass, before the
        // handler reads it.
        photo.layout(0, 0, 100, 80);
        c_2 host = new c_2();
        host.a = activity;
        ViewGroup decor = host.n();
        // The decor view's child count before the gesture; the later additions and the removal are
        // measured against it.
        int before = decor.getChildCount();
        List<String> calls = new ArrayList<>();
        ZoomCallbacks callbacks = new ZoomCallbacks() {
            @Override public void onViewStartedZooming(View view) { calls.add("started"); }
            @Override public void onViewEndedZooming(View view) { calls.add("ended"); }
        };
        a0_2 settings = new a0_2();
        settings.a = false;
        PhotoZoomHandler handler = new PhotoZoomHandler(host, photo, settings, callbacks, view -> calls.add("double tap"));

        handler.onTouch(photo, event(MotionEvent.ACTION_DOWN, 1));
        // Pointer index 1 is packed into the action's index bits, so this event is the second
        // finger going down.
        handler.onTouch(photo, event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2));
        // Two views are added to the decor view, and the handler's zoomImage is the later of the
        // two.
        assertEquals(before + 2, decor.getChildCount());
        assertSame(handler.zoomImage, decor.getChildAt(before + 1));
        assertEquals(View.INVISIBLE, photo.getVisibility());

        handler.onTouch(photo, event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2));
        // Advances the main looper by one second so the return animation can finish and the
        // overlay be removed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        assertEquals(before, decor.getChildCount());
        assertEquals(View.VISIBLE, photo.getVisibility());
        // gestureState is back to 0. The log holds one start and one end, in that order, with no
        // double tap.
        assertEquals(0, handler.gestureState);
        assertEquals(List.of("started", "ended"), calls);
    }
}
