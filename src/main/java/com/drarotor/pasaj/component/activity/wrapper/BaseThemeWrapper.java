/*
 * Applies the same click routing to an AppCompat ContextThemeWrapper, so the wrapper also carries
 * a theme. Each click action passes this wrapper and the view to ContextClickRouter, and the final
 * modifiers keep subclasses from overriding them.
 */
package com.drarotor.pasaj.component.activity.wrapper;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import app.ui.clicks.ContextClickRouter;

public class BaseThemeWrapper extends ContextThemeWrapper implements ClickableContextWrapper {
    /**
     * No base context is supplied here, so getBaseContext returns null until one is attached.
     */
    public BaseThemeWrapper() {
        super();
    }

    public BaseThemeWrapper(Context base, int themeId) {
        super(base, themeId);
    }

    public BaseThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }

    @Override
    public final void onAdClicked(View view) {
        ContextClickRouter.onAdClicked(this, view);
    }

    @Override
    public final void onBackPressed(View view) {
        ContextClickRouter.onBackPressed(this, view);
    }

    @Override
    public final void removeAdsWithDelay(View view) {
        ContextClickRouter.removeAdsWithDelay(this, view);
    }
}
