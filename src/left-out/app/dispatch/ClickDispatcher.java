/*
 * Routes a click to one of many static handlers, so a single listener class serves many screens
 * and list rows. kind, fixed at construction, chooses the handler, first and second hold that
 * handler's first two arguments, and the clicked View is always passed last. Each case casts first
 * and second to the exact types its handler declares, in that handler's order, so a mismatched
 * kind and argument pair is not caught when the object is built but throws ClassCastException on
 * the first click.
 */
package app.dispatch;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drarotor.pasaj.comment.CommentsFragment;
import com.drarotor.pasaj.component.fragment.intro.google.unlink.UnlinkGoogleAccountFragment;
import com.drarotor.pasaj.component.fragment.lock.PasscodeFragment;
import com.drarotor.pasaj.content.edit.video.VideoEditFragment;
import com.drarotor.pasaj.content.view.story.set.StoryFragment;
import com.drarotor.pasaj.databinding.FragmentBattleshipGameBinding;
import com.drarotor.pasaj.databinding.FragmentCommentsBinding;
import com.drarotor.pasaj.databinding.FragmentPasscodeBinding;
import com.drarotor.pasaj.databinding.FragmentStoryBinding;
import com.drarotor.pasaj.databinding.FragmentTopClubsBinding;
import com.drarotor.pasaj.databinding.FragmentWrongwayLobbyBinding;
import com.drarotor.pasaj.databinding.WrongwayChatFullscreenBinding;
import com.drarotor.pasaj.explore.top.clubs.TopClubsFragment;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameFragment;
import com.drarotor.pasaj.games.bingo.game.BingoGameAdapter;
import com.drarotor.pasaj.games.bingo.game.cls.BingoClassSelectionAdapter;
import com.drarotor.pasaj.games.castle.game.InvasionCountAdapter;
import com.drarotor.pasaj.games.ludo.LudoProfileCardsAdapter;
import com.drarotor.pasaj.games.ludo.customization.dice.LudoDiceCustomizationAdapter;
import com.drarotor.pasaj.games.ludo.game.LudoChatPacksAdapter;
import com.drarotor.pasaj.games.ludo.game.LudoResultUsersAdapter;
import com.drarotor.pasaj.games.snakes.game.SnakesChatPacksAdapter;
import com.drarotor.pasaj.games.snakes.game.cls.SnakesClassSelectionAdapter;
import com.drarotor.pasaj.games.trivia.round.TriviaRoundHelpersAdapter;
import com.drarotor.pasaj.games.wrongway.WrongWayShopItem;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyFragment;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment;
import com.drarotor.pasaj.games.wrongway.profile.WrongWayModeAdapter;
import com.drarotor.pasaj.games.wrongway.profile.WrongWayProfileFragment;
import com.drarotor.pasaj.market.coin.CouponCodeInsertionBSDialog;
import com.drarotor.pasaj.messaging.chat.ConversationAdapter;
import com.drarotor.pasaj.model.content.story.StorySet;
import com.drarotor.pasaj.model.games.bingo.BingoClass;
import com.drarotor.pasaj.model.games.castle.CastlePlayer;
import com.drarotor.pasaj.model.games.ludo.LudoChatPack;
import com.drarotor.pasaj.model.games.ludo.LudoDiceSkin;
import com.drarotor.pasaj.model.games.ludo.LudoFinishedGameResult;
import com.drarotor.pasaj.model.games.snakes.SnakesChatPack;
import com.drarotor.pasaj.model.games.snakes.SnakesClass;
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionHelper;
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameMode;
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameRequest;
import com.drarotor.pasaj.model.user.achievements.AchievementThumb;
import com.drarotor.pasaj.user.achievements.thumb.AchievementThumbsAdapter;
import com.drarotor.pasaj.util.assetpack.AssetPackGateBinder;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

