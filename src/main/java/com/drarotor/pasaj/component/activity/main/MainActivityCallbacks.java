/*
 * Routes three unrelated callbacks (a Volley error, a successful update check and a tab-switch
 * request) to static handlers with the one stored owner. Owner is cast separately in each
 * callback, so only callbacks matching owner's real type may be invoked.
 */
package com.drarotor.pasaj.component.activity.main;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.fragNav.FragNavSwitchController;
import com.drarotor.pasaj.fragNav.FragNavTransactionOptions;
import com.drarotor.pasaj.model.AvailableUpdate;
import com.drarotor.pasaj.util.UpdateChecker;

public final class MainActivityCallbacks implements FragNavSwitchController, Response.ErrorListener, UpdateChecker.OnCheckResults {
    public final Object owner;

    public MainActivityCallbacks(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // As an error listener, owner must be a MainRequest.
        MainRequest.onStoryDetailsError((MainRequest) owner, error);
    }

    @Override
    public final void onSuccessful(AvailableUpdate update) {
        // As an update or tab callback, owner must be a MainActivity.
        MainActivity.onUpdateCheckSuccessful((MainActivity) owner, update);
    }

    @Override
    public final void switchTab(int index, FragNavTransactionOptions options) {
        MainActivity.switchMainTab((MainActivity) owner, index, options);
    }
}
