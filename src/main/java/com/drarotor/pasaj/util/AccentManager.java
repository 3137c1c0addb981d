/*
 * Keeps the user's accent choice and maps it to a colour and to a theme style. getAccent reads the
 * stored id once and caches it in a static field; persistAccent updates the cache and the
 * preference together, and clearCachedSelection forces a fresh read. Accent ids differ from
 * positions in the accent_colors array, so getIndexViaAccentId and getAccentIdViaIndex translate
 * between the two and are exact inverses over 0 to 11.
 */
package com.drarotor.pasaj.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.annotation.ColorInt;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.prefs.SharedPreference;

public class AccentManager
{
    /**
     * -1 means not yet loaded; if the stored accent were itself -1, each getAccent call would read
     * the preference again.
     */
    private static int sSelectedAccent = -1;
    public static void clearCachedSelection()
    {
        sSelectedAccent = -1;
    }
    public static int getAccent()
    {
        if(sSelectedAccent == -1)
            sSelectedAccent = SharedPreference.UserInterfaceSettings.getInstance().getAccent();

        return sSelectedAccent;
    }
    @ColorInt
    public static int getAccentColor(Context context)
    {
        return getAccentColor(context, getAccent());
    }
    @ColorInt
    public static int getAccentColor(Context context, int accent)
    {
        // The colour is read before the TypedArray is recycled, and 0 is returned if that entry
        // holds no colour. For example, accent id 8 maps to index 2, so the third colour in the
        // array is used.
        TypedArray colors = context.getResources().obtainTypedArray(R.array.accent_colors);
        int accentColor = colors.getColor(getIndexViaAccentId(accent), 0);
        colors.recycle();
        return accentColor;
    }
    /**
     * Index 1 and anything outside 0 to 11 map to accent id 1, and getIndexViaAccentId sends
     * unknown ids back to index 1. For example, index 4 gives id 9, and id 9 gives back index 4.
     */
    public static int getAccentIdViaIndex(int index)
    {
        int accentId;
        switch (index)
        {
            case 0:
                accentId = 0;
                break;
            case 2:
                accentId = 8;
                break;
            case 3:
                accentId = 2;
                break;
            case 4:
                accentId = 9;
                break;
            case 5:
                accentId = 3;
                break;
            case 6:
                accentId = 4;
                break;
            case 7:
                accentId = 11;
                break;
            case 8:
                accentId = 5;
                break;
            case 9:
                accentId = 6;
                break;
            case 10:
                accentId = 7;
                break;
            case 11:
                accentId = 10;
                break;
            default:
                accentId = 1;
                break;
        }
        return accentId;
    }
    public static int getIndexViaAccentId(int accentId)
    {
        int accentIndex;
        switch (accentId)
        {
            case 0:
                accentIndex = 0;
                break;
            case 2:
                accentIndex = 3;
                break;
            case 3:
                accentIndex = 5;
                break;
            case 4:
                accentIndex = 6;
                break;
            case 5:
                accentIndex = 8;
                break;
            case 6:
                accentIndex = 9;
                break;
            case 7:
                accentIndex = 10;
                break;
            case 8:
                accentIndex = 2;
                break;
            case 9:
                accentIndex = 4;
                break;
            case 10:
                accentIndex = 11;
                break;
            case 11:
                accentIndex = 7;
                break;
            default:
                accentIndex = 1;
                break;
        }
        return accentIndex;
    }
    @SuppressLint("ApplySharedPref")
    private static void persistAccent(int accent)
    {
        sSelectedAccent = accent;
        SharedPreference.UserInterfaceSettings.getInstance()
                .setAccent(accent)
                .commit();
    }
    public static void setAccentColor(Context context)
    {
        setAccentColor(context.getTheme());
    }
    /**
     * Saves the choice, then applies its style to the given context's theme; only attributes
     * resolved after this call pick up the new accent.
     */
    public static void setNewAccent(Context context, int accent)
    {
        persistAccent(accent);
        setAccentColor(context);
    }
    /**
     * Each accent id n selects AppTheme_Accent(n+1), and id 1 or any unknown id falls to
     * AppTheme_Accent2. applyStyle with true overwrites attributes already set in the theme, and
     * the same theme is returned for chaining.
     */
    public static Resources.Theme setAccentColor(Resources.Theme theme)
    {
        switch (getAccent())
        {
            case 0:
                theme.applyStyle(R.style.AppTheme_Accent1, true);
                break;
            case 2:
                theme.applyStyle(R.style.AppTheme_Accent3, true);
                break;
            case 3:
                theme.applyStyle(R.style.AppTheme_Accent4, true);
                break;
            case 4:
                theme.applyStyle(R.style.AppTheme_Accent5, true);
                break;
            case 5:
                theme.applyStyle(R.style.AppTheme_Accent6, true);
                break;
            case 6:
                theme.applyStyle(R.style.AppTheme_Accent7, true);
                break;
            case 7:
                theme.applyStyle(R.style.AppTheme_Accent8, true);
                break;
            case 8:
                theme.applyStyle(R.style.AppTheme_Accent9, true);
                break;
            case 9:
                theme.applyStyle(R.style.AppTheme_Accent10, true);
                break;
            case 10:
                theme.applyStyle(R.style.AppTheme_Accent11, true);
                break;
            case 11:
                theme.applyStyle(R.style.AppTheme_Accent12, true);
                break;
            default:
                theme.applyStyle(R.style.AppTheme_Accent2, true);
        }
        return theme;
    }
}
