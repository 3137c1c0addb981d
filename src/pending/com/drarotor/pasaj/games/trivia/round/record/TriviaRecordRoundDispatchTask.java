package com.drarotor.pasaj.games.trivia.round.record;

import com.google.android.material.tabs.TabLayout;
import com.drarotor.pasaj.databinding.FragmentWrongwayFriendlyUsersBinding;
import com.drarotor.pasaj.databinding.FragmentWrongwayLobbyBinding;
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyUsersFragment;
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyUsersFragment$onBindingCreated$1$3;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyFragment;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.messaging.chat.ConversationFragment;
import com.drarotor.pasaj.messaging.chat.ConversationFragment$onBindingCreated$2$22$3;
import com.drarotor.pasaj.messaging.chat.ConversationFragment$onVoiceRecordingStarted$4;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment;
import com.drarotor.pasaj.messaging.chat.events.ConversationEventsFragment;
import com.drarotor.pasaj.messaging.chat.pv.ChatFragment;
import com.drarotor.pasaj.messaging.chat.pv.ChatFragment$onViewCreated$1;
import com.drarotor.pasaj.messaging.chat.sticker.StickersPagerAdapter;
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.model.call.CallBundle;
import com.drarotor.pasaj.model.games.trivia.TriviaRecord;
import com.drarotor.pasaj.model.games.trivia.TriviaRecordResult;
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.ConversationMute;
import com.drarotor.pasaj.model.im.ConversationStatus;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.UserOnlineStatus;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.market.ad.Advert;
import com.drarotor.pasaj.model.market.coin.CoinPacks;
import com.drarotor.pasaj.model.profile.lottery.Lottery;
import com.drarotor.pasaj.model.profile.lottery.UpdatedLottery;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettings;
import com.drarotor.pasaj.model.user.UserFlags;
import com.drarotor.pasaj.model.user.inspector.Inspector;
import com.drarotor.pasaj.notification.PriorityThreadFactory;
import com.drarotor.pasaj.profile.change.password.verify.ChangePasswordVerificationFragment;
import com.drarotor.pasaj.profile.lottery.LotteryFragment;
import com.drarotor.pasaj.profile.options.setting.notification.NotificationSettingsFragment;

import java.util.HashSet;

