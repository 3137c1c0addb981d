/*
 * Loads the app's typefaces from font resources through ResourcesCompat, with fixed resource ids
 * for the normal, bold and digital faces.
 */
package com.drarotor.pasaj.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.FontRes;
import androidx.core.content.res.ResourcesCompat;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;

public class TypefaceUtils {

    public static final int NORMAL_TYPEFACE = R.font.iran_sans_mobile_family;
    public static final int BOLD_TYPEFACE = R.font.iran_sans_mobile_medium;
    public static final int DIGITAL_TYPEFACE = R.font.digiface_family;

    public static Typeface getNormalTypeface(Context context) {
        return getTypeface(context, NORMAL_TYPEFACE);
    }

    public static Typeface getBoldTypeface(Context context) {
        return getTypeface(context, BOLD_TYPEFACE);
    }

    /**
     * A null context falls back to MainApplication's application context, so callers without one
     * still get a font. ResourcesCompat.getFont throws Resources.NotFoundException for an id that
     * does not exist.
     */
    public static Typeface getTypeface(Context context, @FontRes int desiredTypeface) {
        return ResourcesCompat.getFont(context == null ? MainApplication.getAppContext() : context, desiredTypeface);
    }
}
