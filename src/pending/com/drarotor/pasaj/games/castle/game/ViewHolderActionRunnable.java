package com.drarotor.pasaj.games.castle.game;

import com.drarotor.pasaj.databinding.CastleAttackDialogLayoutBinding;
import com.drarotor.pasaj.databinding.CastleSellSoldierDialogBinding;
import com.drarotor.pasaj.databinding.FragmentMinerBinding;
import com.drarotor.pasaj.explore.top.users.TopUsersFragment;
import com.drarotor.pasaj.games.castle.attackBS.CastleAttackBSDialog;
import com.drarotor.pasaj.games.miner.MinerFragment;
import com.drarotor.pasaj.games.snakes.game.SnakesMessagesAdapter;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsFragment;
import com.drarotor.pasaj.games.snakes.leaderboards.SnakesLeaderboardsAdapter;
import com.drarotor.pasaj.games.snakes.leaderboards.SnakesLeaderboardsFragment;
import com.drarotor.pasaj.games.snakes.leaderboards.details.SnakesLeaderboardFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardFragment;
import com.drarotor.pasaj.games.wrongway.play.WrongWayBoardView;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment;
import com.drarotor.pasaj.messaging.chat.ConversationAdapter;
import com.drarotor.pasaj.messaging.chat.club.join.requests.JoinRequestsFragment;
import com.drarotor.pasaj.messaging.chat.club.theme.ClubThemeFragment;
import com.drarotor.pasaj.messaging.chat.events.ConversationEventsFragment;
import com.drarotor.pasaj.messaging.request.WebSocketChatClient;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.network.AuthRequest;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.StringReq;
import com.drarotor.pasaj.profile.change.password.verify.ChangePasswordVerificationFragment;
import com.drarotor.pasaj.profile.edit.EditProfileFragment;
import com.drarotor.pasaj.profile.emblem.EmblemOverlayController;
import com.drarotor.pasaj.view.recycler.parallax.ParallaxImageView;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

import ir.tapsell.plus.TapsellPlusInitListener;
import ir.tapsell.plus.model.AdNetworks;

// Shared runnable: caseIndex selects which deferred action runs on target.
public final class ViewHolderActionRunnable implements Runnable {
    public final int caseIndex;
    public final Object target;

    public ViewHolderActionRunnable(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case fixes the type target must have. Renumbering a case silently changes which
        // action existing callers trigger.
        switch (caseIndex) {
            case 0:
                // Expects the sell-dialog binding, not the dialog itself.
                SellSoldierDialog.enableIncreaseButton((CastleSellSoldierDialogBinding) this.target);
                return;
            case 1:
                // Cases 1 and 2 both belong to the miner screen but expect different targets: the
                // binding and the fragment.
                MinerFragment.hideLoadingContainer((FragmentMinerBinding) this.target);
                return;
            case 2:
                MinerFragment.hidePurchaseProgress((MinerFragment) this.target);
                return;
            case 3:
                SnakesMessagesAdapter.MessageViewHolder.SnakesChatAnimator.playBubbleSound((SnakesMessagesAdapter.MessageViewHolder) this.target);
                return;
            case 4:
                SnakesFindOpponentsFragment.enableCancelOnFirstView((SnakesFindOpponentsFragment) this.target);
                return;
            case 5:
                // Here target is the leaderboards adapter, not the fragment whose method is
                // called.
                SnakesLeaderboardsFragment.updateAdapterTimers((SnakesLeaderboardsAdapter) this.target);
                return;
            case 6:
                SnakesLeaderboardFragment.runTimerUpdate((SnakesLeaderboardFragment) this.target);
                return;
            case 7:
                WrongWayLeaderboardsFragment.updateAdapterTimer((WrongWayLeaderboardsFragment) this.target);
                return;
            case 8:
                WrongWayLeaderboardFragment.onTimerTick((WrongWayLeaderboardFragment) this.target);
                return;
            case 9:
                WrongWayBoardView.onJumpArcEnd((WrongWayBoardView) this.target);
                return;
            case 10:
                WrongWayPlayFragment.onResumeWatchdogFired((WrongWayPlayFragment) this.target);
                return;
            case 11:
                ConversationAdapter.MusicMessageViewHolder.updateProgressTick((ConversationAdapter.MusicMessageViewHolder) this.target);
                return;
            case 12:
                // Runs once the pressed-state delay has elapsed for a selection holder.
                ConversationAdapter.SelectionViewHolder.onPressedDelayElapsed((ConversationAdapter.SelectionViewHolder) this.target);
                return;
            case 13:
                ConversationAdapter.VoiceMessageViewHolder.updateProgressTick((ConversationAdapter.VoiceMessageViewHolder) this.target);
                return;
            // Cases 14 to 16 call the instance method on three unrelated fragment types, so each
            // index must be paired with its own type.
            case 14:
                ((JoinRequestsFragment) this.target).disposeFragment();
                return;
            case 15:
                ((ClubThemeFragment) this.target).disposeFragment();
                return;
            case 16:
                ((ConversationEventsFragment) this.target).disposeFragment();
                return;
            case 17:
                AuthRequest.retryTimerTick((AuthRequest) this.target);
                return;
            case 18:
                JsonObjReq.retryRequest((JsonObjReq) this.target);
                return;
            case 19:
                StringReq.retryRequest((StringReq) this.target);
                return;
            case 20:
                ChangePasswordVerificationFragment.refreshVerificationTimer((ChangePasswordVerificationFragment) this.target);
                return;
            case 21:
                EditProfileFragment.hideProgressLayout((EditProfileFragment) this.target);
                return;
            case 22:
                EmblemOverlayController.hideFromAutoHide((EmblemOverlayController) this.target);
                return;
            case 23:
                ParallaxImageView.refreshParallax((ParallaxImageView) this.target);
                return;
            case 24:
                TopUsersFragment.applyFragmentUiProperties((TopUsersFragment) this.target);
                return;
            case 25:
                // Target is typed by the presenter interface, so any
                // WebSocketBaseContract.Presenter works here.
                WebSocketChatClient.unregisterPresenter((WebSocketBaseContract.Presenter) this.target);
                return;
            case 26:
                ((PreImeEditText) this.target).openInputMethod();
                return;
            case 27:
                // The action runs through d.c with a new g built from the instance and 0.
                f1.h instance = (f1.h) this.target;
                instance.d.c(new f1.g(instance, 0));
                return;
            case 28:
                // Same role as case 0, but for the attack dialog binding.
                CastleAttackBSDialog.enableIncreaseButton((CastleAttackDialogLayoutBinding) this.target);
                return;
            // Every index above 28 ends up here, so an out-of-range index is reported as an
            // ad-network init success.
            default:
                ((TapsellPlusInitListener) this.target).onInitializeSuccess(AdNetworks.TAPSELLPLUS);
                return;
        }
    }
}
