/*
 * Mutable holder whose activity field showAdFromAdNetwork overwrites on each show.
 */
package app.ads.network;

import android.app.Activity;

public abstract class ActivityHolder {
    public Activity activity;
}
