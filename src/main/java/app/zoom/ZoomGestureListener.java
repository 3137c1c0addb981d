package app.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The gesture listener of a {@link PhotoZoomHandler}: passes a double tap on its view to the
 * handler's double-tap listener.
 */
public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final PhotoZoomHandler handler;

    public ZoomGestureListener(PhotoZoomHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (handler.navigationHandler != null) handler.navigationHandler.onDoubleTap(handler.targetView);
        return true;
    }
}
