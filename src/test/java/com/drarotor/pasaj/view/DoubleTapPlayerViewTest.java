/*
 * Checks that DoubleTapPlayerView tells two quick taps from a lone one. Taps 100 ms apart reach
 * the double-tap listener and not the click listener. After the clock moves on by a second, a
 * single tap counts as a click.
 */
package com.drarotor.pasaj.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DoubleTapPlayerViewTest {

    /** Two quick taps on the video reach the double-tap listener (a like), one tap stays a click. */
    @Test
    public void playerTellsDoubleTapsFromClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleTapPlayerView player = new DoubleTapPlayerView(activity);
        // counts[0] counts double taps and counts[1] counts clicks; an array lets the lambdas
        // change them.
        int[] counts = new int[2];
        // The listener is a Kotlin function type, so the Java lambda must return
        // kotlin.Unit.INSTANCE.
        player.setListener(() -> {
            counts[0]++;
            return kotlin.Unit.INSTANCE;
        });
        player.setOnClickListener(v -> counts[1]++);
        tap(player, 0);
        tap(player, 100);
        // Idling the looper for a second lets any pending single-tap timeout run; a click count of
        // 0 shows the pair was taken as a double tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, counts[0]);
        assertEquals(0, counts[1]);

        // Sleeping moves the clock past the double-tap window, so the next tap is not paired with
        // the earlier ones.
        SystemClock.sleep(1000);
        tap(player, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, counts[0]);
        assertEquals(1, counts[1]);
    }

    private static void tap(View view, long later) {
        // later shifts the event times, so tap(player, 100) puts its DOWN 100 ms after the first
        // tap's.
        long now = SystemClock.uptimeMillis() + later;
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // UP comes 10 ms after DOWN at the same point, which makes a short tap.
        view.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
