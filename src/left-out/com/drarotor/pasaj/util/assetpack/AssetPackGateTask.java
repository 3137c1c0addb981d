/*
 * Runnable that shows one of two toasts through the binder's companion, picking by the mode given
 * at construction: 0 shows the continue toast, any other value the ready toast.
 */
package com.drarotor.pasaj.util.assetpack;

import android.content.Context;

public final class AssetPackGateTask implements Runnable
{
    public final int mode;
    public final Context context;

    public AssetPackGateTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override public final void run() {
        switch(mode) {
            case 0:
                AssetPackGateBinder.Companion.showContinuesToast(context);
                return;
            default:
                AssetPackGateBinder.Companion.showReadyToast(context);
        }
    }
}