// Runs one of several two-argument callbacks, selected by kind.
public final class TriviaRecordRoundDispatchTask implements Runnable
{
	/**
	 * Chooses the target method and the casts applied to firstArg and secondArg; each case expects
	 * its own pair of types.
	 */
	public final int kind;
	/**
	 * Declared as Object, so a wrong type only shows up as a ClassCastException when run is
	 * called.
	 */
	public final Object firstArg;
	public final Object secondArg;
	public TriviaRecordRoundDispatchTask(int kind, Object firstArg, Object secondArg)
	{
		this.kind = kind;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	@Override
	public final void run()
	{
		// Several cases reach classes well outside trivia, so renumbering any case changes what
		// every caller that stored that kind will run.
		switch(this.kind)
		{
			case 0:
				TriviaRecordRoundFragment.runShowNewQuestionsBatch((TriviaRecordRoundFragment) this.firstArg, (TriviaRecord) this.secondArg);
				break;
			case 1:
				TriviaRecordRoundFragment.runOnRoundFinished((TriviaRecordRoundFragment) this.firstArg, (TriviaRecordResult) this.secondArg);
				break;
			case 2:
				// Here the binding comes in secondArg and the fragment in firstArg, but the callee
				// takes them in the opposite order.
				FragmentWrongwayFriendlyUsersBinding binding = (FragmentWrongwayFriendlyUsersBinding) this.secondArg;
				WrongWayFriendlyUsersFragment fragment = (WrongWayFriendlyUsersFragment) this.firstArg;
				WrongWayFriendlyUsersFragment$onBindingCreated$1$3.searchUsers(binding, fragment);
				break;
			case 3:
				WrongWayLobbyFragment.notifyGameStarted((WrongWayLobbyFragment) this.firstArg, (WrongWayGameState) this.secondArg);
				break;
			case 4:
				WrongWayLobbyFragment.showCancelButton((WrongWayLobbyFragment) this.firstArg, (FragmentWrongwayLobbyBinding) this.secondArg);
				break;
			case 5:
				CoinPacksFragment.applyCoinPacks((CoinPacksFragment) this.firstArg, (CoinPacks) this.secondArg);
				break;
			case 6:
				// secondArg is passed uncast, so any type reaches the callee.
				CoinPacksFragment.applyCouponCodeInvalid((CoinPacksFragment) this.firstArg, this.secondArg);
				break;
			case 7:
				// A raw HashSet is passed on, and its element type is not checked here.
				ConversationFragment.applyMessageIds((ConversationFragment) this.firstArg, (HashSet) this.secondArg);
				break;
			case 8:
				ConversationFragment.applyMuteStatus((ConversationFragment) this.firstArg, (ConversationMute) this.secondArg);
				break;
			case 9:
				ConversationFragment.applyConversationStatus((ConversationFragment) this.firstArg, (ConversationStatus) this.secondArg);
				break;
			case 10:
				ConversationFragment.handleOutboundMessage((ConversationFragment) this.firstArg, (Message) this.secondArg);
				break;
			case 11:
				ConversationFragment.applyConversation((ConversationFragment) this.firstArg, (Conversation) this.secondArg);
				break;
			case 12:
				ConversationFragment$onBindingCreated$2$22$3.scrollToPackTab((StickersPagerAdapter) this.firstArg, (TabLayout.Tab) this.secondArg);
				break;
			case 13:
				// Unlike most cases, the fragment is in secondArg here and the Throwable in
				// firstArg.
				ConversationFragment$onVoiceRecordingStarted$4.onVoiceRecordingError((Throwable) this.firstArg, (ConversationFragment) this.secondArg);
				break;
			case 14:
				ConversationFragment$onVoiceRecordingStarted$4.updateRecordingTime((ConversationFragment) this.firstArg, ((ConversationFragment$onVoiceRecordingStarted$4) (this.secondArg)));
				break;
			case 15:
				EditClubFragment.applyEditedConversation((EditClubFragment) this.firstArg, (Conversation) this.secondArg);
				break;
			case 16:
				ConversationEventsFragment.handleClubInfoUpdate((ConversationEventsFragment) this.firstArg, (ClubInfo)this.secondArg);
				break;
			case 17:
				ChatFragment.dispatchOnlineStatus((ChatFragment) this.firstArg, (UserOnlineStatus)this.secondArg);
				break;
			case 18:
				ChatFragment.dispatchAdvertUpdated((ChatFragment) this.firstArg, (Advert)this.secondArg);
				break;
			case 19:
				ChatFragment.dispatchUserFlagsChanged((ChatFragment) this.firstArg, (UserFlags)this.secondArg);
				break;
			case 20:
				ChatFragment.dispatchLoadConversation((ChatFragment) this.firstArg, (Conversation)this.secondArg);
				break;
			case 21:
				// The callback instance is in firstArg and the fragment in secondArg.
				ChatFragment$onViewCreated$1.dispatchScrollIdle((ChatFragment$onViewCreated$1) this.firstArg, (ChatFragment) this.secondArg);
				break;
			case 22:
				// secondArg must be a Runnable; it is handed to the presenter to run on the UI
				// thread.
				WebSocketBasePresenter.runLambdaOnUiThread((WebSocketBasePresenter) this.firstArg, (Runnable) this.secondArg);
				break;
			case 23:
				// The error value stays uncast; the callee decides how to handle it.
				CallBundle.showErrorMessageOnUi((CallBundle) this.firstArg, this.secondArg);
				break;
			case 24:
				// secondArg is the Runnable to run at the factory's thread priority.
				PriorityThreadFactory.runWithThreadPriority((PriorityThreadFactory) this.firstArg, (Runnable)this.secondArg);
				break;
			case 25:
				ChangePasswordVerificationFragment.showErrorToast((ChangePasswordVerificationFragment) this.firstArg, this.secondArg);
				break;
			case 26:
				LotteryFragment.applyUpdatedLotteryInfo((LotteryFragment) this.firstArg, (UpdatedLottery)this.secondArg);
				break;
			case 27:
				LotteryFragment.applyLotteryInfo((LotteryFragment) this.firstArg, (Lottery)this.secondArg);
				break;
			case 28:
				NotificationSettingsFragment.openInspectorSubscriptionDialog((NotificationSettingsFragment) this.firstArg, (Inspector)this.secondArg);
				break;
			// Any kind outside 0 to 28 loads server settings, so a bad kind fails on the casts
			// rather than being ignored.
			case 29:
			default:
				NotificationSettingsFragment.loadServerSettings((NotificationSettingsFragment) this.firstArg, (NotificationSettings)this.secondArg);
				break;
		}
	}
}
