/*
 * Routes a click to one of five dialog actions by the index fixed at construction, so one listener
 * class serves several buttons: 0 toggles full-conversations mode, 1 opens search, 2 leaves
 * search, 3 clears the search text.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.universal;

import android.view.View;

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
                dialog.invokeToggleFullConversationsMode(v);
                break;
            case 1:
                dialog.invokeSearchButtonClick(v);
                break;
            case 2:
                dialog.invokeSearchBackClick(v);
                break;
            case 3:
                dialog.invokeClearSearchText(v);
                break;
            // Any index outside 0 to 3, including negatives, falls through to confirm.
            default:
                dialog.invokeConfirmClick(v);
                break;
        }
    }
}
