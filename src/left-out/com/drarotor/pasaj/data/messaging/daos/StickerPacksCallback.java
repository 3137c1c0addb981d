/*
 * A plain Runnable, taking no Handler, that shows a sticker list on a ConversationContract
 * presenter by calling one of two static StickerPacksDao methods chosen by kind.
 */
package com.drarotor.pasaj.data.messaging.daos;

import com.drarotor.pasaj.messaging.chat.ConversationContract;

public final class StickerPacksCallback implements Runnable {
    // 0 shows the cached sticker list, anything else the sticker list
    public final int kind;
    public final ConversationContract.Presenter presenter;

    public StickerPacksCallback(ConversationContract.Presenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 0, such as 1, takes the uncached branch.
        switch (kind) {
            case 0:
                StickerPacksDao.showCachedStickerList(presenter);
                break;
            default:
                StickerPacksDao.showStickerList(presenter);
                break;
        }
    }
}
