/*
 * Reports whether the system battery saver is on, answering false whenever the power service
 * cannot be had from the context.
 */
package com.drarotor.pasaj.util;

import android.content.Context;
import android.os.PowerManager;

/** Battery saver state. */
public abstract class PowerManagerCompat
{
    public static boolean isPowerSaveMode(Context context)
    {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isPowerSaveMode();
    }
}
