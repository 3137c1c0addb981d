/*
 * Stores an id and two ints. On run it forwards them to a preference update for kind 0, or to a
 * rank-perk configuration in Profile for any other kind.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class PreferencesProfileCaller implements Model.Caller
{
	public final int kind;
	public final long id;
	/**
	 * Both handlers receive the ints in the same order, firstValue then secondValue, as named
	 * valueId and achievementId in the constructor.
	 */
	public final int firstValue, secondValue;

	public PreferencesProfileCaller(long id, int valueId, int achievementId, int kind)
	{
		this.kind = kind;
		this.id = id;
		firstValue = valueId;
		secondValue = achievementId;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		switch (kind)
		{
			case 0:
				com.drarotor.pasaj.messaging.request.model.Preferences.dispatchPreferenceUpdate(id, firstValue, secondValue, (Preferences.Presenter) presenter);
				break;
			default:
				com.drarotor.pasaj.messaging.request.model.Profile.dispatchConfigureRankPerk(id, firstValue, secondValue, (Profile.Presenter) presenter);
				break;
		}
	}
}
