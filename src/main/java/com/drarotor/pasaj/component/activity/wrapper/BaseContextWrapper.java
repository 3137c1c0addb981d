/*
 * Gives a plain ContextWrapper the ClickableContextWrapper click actions by passing itself and the
 * clicked view to static ContextClickRouter methods. The methods are final, so subclasses cannot
 * change this routing.
 */
package com.drarotor.pasaj.component.activity.wrapper;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import app.ui.clicks.ContextClickRouter;

public class BaseContextWrapper extends ContextWrapper implements ClickableContextWrapper {
    public BaseContextWrapper(Context base) {
        super(base);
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
