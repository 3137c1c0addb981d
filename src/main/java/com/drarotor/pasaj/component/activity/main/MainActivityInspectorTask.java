/*
 * Defers delivery of an Inspector to MainActivity, choosing by kind between the received handler
 * (0) and the changed handler.
 */
package com.drarotor.pasaj.component.activity.main;

import com.drarotor.pasaj.model.user.inspector.Inspector;

public final class MainActivityInspectorTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final Inspector inspector;

    public MainActivityInspectorTask(MainActivity activity, Inspector inspector, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.inspector = inspector;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            MainActivity.onInspectorReceived(activity, inspector);
        } else {
            MainActivity.onInspectorChanged(activity, inspector);
        }
    }
}
