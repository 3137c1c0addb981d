/*
 * Sends sticker-pack page requests through StickerPacksRequest and passes the replies to the view.
 * It keeps the id of the latest request, and any reply with a different id is ignored. Replies are
 * turned into view Runnables and run through runBlockingOnUiThread. The view is held by a
 * WeakReference.
 */
package com.drarotor.pasaj.market.sticker.all;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Market;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDigest;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class StickerPacksPresenter extends WebSocketBasePresenter implements StickerPacksContract.Presenter, Market.Presenter
{
	/**
	 * Overwritten by each getStickerPacks call, so a reply to an earlier request is dropped once a
	 * newer request has been sent.
	 */
	private long mRequestId;
	private WeakReference<StickerPacksContract.View> mViewWeakReference;
	private StickerPacksRequest mRequest;

	@Inject
	public StickerPacksPresenter(StickerPacksContract.View view)
	{
		super(view);
		mViewWeakReference = new WeakReference<>(view);
		mRequest = new StickerPacksRequest(this);
	}

	@Override
	public void getStickerPacks(JSONObject nextObject)
	{
		mRequestId = mRequest.getStickerPacks(nextObject);
	}

	@Override
	public void loadStickerPacks(long requestId, List<StickerPackDigest> packs, JSONObject nextObject)
	{
		if(requestId != mRequestId) return;
		// A first-page reply records the current latest sticker-pack id as the last one seen.
		SharedPreference.Miscellaneous.getInstance().setLastSeenLatestStickerPackId(SharedPreference.Default.getInstance().getLatestStickerPackId()).apply();
		runBlockingOnUiThread(mViewWeakReference.get().loadStickerPacks(packs, nextObject));
	}

	@Override
	public void loadMoreStickerPacks(long requestId, List<StickerPackDigest> packs, JSONObject nextObject)
	{
		if(requestId != mRequestId) return;
		runBlockingOnUiThread(mViewWeakReference.get().loadMorePacks(packs, nextObject));
	}

	@NonNull
	@Override
	public StickerPacksRequest getRequest()
	{
		return mRequest;
	}
}
