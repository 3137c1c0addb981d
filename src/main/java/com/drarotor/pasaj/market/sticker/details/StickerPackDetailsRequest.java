/*
 * Builds Market websocket requests that load, add and remove a sticker pack, and sends them
 * through the base request class. Only the load returns its request id, which the presenter keeps
 * to match the reply; replies to add and remove are matched by pack id instead.
 */
package com.drarotor.pasaj.market.sticker.details;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Market;

/**
 * The request class for the Sticker pack details fragment
 */
public class StickerPackDetailsRequest extends WebSocketBaseRequest
{
    public StickerPackDetailsRequest(StickerPackDetailsContract.Presenter presenter)
    {
        super(presenter);
    }

    public long getStickerPackDetails(int stickerPackId)
    {
        WebSocketRequest request = Market.getStickerPackDetails(stickerPackId);
        send(request);
        return request.getId();
    }

    public void addStickerPack(int stickerPackId)
    {
        send(Market.addStickerPack(stickerPackId));
    }

    public void removeStickerPack(int stickerPackId)
    {
        send(Market.removeStickerPack(stickerPackId));
    }
}
