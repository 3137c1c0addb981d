/*
 * Serves as a catch-all deferred call made of one id and two untyped values, routed on run by kind
 * to eleven handlers across Call, Club, Market, Message, Profile, Sticker and Trivia. Each
 * constructor decides which argument lands in firstValue or secondValue, and run casts them back.
 * Kind and constructor must therefore agree, or a cast fails at run time.
 */
package com.drarotor.pasaj.messaging.request.model;

import android.util.LongSparseArray;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.compete.Competition;
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionHelper;
import com.drarotor.pasaj.model.games.trivia.TriviaRound;
import com.drarotor.pasaj.model.games.trivia.TriviaUpdatedGame;
import com.drarotor.pasaj.model.im.club.settings.ClubWidgets;
import com.drarotor.pasaj.model.im.sticker.Stickers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class GenericCaller implements Model.Caller
{
	public final int kind;
	public final long id;
	public final Object firstValue, secondValue;

	/**
	 * Shortcut for kind 8. The call this(id, packs, stickers, 8) resolves to the long-first
	 * four-argument constructor, so stickers becomes firstValue and packs secondValue. The Sticker
	 * branch reads them as Stickers and ArrayList in exactly that way.
	 */
	public GenericCaller(long id, Stickers stickers, ArrayList packs)
	{
		this(id, packs, stickers, 8);
	}

	/**
	 * Shortcut for kind 6. Through the long-first constructor, version becomes secondValue and
	 * reason becomes firstValue, which is the order the delete-failure branch reads: firstValue,
	 * then id, then secondValue cast to ArrayList.
	 */
	public GenericCaller(Object reason, long id, ArrayList version)
	{
		this(id, version, reason, 6);
	}

	/**
	 * The second argument goes to secondValue and the third to firstValue. For example, kind 0
	 * passes secondValue as the histories list and firstValue as the profiles list.
	 */
	public GenericCaller(long chatId, Object histories, Object profiles, int kind)
	{
		this.kind = kind;
		id = chatId;
		this.firstValue = profiles;
		secondValue = histories;
	}

	/**
	 * The leading Object becomes secondValue and the third argument becomes firstValue, so
	 * branches such as 2, 3 and 4 receive it as their first argument.
	 */
	public GenericCaller(Object topSticker, long id, Object value, int kind)
	{
		this.kind = kind;
		secondValue = topSticker;
		this.id = id;
		this.firstValue = value;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		// Kinds 0 to 9 are explicit. Kind 10 or any other value reaches the Trivia helper-purchase
		// failure branch, which casts secondValue to TriviaQuestionHelper.
		switch (kind)
		{
			case 0:
				com.drarotor.pasaj.messaging.request.model.Call.notifyCallHistoryLoaded(id, (ArrayList) secondValue, (ArrayList) firstValue, (Call.Presenter) presenter);
				break;
			case 1:
				com.drarotor.pasaj.messaging.request.model.Club.notifyItemsChanged(id, (List) secondValue, (HashSet) firstValue, (Club.Presenter) presenter);
				break;
			case 2:
				com.drarotor.pasaj.messaging.request.model.Club.notifyWidgetsFailed(secondValue, id, (ClubWidgets) firstValue, (Club.Presenter) presenter);
				break;
			case 3:
				com.drarotor.pasaj.messaging.request.model.Market.dispatchPurchaseStickerBundleFailed(secondValue, id, (String) firstValue, (Market.Presenter) presenter);
				break;
			case 4:
				com.drarotor.pasaj.messaging.request.model.Message.dispatchSendScoreFailed(secondValue, id, firstValue, (Message.Presenter) presenter);
				break;
			case 5:
				com.drarotor.pasaj.messaging.request.model.Message.dispatchLoadMessages(id, (LongSparseArray) secondValue, (HashSet) firstValue, (Message.Presenter) presenter);
				break;
			case 6:
				com.drarotor.pasaj.messaging.request.model.Message.dispatchDeleteFailed(firstValue, id, (ArrayList) secondValue, (Message.Presenter) presenter);
				break;
			case 7:
				com.drarotor.pasaj.messaging.request.model.Profile.dispatchUpdateCompetition(id, (String) secondValue, (Competition) firstValue, (Profile.Presenter) presenter);
				break;
			case 8:
				com.drarotor.pasaj.messaging.request.model.Sticker.sendStickerPacksAdded(id, (Stickers) firstValue, (ArrayList) secondValue, (Sticker.Presenter) presenter);
				break;
			case 9:
				com.drarotor.pasaj.messaging.request.model.Trivia.deliverStartedRound((TriviaUpdatedGame) secondValue, id, (TriviaRound) firstValue, (Trivia.Presenter) presenter);
				break;
			default:
				com.drarotor.pasaj.messaging.request.model.Trivia.reportHelperPurchaseFailure(id, (TriviaQuestionHelper) secondValue, firstValue, (Trivia.Presenter) presenter);
				break;
		}
	}
}
