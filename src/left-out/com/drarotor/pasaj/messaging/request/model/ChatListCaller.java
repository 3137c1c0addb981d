/*
 * Bundles a chat id with a list and two untyped extras, then passes them on run to a Conversation
 * loader or a Club info handler. Each constructor fixes which field holds which argument, and run
 * casts the extras back according to kind.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ChatListCaller implements Model.Caller
{
	public final int kind;
	public final long chatId;
	public final ArrayList items;
	public final Object firstArg, secondArg;

	/**
	 * In this Club form, kind is fixed at 2 and lands in the default branch, which reads firstArg
	 * as a JSONObject and secondArg as a ClubInfo.
	 */
	public ChatListCaller(long chatId, ArrayList conversations, JSONObject pins, ClubInfo club)
	{
		kind = 2;
		this.chatId = chatId;
		items = conversations;
		firstArg = pins;
		secondArg = club;
	}

	/**
	 * This Conversation form expects kind 0 or 1. The pins list goes into items and the
	 * conversations list into firstArg, because run passes firstArg before items. Any other kind
	 * would send Lists into the Club branch and fail its JSONObject cast.
	 */
	public ChatListCaller(long chatId, List conversations, ArrayList pins, List tags, int kind)
	{
		this.kind = kind;
		this.chatId = chatId;
		firstArg = conversations;
		items = pins;
		secondArg = tags;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		switch (kind)
		{
			case 0:
				com.drarotor.pasaj.messaging.request.model.Conversation.appendConversations(chatId, (List) firstArg, items, (List) secondArg, (Conversation.Presenter) presenter);
				break;
			case 1:
				com.drarotor.pasaj.messaging.request.model.Conversation.notifyConversationsLoaded(chatId, (List) firstArg, items, (List) secondArg, (Conversation.Presenter) presenter);
				break;
			default:
				Club.notifyClubInfoLoaded(chatId, items, (JSONObject) firstArg, (ClubInfo) secondArg, (Club.Presenter) presenter);
				break;
		}
	}
}
