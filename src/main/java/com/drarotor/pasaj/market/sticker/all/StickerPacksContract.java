/*
 * Pairs a sticker-pack view and presenter on top of the web-socket base contract. The presenter
 * fetches packs for an extra JSON payload. The view takes either a first page or a further page,
 * each with that payload, and returns a Runnable.
 */
package com.drarotor.pasaj.market.sticker.all;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDigest;

import java.util.List;

import org.json.JSONObject;

public interface StickerPacksContract {
    interface View extends WebSocketBaseContract.View {
        Runnable loadStickerPacks(List<StickerPackDigest> entries, JSONObject extra);
        Runnable loadMorePacks(List<StickerPackDigest> entries, JSONObject extra);
    }

    interface Presenter extends WebSocketBaseContract.Presenter {
        void getStickerPacks(JSONObject extra);
    }
}
