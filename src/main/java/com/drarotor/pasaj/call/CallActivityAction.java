/*
 * Wraps one of two progress operations on a CallActivity as a Runnable so it can be posted later.
 * Action 0 shows the progress and any other value hides it.
 */
package com.drarotor.pasaj.call;

public final class CallActivityAction implements Runnable {
    public final int action;
    public final CallActivity activity;
    public CallActivityAction(CallActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                CallActivity.runShowActivityProgress(activity);
                break;
            default:CallActivity.runHideActivityProgress(activity);
        }
    }
}
