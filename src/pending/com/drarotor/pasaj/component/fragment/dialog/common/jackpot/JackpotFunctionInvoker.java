package com.drarotor.pasaj.component.fragment.dialog.common.jackpot;

import android.graphics.PointF;

import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePictureRequest;
import com.drarotor.pasaj.component.fragment.lock.PasscodeFragment;
import com.drarotor.pasaj.component.singleton.SpecialUsers;
import com.drarotor.pasaj.content.create.post.NewPostRequest;
import com.drarotor.pasaj.content.create.story.NewStoryRequest;
import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimeAdapter;
import com.drarotor.pasaj.games.battleship.BattleshipProfileAdapter;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameTable;
import com.drarotor.pasaj.games.battleship.game.arrangement.BattleshipArrangementTable;
import com.drarotor.pasaj.games.ludo.game.LudoGameTable;
import com.drarotor.pasaj.games.ludo.game.LudoResultUsersAdapter;
import com.drarotor.pasaj.games.ludo.leaderboards.details.LudoLeaderboardAdapter;
import com.drarotor.pasaj.games.snakes.game.SnakesGameTable;
import com.drarotor.pasaj.games.trivia.game.TriviaGameFragment;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayVersusView;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment;
import com.drarotor.pasaj.market.coin.CouponCodeInsertionBSDialog;
import com.drarotor.pasaj.market.offer.special.SpecialOffersPresenter;
import com.drarotor.pasaj.messaging.chat.ConversationAdapter;
import com.drarotor.pasaj.messaging.chat.ConversationFragment;
import com.drarotor.pasaj.model.games.battleship.BattleshipEntityState;
import com.drarotor.pasaj.model.games.ludo.LudoFinishedGameResult;
import com.drarotor.pasaj.model.games.snakes.TokenTraversalInfo;
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo;
import com.drarotor.pasaj.model.games.wrongway.WrongWayPawn;
import com.drarotor.pasaj.model.games.wrongway.WrongWayPlayer;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.PlayState;
import com.drarotor.pasaj.model.market.offer.special.SpecialOffer;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import net.gotev.uploadservice.data.UploadInfo;

public final class JackpotFunctionInvoker implements Function1<Object, Object> {
    /**
     * kind picks one of 30 unrelated single-argument functions, 0 to 29. Anything from 29 up, and
     * any negative value, runs the last one.
     */
    public final int kind;

    public JackpotFunctionInvoker(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts obj to the type its target method expects, so a mismatched kind and
        // argument pair throws ClassCastException.
        switch (this.kind) {
            case 0:
                // Case 0 is the only one that belongs to the jackpot screen; the rest call into
                // other screens and share this class.
                return JackpotPresenter.isViewAvailable((JackpotContract.View) obj);
            case 1:
                return RegisterProfilePictureRequest.acceptsEvent((UploadInfo) obj);
            case 2:
                return PasscodeFragment.hasEnteredDigits((StringBuilder) obj);
            case 3:
                return SpecialUsers.Support.isNotEmpty((String) obj);
            case 4:
                return NewPostRequest.acceptsUploadEvent((UploadInfo) obj);
            case 5:
                return NewStoryRequest.acceptsUploadEvent((UploadInfo) obj);
            case 6:
                return TopUsersInTimeAdapter.isEmptyList((ArrayList) obj);
            case 7:
                return BattleshipProfileAdapter.HeaderViewHolder.isEmptyString((String) obj);
            case 8:
                // Cases 8 and 9 take different helper types from the same table class; mixing them
                // up fails at the cast.
                return BattleshipGameTable.isShotAnimationRunning((BattleshipGameTable.ShotAnimationHelper) obj);
            case 9:
                return BattleshipGameTable.isAnimationRunning((BattleshipGameTable.AnimationHelper) obj);
            case 10:
                return BattleshipArrangementTable.isRotatable2((BattleshipEntityState) obj);
            case 11:
                // Cases 11 and 15 both take a PointF but call different game tables.
                return LudoGameTable.isNonZeroPoint((PointF) obj);
            case 12:
                return LudoResultUsersAdapter.UserViewHolder.isOwnPlayer((LudoFinishedGameResult.Player) obj);
            case 13:
                return LudoLeaderboardAdapter.isNullOrEmpty((ArrayList) obj);
            case 14:
                return SnakesGameTable.isNotHitMovement((TokenTraversalInfo) obj);
            case 15:
                return SnakesGameTable.isNonZeroPoint((PointF) obj);
            case 16:
                return TriviaGameFragment.isTopUser((TriviaGameInfo) obj);
            case 17:
                // Cases 17 and 18 return text-producing results, unlike the checks around them, so
                // callers must not assume a Boolean.
                return WrongWayVersusView.formatPlayerKey((WrongWayPlayer) obj);
            case 18:
                return WrongWayPlayFragment.pawnCoordinateText((WrongWayPawn) obj);
            case 19:
                return CouponCodeInsertionBSDialog.checkCouponCode((String) obj);
            case 20:
                return SpecialOffersPresenter.isUnsupportedOffer((SpecialOffer) obj);
            case 21:
                return ConversationAdapter.isLoadMoreMessage((Message) obj);
            case 22:
                return ConversationAdapter.MessageViewHolder.isNotInboundType((Conversation) obj);
            case 23:
                return ConversationAdapter.MessageViewHolder.hasVerifiedFlag((Message) obj);
            case 24:
                return ConversationAdapter.MusicMessageViewHolder.isAttachedState((PlayState) obj);
            case 25:
                return ConversationAdapter.StoryReplyMessageViewHolder.isMessageExpired((Message) obj);
            case 26:
                return ConversationAdapter.VoiceMessageViewHolder.matchesPlayState((PlayState) obj);
            case 27:
                return ConversationFragment.filterMessage((Message) obj);
            case 28:
                return ConversationFragment.checkMessage((Message) obj);
            default:
                // Kinds 29 and above, and negative kinds, all reach this default, so obj must be a
                // Message here.
                return ConversationFragment.testMessage((Message) obj);
        }
    }
}
