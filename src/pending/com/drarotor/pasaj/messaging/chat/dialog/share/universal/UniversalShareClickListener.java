package com.drarotor.pasaj.messaging.chat.dialog.share.universal;

import android.view.View;

/**
 * Routes clicks by index: 0 toggles full mode, 1 search, 2 search back, 3 clears the text, any
 * other value confirms.
 */
public final class UniversalShareClickListener implements View.OnClickListener {
    public final int index;
    public final UniversalShareBSDialog dialog;

    public UniversalShareClickListener(UniversalShareBSDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                UniversalShareBSDialog.invokeToggleFullConversationsMode(dialog, v);
                break;
            case 1:
                UniversalShareBSDialog.invokeSearchButtonClick(dialog, v);
                break;
            case 2:
                UniversalShareBSDialog.invokeSearchBackClick(dialog, v);
                break;
            case 3:
                UniversalShareBSDialog.invokeClearSearchText(dialog, v);
                break;
            default:
                UniversalShareBSDialog.invokeConfirmClick(dialog, v);
                break;
        }
    }
}
