/*
 * Wraps a sticker-pack result and its paging cursor into a Runnable, so the presenter can hand the
 * fragment's update to runBlockingOnUiThread as one object. The type field picks the fragment
 * callback to call when the task runs.
 */
package com.drarotor.pasaj.market.sticker.all;

import java.util.List;

import org.json.JSONObject;

public final class StickerPackLoadTask implements Runnable {
    static final int MORE_PACKS = 0;
    static final int STICKER_PACKS = 1;
    public final int type;
    public final StickerPacksFragment fragment;
    public final List packs;
    public final JSONObject nextObject;

    public StickerPackLoadTask(StickerPacksFragment fragment, List packs, JSONObject nextObject, int type) {
        this.type = type;
        this.fragment = fragment;
        this.packs = packs;
        this.nextObject = nextObject;
    }

    @Override
    public final void run() {
        // MORE_PACKS (0) appends a page; any other value, including STICKER_PACKS, replaces the
        // whole list.
        switch (this.type) {
            case 0:
                this.fragment.onMorePacksLoaded(this.packs, this.nextObject);
                return;
            default:
                this.fragment.onStickerPacksLoaded(this.packs, this.nextObject);
                return;
        }
    }
}
