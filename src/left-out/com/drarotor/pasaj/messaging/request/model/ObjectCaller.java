/*
 * Carries only a payload and, when run, sends it to one of 30 single-argument failure callbacks in
 * App, Battleship, Bingo, Call, Castle and Club, chosen by kind. The payload is passed on as an
 * untyped Object. The presenter is cast to the selected module's Presenter, so the code that
 * builds a caller must pair each kind with a presenter of that module.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class ObjectCaller implements Model.Caller
{

	public final Object payload;
	// Selects which presenter callback run() dispatches to
	public final int kind;

	/**
	 * The parameters come payload first, then kind, and no range check is made on kind.
	 */
	public ObjectCaller(Object payload, int kind) {
		this.kind = kind;
        this.payload = payload;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		// Kinds 0–2 go to App, 3–8 to Battleship, 9 to Bingo, 10 to Call, 11–12 to Castle and
		// 13–28 to Club. Any value outside 0–28 falls to the Club default; for example, kind 40
		// and kind -5 both reach Club.notifyTransferFailed.
		switch (kind) {
			case 0:
				App.showGameProfileFailed(payload, (App.Presenter)presenter);
				return;
			case 1:
				App.showShowcaseFailed(payload, (App.Presenter)presenter);
				return;
			case 2:
				App.showGameFailed(payload, (App.Presenter)presenter);
				return;
			case 3:
				Battleship.notifyGameClassesFailed(payload, (Battleship.Presenter)presenter);
				return;
			case 4:
				Battleship.notifySubmitActionFailed(payload, (Battleship.Presenter)presenter);
				return;
			case 5:
				Battleship.notifySurrenderFailed(payload, (Battleship.Presenter)presenter);
				return;
			case 6:
				Battleship.notifyCancelNewGameFailed(payload, (Battleship.Presenter)presenter);
				return;
			case 7:
				Battleship.notifyProfileFailed(payload, (Battleship.Presenter)presenter);
				return;
			case 8:
				Battleship.notifyStateFailed(payload, (Battleship.Presenter)presenter);
				return;
			case 9:
				Bingo.notifySurrenderFailed(payload, (Bingo.Presenter)presenter);
				return;
			case 10:
				Call.notifyRequestsFailed(payload, (Call.Presenter)presenter);
				return;
			case 11:
				Castle.notifyAttackFailed(payload, (Castle.Presenter)presenter);
				return;
			case 12:
				Castle.notifyWithdrawFailed(payload, (Castle.Presenter)presenter);
				return;
			case 13:
				Club.notifyJoinFailed(payload, (Club.Presenter)presenter);
				return;
			case 14:
				Club.notifyLeaveFailed(payload, (Club.Presenter)presenter);
				return;
			case 15:
				Club.notifyInfoFailed(payload, (Club.Presenter)presenter);
				return;
			case 16:
				Club.notifyCreateFailed(payload, (Club.Presenter)presenter);
				return;
			case 17:
				Club.notifyDorvaLixFailed(payload, (Club.Presenter)presenter);
				return;
			case 18:
				Club.notifyMembersFailed(payload, (Club.Presenter)presenter);
				return;
			case 19:
				Club.notifyJackpotFailed(payload, (Club.Presenter)presenter);
				return;
			case 20:
				Club.notifySettingsFailed(payload, (Club.Presenter)presenter);
				return;
			case 21:
				Club.notifyUpdateSettingsFailed(payload, (Club.Presenter)presenter);
				return;
			case 22:
				Club.notifyPromotionFailed(payload, (Club.Presenter)presenter);
				return;
			case 23:
				Club.notifyCategoriesFailed(payload, (Club.Presenter)presenter);
				return;
			case 24:
				Club.notifyInviteFailed(payload, (Club.Presenter)presenter);
				return;
			case 25:
				Club.notifyKickFailed(payload, (Club.Presenter)presenter);
				return;
			case 26:
				Club.notifyBanFailed(payload, (Club.Presenter)presenter);
				return;
			case 27:
				Club.notifyReportFailed(payload, (Club.Presenter)presenter);
				return;
			case 28:
				Club.notifyDeleteFailed(payload, (Club.Presenter)presenter);
				return;
			default:
				// Because default catches every unmatched kind, an out-of-range kind paired with a
				// Club presenter reports a transfer failure instead of throwing.
				Club.notifyTransferFailed(payload, (Club.Presenter)presenter);
				return;
		}
	}
}
