package com.drarotor.pasaj.util;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Reads a saved state that may be missing: a null bundle, or one without the key, gives the
 * default.
 */
public abstract class BundleUtils
{
    public static boolean getBoolean(String key, Bundle bundle)
    {
        return getBoolean(key, false, bundle);
    }

    public static boolean getBoolean(String key, boolean defaultValue, Bundle bundle)
    {
        return bundle != null ? bundle.getBoolean(key, defaultValue) : defaultValue;
    }

    public static int getInt(String key, int defaultValue, Bundle bundle)
    {
        return bundle != null ? bundle.getInt(key, defaultValue) : defaultValue;
    }

    public static long getLong(String key, long defaultValue, Bundle bundle)
    {
        return bundle != null ? bundle.getLong(key, defaultValue) : defaultValue;
    }

    public static String getString(String key, String defaultValue, Bundle bundle)
    {
        return bundle != null ? bundle.getString(key, defaultValue) : defaultValue;
    }

    public static <T extends Parcelable> T getParcelable(String key, Bundle bundle)
    {
        return getParcelable(key, null, bundle);
    }

    @SuppressWarnings("deprecation")
    public static <T extends Parcelable> T getParcelable(String key, T defaultValue, Bundle bundle)
    {
        if (bundle == null || !bundle.containsKey(key)) return defaultValue;
        return bundle.getParcelable(key);
    }
}
