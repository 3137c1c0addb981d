/*
 * Declares three click actions plus getBaseContext, which ContextWrapper subclasses already
 * implement.
 */
package com.drarotor.pasaj.component.activity.wrapper;

import android.content.Context;
import android.view.View;

public interface ClickableContextWrapper {
    Context getBaseContext();

    void onAdClicked(View view);

    void onBackPressed(View view);

    void removeAdsWithDelay(View view);
}
