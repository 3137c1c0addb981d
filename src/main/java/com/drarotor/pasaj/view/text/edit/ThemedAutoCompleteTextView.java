/*
 * Auto-complete field that applies EditTextStyleHelper styling after the pre-IME setup in each
 * constructor, and again whenever the theme provider changes.
 */
package com.drarotor.pasaj.view.text.edit;

import android.content.Context;
import android.util.AttributeSet;

import com.drarotor.pasaj.model.im.club.ClubProperties;

import app.view.edittext.EditTextStyleHelper;

public class ThemedAutoCompleteTextView extends PreImeAutoCompleteTextView implements EditTextStyler {
    private ClubProperties mCustomThemeProvider;

    //<editor-fold desc="Constructors">

    public ThemedAutoCompleteTextView(Context context) {
        super(context);
        // Runs while mCustomThemeProvider is still null, so the first styling sees no provider
        // until setCustomThemeProvider restyles.
        EditTextStyleHelper.applyStyle(this, context);
    }

    public ThemedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        EditTextStyleHelper.applyStyle(this, context);
    }

    public ThemedAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Restyles immediately so the new provider takes effect without recreating the view.
        EditTextStyleHelper.applyStyle(this, getContext());
    }

    @Override
    public ClubProperties getCustomThemeProvider() {
        return mCustomThemeProvider;
    }
}
