package ir.tapsell.sdk.utils;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Where the photo zoom ({@link app.zoom.PhotoZoomHandler}) puts its overlay: the window of
 * activity {@code a}; {@code n()} is its decor view.
 */
public final class c_2 {
    public Activity a;

    public ViewGroup n() {
        return (ViewGroup) a.getWindow().getDecorView();
    }
}
