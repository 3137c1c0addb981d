package app.zoom;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.google.android.exoplayer2.extractor.a0_2;

/**
 * Static helper class for using with touches and pointers.
 */
public abstract class PointerUtils {
    public static a0_2 sharedSettings = new a0_2();

    /**
     * Averages the touch events locations, adding the two x and y positions and then
     * dividing them by two to get the average values for x and y.
     *
     * @param point The PointF that will be set to the average values for x and y.
     * @param event The motion event containing the touch position data.
     */
    public static void averageTouchPoints(PointF point, MotionEvent event) {
        // The point is left unchanged for any other pointer count, so callers keep their previous
        // value.
        if (event.getPointerCount() == 2) {
            point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
        }
    }
}
