/*
 * Forwards a click on a gallery item to one of two static view-holder handlers, chosen by the mode
 * fixed at construction, along with the captured holder and listener.
 */
package com.drarotor.pasaj.content.create.picker;

import android.view.View;

public final class GalleryMediaClickListener implements View.OnClickListener {
    public final MediaPickerAdapter.Listener listener;
    public final MediaPickerAdapter.GalleryMediaViewHolder holder;
    public final int mode;

    public GalleryMediaClickListener(MediaPickerAdapter.GalleryMediaViewHolder holder, MediaPickerAdapter.Listener listener, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 goes to multi-select; every other value, not only 1, goes to single select.
        switch(mode) {
            case 0: MediaPickerAdapter.GalleryMediaViewHolder.onMultiSelectClicked(holder, listener, v); break;
            default: MediaPickerAdapter.GalleryMediaViewHolder.onSelectClicked(holder, listener, v); break;
        }
    }
}
