/*
 * Connects the sticker pack details view to websocket requests. It sends load, add and remove
 * requests through a StickerPackDetailsRequest, filters the incoming responses by request id or
 * pack id, and runs the runnables the view returns on the UI thread. Add and remove are each
 * bracketed by show and hide progress calls. getStickerPackDetails must run first, because it sets
 * the pack id that every later call sends or compares against.
 */
package com.drarotor.pasaj.market.sticker.details;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Market;
import com.drarotor.pasaj.messaging.request.model.Sticker;
import com.drarotor.pasaj.model.im.sticker.Stickers;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDetails;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

/**
 * The presenter class for the Sticker pack details fragment implementation
 */
public class StickerPackDetailsPresenter extends WebSocketBasePresenter implements StickerPackDetailsContract.Presenter, Market.Presenter, Sticker.Presenter
{
    private long mRequestId;
    private StickerPackDetailsRequest mRequest;
    /**
     * Held weakly so the presenter does not keep the view alive.
     */
    private WeakReference<StickerPackDetailsContract.View> mViewWeakReference;
    private int mPackId;

    /**
     * Creates an instance of the StickerPackDetailsPresenter
     */
    @Inject
    public StickerPackDetailsPresenter(StickerPackDetailsContract.View view)
    {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new StickerPackDetailsRequest(this);
    }

    @Override
    public void getStickerPackDetails(int packId)
    {
        mPackId = packId;
        mRequestId = mRequest.getStickerPackDetails(packId);
    }

    @Override
    public void loadStickerPackDetails(long requestId, StickerPackDetails stickerPackDetails)
    {
        // Drops replies to any other load: only the id returned by the most recent
        // getStickerPackDetails call passes.
        if(requestId != mRequestId) return;
        runBlockingOnUiThread(mViewWeakReference.get().showStickerPackDetails(stickerPackDetails));
    }

    @Override
    public void addStickerPack()
    {
        showProgress();
        mRequest.addStickerPack(mPackId);
    }

    @Override
    public void addStickerPacks(long requestId, @NonNull Stickers stickers, @NonNull List<Integer> packIds)
    {
        for (Integer packId : packIds)
        {
            // The reply may list several packs, and the view is told only when this pack is among
            // them; for example, ids [5, 9] with mPackId 9 match on the second entry, and the loop
            // then stops.
            if ((long) packId == mPackId)
            {
                runBlockingOnUiThread(mViewWeakReference.get().onStickerPackAdded());
                hideProgress();
                break;
            }
        }
    }

    @Override
    public void failedToAddStickerPack(int packId)
    {
        // Failures for other packs are ignored, and progress stays as it was in that case.
        if(packId != mPackId) return;
        runBlockingOnUiThread(mViewWeakReference.get().failedToAddStickerPack());
        hideProgress();
    }

    @Override
    public void removeStickerPack()
    {
        showProgress();
        mRequest.removeStickerPack(mPackId);
    }

    @Override
    public void removeStickerPack(int packId, @NonNull Stickers stickers, int marketCoins)
    {
        if(packId != mPackId) return;
        runBlockingOnUiThread(mViewWeakReference.get().onStickerPackRemoved());
        hideProgress();
    }

    @Override
    public void failedToRemoveStickerPack(int packId)
    {
        if(packId != mPackId) return;
        runBlockingOnUiThread(mViewWeakReference.get().failedToRemoveStickerPack());
        hideProgress();
    }

    @Override
    public void setMarketCoins(long requestId, long timestamp, int coins, @Nullable Integer coinsUsed)
    {
        // The balance is passed to the view with no request id check, unlike the pack callbacks.
        super.setMarketCoins(requestId, timestamp, coins, coinsUsed);
        runBlockingOnUiThread(mViewWeakReference.get().updateCoinsBalance(coins));
    }

    @NonNull
    @Override
    public StickerPackDetailsRequest getRequest()
    {
        return mRequest;
    }

    private void showProgress()
    {
        runBlockingOnUiThread(mViewWeakReference.get().showProgress());
    }

    private void hideProgress()
    {
        runBlockingOnUiThread(mViewWeakReference.get().hideProgress());
    }
}
