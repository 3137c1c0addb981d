/*
 * Defines the view and presenter contract for the sticker pack details screen over the WebSocket
 * base contract. The presenter loads details by id and adds or removes the pack. Each view
 * callback returns a Runnable instead of being void, covering progress, details, coin balance and
 * add/remove results.
 */
package com.drarotor.pasaj.market.sticker.details;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDetails;

public interface StickerPackDetailsContract {

    interface View extends WebSocketBaseContract.View {
        Runnable showProgress();
        Runnable hideProgress();

        Runnable showStickerPackDetails(StickerPackDetails stickerPackDetails);
        Runnable updateCoinsBalance(int balance);

        Runnable onStickerPackAdded();
        Runnable failedToAddStickerPack();

        Runnable onStickerPackRemoved();
        Runnable failedToRemoveStickerPack();
    }

    interface Presenter extends WebSocketBaseContract.Presenter {
        void getStickerPackDetails(int id);
        void addStickerPack();
        void removeStickerPack();
    }
}
