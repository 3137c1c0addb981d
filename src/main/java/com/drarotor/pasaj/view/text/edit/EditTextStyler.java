/*
 * Lets a styling helper theme either edit view through one type. performStyle is the entry point,
 * getCustomThemeProvider supplies the theme, and the setters mirror View and TextView methods that
 * each implementing view already has.
 */
package com.drarotor.pasaj.view.text.edit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

import com.drarotor.pasaj.model.im.club.ClubProperties;

public interface EditTextStyler {
    void performStyle(Context context);
    ClubProperties getCustomThemeProvider();
    void setBackground(Drawable drawable);
    void setTextAlignment(int textAlignment);
    void setTextDirection(int textDirection);
    void setTextColor(ColorStateList color);
    void setHintTextColor(ColorStateList color);
    void setHighlightColor(@ColorInt int color);
}
