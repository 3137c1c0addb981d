package com.drarotor.pasaj.component.activity.main;

/**
 * Runnable that dispatches one MainActivity action picked by an integer code. The target is cast
 * to MainActivity or CallCompatWebViewClient to match that code.
 */
public final class MainActivityRunnable implements Runnable {
    public final int action;
    public final Object target;

    public MainActivityRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Codes 0 to 12 each map to one MainActivity call.
        switch (action) {
            case 0:
                ((MainActivity)target).showVipDialog();
                return;
            case 1:
                MainActivity.onPostedLayout((MainActivity)target);
                return;
            case 2:
                MainActivity.onPostedStart((MainActivity)target);
                return;
            case 3:
                MainActivity.onPostedResume((MainActivity)target);
                return;
            case 4:
                MainActivity.onPostedIntent((MainActivity)target);
                return;
            case 5:
                MainActivity.onPostedLogin((MainActivity)target);
                return;
            case 6:
                MainActivity.onPostedLogout((MainActivity)target);
                return;
            case 7:
                ((MainActivity)target).showActivityProgress();
                return;
            case 8:
                MainActivity.onPostedTabChange((MainActivity)target);
                return;
            case 9:
                ((MainActivity)target).hideActivityProgress();
                return;
            case 10:
                MainActivity.onPostedRefresh((MainActivity)target);
                return;
            case 11:
                MainActivity.onPostedUpdateCheck((MainActivity)target);
                return;
            case 12:
                MainActivity.onPostedPermissionCheck((MainActivity)target);
                return;
            // Every other code casts the target to CallCompatWebViewClient, so such a runnable
            // needs a target of that type or the cast fails.
            default:
                CallCompatWebViewClient.retryAfterLoadFailure((CallCompatWebViewClient)target);
                return;
        }
    }
}
