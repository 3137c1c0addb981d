package com.google.android.exoplayer2.extractor;

/**
 * The settings of the photo zoom ({@link app.zoom.PhotoZoomHandler}), shared through
 * {@link app.zoom.PointerUtils#sharedSettings}: {@code a} hides the system bars while a view is
 * zoomed. The application turns it off at start.
 */
public final class a0_2 {
    public boolean a = true;
}
