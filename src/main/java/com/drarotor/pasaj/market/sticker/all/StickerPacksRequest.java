/*
 * Builds a Market sticker-pack request for the given cursor, sends it, and returns its id so the
 * presenter can match the reply.
 */
package com.drarotor.pasaj.market.sticker.all;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Market;

import org.json.JSONObject;

public class StickerPacksRequest extends WebSocketBaseRequest
{
	public StickerPacksRequest(StickerPacksContract.Presenter presenter)
	{
		super(presenter);
	}

	public long getStickerPacks(JSONObject nextObject)
	{
		WebSocketRequest request = Market.getStickerPacks(nextObject);
		send(request);
		return request.getId();
	}
}
