/*
 * Forwards a click, with the stored listener and the clicked view, to one of fifteen static
 * handlers on CompeteAdapter.ButtonsViewHolder. The handler is picked by an integer code fixed at
 * construction, so one class serves many buttons.
 */
package com.drarotor.pasaj.compete;

import android.view.View;

public final class ButtonsClickListener implements View.OnClickListener
{
	/**
	 * Codes 0 to 13 each select their own handler, and any other value, negative ones included,
	 * falls to the default, onFollowingsTimelineClick.
	 */
	public final int type;
	public final CompeteAdapter.Listener listener;

	public ButtonsClickListener( CompeteAdapter.Listener listener, int type )
	{
		this.type = type;
		this.listener = listener;
	}

	@Override
	public final void onClick( View view )
	{
		// The code picks the handler by its number, not by name: code 2 reaches
		// onChallengesHolderClick2 while 4 reaches onChallengesHolderClick, so renumbering a case
		// changes what a button does.
		switch( type )
		{
			case 0:
				CompeteAdapter.ButtonsViewHolder.onReputationClick( listener, view );
				break;
			case 1:
				CompeteAdapter.ButtonsViewHolder.onRankPerksHolderClick( listener, view );
				break;
			case 2:
				CompeteAdapter.ButtonsViewHolder.onChallengesHolderClick2( listener, view );
				break;
			case 3:
				CompeteAdapter.ButtonsViewHolder.onChallengesClick( listener, view );
				break;
			case 4:
				CompeteAdapter.ButtonsViewHolder.onChallengesHolderClick( listener, view );
				break;
			case 5:
				CompeteAdapter.ButtonsViewHolder.onRankPerksButtonClick( listener, view );
				break;
			case 6:
				CompeteAdapter.ButtonsViewHolder.onRankPerksClickHolder( listener, view );
				break;
			case 7:
				CompeteAdapter.ButtonsViewHolder.onAddFriendsButtonClick( listener, view );
				break;
			case 8:
				CompeteAdapter.ButtonsViewHolder.onAddFriendsClick( listener, view );
				break;
			case 9:
				CompeteAdapter.ButtonsViewHolder.onVipClick( listener, view );
				break;
			case 10:
				CompeteAdapter.ButtonsViewHolder.onInviteFriendsClick( listener, view );
				break;
			case 11:
				CompeteAdapter.ButtonsViewHolder.onChallengesButtonClick( listener, view );
				break;
			case 12:
				CompeteAdapter.ButtonsViewHolder.onRankPerksClick( listener, view );
				break;
			case 13:
				CompeteAdapter.ButtonsViewHolder.onMinerClick2( listener, view );
				break;
			default:
				CompeteAdapter.ButtonsViewHolder.onFollowingsTimelineClick( listener, view );
		}
	}
}
