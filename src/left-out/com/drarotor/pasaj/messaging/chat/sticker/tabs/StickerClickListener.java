/*
 * Dispatches a sticker click to one of three StickerViewHolder static handlers, each receiving the
 * holder, the sticker bound at construction and the clicked view.
 */
package com.drarotor.pasaj.messaging.chat.sticker.tabs;

import android.view.View;

import com.drarotor.pasaj.model.im.sticker.Sticker;

public final class StickerClickListener implements View.OnClickListener {
    public final int kind;  // picks which of the holder's click handlers runs
    public final StickersAdapter.StickerViewHolder holder;
    public final Sticker sticker;

    public StickerClickListener(StickersAdapter.StickerViewHolder holder, Sticker sticker, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.sticker = sticker;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: StickersAdapter.StickerViewHolder.onStickerClick(holder, sticker, v); break;
            case 1: StickersAdapter.StickerViewHolder.onStickerImageClick(holder, sticker, v); break;
            // Only 0 and 1 are matched exactly; every other value, negatives included, ends up in
            // the Lottie sticker handler.
            default: StickersAdapter.StickerViewHolder.onLottieStickerClick(holder, sticker, v);
        }
    }
}
