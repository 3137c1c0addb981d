package app.zoom;

import android.view.View;

/**
 * Told when the view a {@link PhotoZoomHandler} works on is double-tapped.
 */
public interface DoubleTapListener {
    void onDoubleTap(View view);
}
