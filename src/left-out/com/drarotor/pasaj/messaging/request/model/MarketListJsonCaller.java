/*
 * Holds a gameId, an item list and a JSONObject, and hands them to one of two Market sticker-pack
 * handlers depending on kind.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import java.util.List;

import org.json.JSONObject;

public final class MarketListJsonCaller implements Model.Caller {

    public final long gameId;
    public final List items;
    public final JSONObject json;
    public final int kind;

    public MarketListJsonCaller(long gameId, List items, JSONObject json, int kind) {
        this.kind = kind;
        this.gameId = gameId;
        this.items = items;
        this.json = json;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter presenter) {
        // Kind 0 appends to the sticker packs and every other value loads them, so a caller that
        // wants a fresh load can pass 1 or any other non-zero kind.
        switch (kind) {
            case 0:
                Market.dispatchAppendToStickerPacks(gameId, items, json, (Market.Presenter)presenter);
                break;
            default:
                Market.dispatchLoadStickerPacks(gameId, items, json, (Market.Presenter) presenter);
                break;
        }
    }
}
