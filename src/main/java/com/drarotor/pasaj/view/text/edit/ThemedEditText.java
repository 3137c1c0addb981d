/*
 * Edit text counterpart of the themed auto-complete field: PreImeEditText behaviour plus
 * EditTextStyleHelper styling, applied at construction and again on each theme-provider change.
 */
package com.drarotor.pasaj.view.text.edit;

import android.content.Context;
import android.util.AttributeSet;

import com.drarotor.pasaj.model.im.club.ClubProperties;

import app.view.edittext.EditTextStyleHelper;

public class ThemedEditText extends PreImeEditText implements EditTextStyler {
    private ClubProperties mCustomThemeProvider;

    //<editor-fold desc="Constructors">

    public ThemedEditText(Context context) {
        super(context);
        // mCustomThemeProvider is still null here, so construction-time styling gets no provider.
        EditTextStyleHelper.applyStyle(this, context);
    }

    public ThemedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        EditTextStyleHelper.applyStyle(this, context);
    }

    public ThemedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EditTextStyleHelper.applyStyle(this, context);
    }

    //</editor-fold>

    @Override
    public final void performStyle(Context context) {
        EditTextStyleHelper.applyStyle(this, context);
    }

    public void setCustomThemeProvider(ClubProperties provider) {
        mCustomThemeProvider = provider;
        // The field is set first so getCustomThemeProvider returns the new provider during
        // restyling.
        EditTextStyleHelper.applyStyle(this, getContext());
    }

    @Override
    public ClubProperties getCustomThemeProvider() {
        return mCustomThemeProvider;
    }
}