import thumbs.ThumbItem;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Codes 0 to 28 have explicit cases; any other value, negative ones included, falls to the
     * message-row handler in default.
     */
    public final int kind;
    /**
     * Meaning depends on kind: usually the fragment or view holder, but for kinds 8, 13, 16, 21,
     * 25 and 27 it is the other argument, such as a binding, listener, player or edit text.
     */
    public final Object first;
    public final Object second;

    /**
     * Nothing is checked here; a caller must pair each kind with arguments of the types its case
     * casts to, in the order that case expects.
     */
    public ClickDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AchievementThumbsAdapter.AchievementViewHolder.onThumbClick((AchievementThumbsAdapter.AchievementViewHolder) this.first, (AchievementThumb) this.second, view);
                return;
            case 1:
                // Binding-based cases such as 1, 3, 5, 9 and 20 pass the fragment first and its
                // view binding second.
                TopClubsFragment.onSetupViewClick((TopClubsFragment) this.first, (FragmentTopClubsBinding) this.second, view);
                return;
            case 2:
                // Kind 2 forwards the Snackbar and a second OnClickListener held in second to
                // Snackbar.a.
                Snackbar.a((Snackbar) this.first, (View.OnClickListener) this.second, view);
                return;
            case 3:
                CommentsFragment.onViewCreatedClick((CommentsFragment) this.first, (FragmentCommentsBinding) this.second, view);
                return;
            case 4:
                UnlinkGoogleAccountFragment.onViewCreatedClick((UnlinkGoogleAccountFragment) this.first, (PreImeEditText) this.second, view);
                return;
            case 5:
                PasscodeFragment.onSetupViewsClick((PasscodeFragment) this.first, (FragmentPasscodeBinding) this.second, view);
                return;
            case 6:
                // second is the ThumbItem tied to the clicked view.
                VideoEditFragment.onSelectableThumbClick((VideoEditFragment) this.first, (ThumbItem) this.second, view);
                return;
            case 7:
                StoryFragment.onStorySetClick((StoryFragment) this.first, (StorySet) this.second, view);
                return;
            case 8:
                // Kinds 7 and 8 both reach StoryFragment but with opposite argument order: kind 8
                // expects the binding in first and the fragment in second.
                StoryFragment.onStoryBindingClick((FragmentStoryBinding) this.first, (StoryFragment) this.second, view);
                return;
            case 9:
                BattleshipGameFragment.onConfirmRoundClick((BattleshipGameFragment) this.first, (FragmentBattleshipGameBinding) this.second, view);
                return;
            case 10:
                // second must be a boxed Byte; an int value autoboxes to Integer and fails this
                // cast, e.g. passing 5 rather than (byte) 5.
                BingoGameAdapter.CardViewHolder.onNumberClick((BingoGameAdapter.CardViewHolder) this.first, (Byte) this.second, view);
                return;
            case 11:
                BingoClassSelectionAdapter.ClassViewHolder.onClassClick((BingoClassSelectionAdapter.ClassViewHolder) this.first, (BingoClass) this.second, view);
                return;
            case 12:
                InvasionCountAdapter.InvasionCountViewHolder.onPlayerClick((InvasionCountAdapter.InvasionCountViewHolder) this.first, (CastlePlayer) this.second, view);
                return;
            case 13:
                // Here first is the adapter's Listener and second the holder, the reverse of the
                // other view-holder cases.
                LudoProfileCardsAdapter.CardViewHolder.onCardClick((LudoProfileCardsAdapter.Listener) this.first, (LudoProfileCardsAdapter.CardViewHolder) this.second, view);
                return;
            case 14:
                LudoDiceCustomizationAdapter.SkinViewHolder.onSkinClick((LudoDiceCustomizationAdapter.SkinViewHolder) this.first, (LudoDiceSkin) this.second, view);
                return;
            case 15:
                LudoChatPacksAdapter.PackViewHolder.onPackClick((LudoChatPacksAdapter.PackViewHolder) this.first, (LudoChatPack) this.second, view);
                return;
            case 16:
                // first is the result Player and second the holder for this row.
                LudoResultUsersAdapter.UserViewHolder.onPlayerClick((LudoFinishedGameResult.Player) this.first, (LudoResultUsersAdapter.UserViewHolder) this.second, view);
                return;
            case 17:
                SnakesChatPacksAdapter.PackViewHolder.onPackClick((SnakesChatPacksAdapter.PackViewHolder) this.first, (SnakesChatPack) this.second, view);
                return;
            case 18:
                SnakesClassSelectionAdapter.ClassViewHolder.onClassClick((SnakesClassSelectionAdapter.ClassViewHolder) this.first, (SnakesClass) this.second, view);
                return;
            case 19:
                TriviaRoundHelpersAdapter.HelperViewHolder.onHelperClick((TriviaRoundHelpersAdapter.HelperViewHolder) this.first, (TriviaQuestionHelper) this.second, view);
                return;
            case 20:
                WrongWayLobbyFragment.onSetupViewsClick((WrongWayLobbyFragment) this.first, (FragmentWrongwayLobbyBinding) this.second, view);
                return;
            case 21:
                // The fullscreen chat binding comes first here, while kinds 22 and 23 put the
                // WrongWayPlayFragment first.
                WrongWayPlayFragment.onChatFullscreenClick((WrongwayChatFullscreenBinding) this.first, (WrongWayPlayFragment) this.second, view);
                return;
            case 22:
                WrongWayPlayFragment.onShopItemClick((WrongWayPlayFragment) this.first, (WrongWayShopItem) this.second, view);
                return;
            case 23:
                // second is the quick message text itself, cast to String.
                WrongWayPlayFragment.onQuickMessageClick((WrongWayPlayFragment) this.first, (String) this.second, view);
                return;
            case 24:
                // first is the WrongWayModeAdapter itself, not a ModeVH, although the handler is
                // declared on ModeVH.
                WrongWayModeAdapter.ModeVH.onModeClick((WrongWayModeAdapter) this.first, (WrongWayGameMode) this.second, view);
                return;
            case 25:
                // first is an AssetPackGateBinder and the profile fragment comes second, unlike
                // kind 26.
                WrongWayProfileFragment.onConfirmCloseClick((AssetPackGateBinder) this.first, (WrongWayProfileFragment) this.second, view);
                return;
            case 26:
                WrongWayProfileFragment.onSentRequestClick((WrongWayProfileFragment) this.first, (WrongWayGameRequest) this.second, view);
                return;
            case 27:
                // The edit text comes first and the dialog second.
                CouponCodeInsertionBSDialog.onInsertCodeClick((PreImeEditText) this.first, (CouponCodeInsertionBSDialog) this.second, view);
                return;
            case 28:
                // Kind 28 and the default both take a holder first and the
                // ConversationAdapter.Listener second; they differ only in holder type, game
                // message versus plain message.
                ConversationAdapter.GameMessageViewHolder.onGameMessageClick((ConversationAdapter.GameMessageViewHolder) this.first, (ConversationAdapter.Listener) this.second, view);
                return;
            default:
                // Reached by every kind other than 0 to 28, so an unplanned code lands here and
                // fails the cast unless it was built with a MessageViewHolder and a Listener.
                ConversationAdapter.MessageViewHolder.onMessageClick((ConversationAdapter.MessageViewHolder) this.first, (ConversationAdapter.Listener) this.second, view);
                return;
        }
    }
}
