/*
 * Dispatches picker clicks by a fixed mode: 0 dismisses, 1 sends, and any other value runs the
 * permission holder's grant handler.
 */
package com.drarotor.pasaj.content.create.picker;

import android.view.View;

public final class MediaPickerClickListener implements View.OnClickListener {
    public final MediaPickerAdapter.Listener listener;
    public final int mode;

    public MediaPickerClickListener(MediaPickerAdapter.Listener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        switch(mode) {
            // Modes 0 and 1 cast the listener to MediaPickerBSDialog, so the listener must be that
            // dialog.
            case 0: ((MediaPickerBSDialog) listener).onDismissClicked(v); break;
            case 1: ((MediaPickerBSDialog) listener).onSendClicked(v); break;
            default: MediaPickerAdapter.PermissionViewHolder.onGrantButtonClicked(listener, v); break;
        }
    }
}
