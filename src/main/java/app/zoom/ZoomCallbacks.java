package app.zoom;

import android.view.View;

/**
 * Callbacks for the start and the end of zooming a view with {@link PhotoZoomHandler}.
 */
public interface ZoomCallbacks {
    /**
     * Called when an {@link android.view.View} starts the zooming process.
     *
     * @param view The target image view that started zooming.
     */
    void onViewStartedZooming(View view);

    /**
     * Called when the zooming process has finished.
     *
     * @param view The target image whom zooming has finished.
     */
    void onViewEndedZooming(View view);
}
