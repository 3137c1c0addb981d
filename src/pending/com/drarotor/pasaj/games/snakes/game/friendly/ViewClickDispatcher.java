package com.drarotor.pasaj.games.snakes.game.friendly;

import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.drarotor.pasaj.databinding.FragmentWrongwayProfileBinding;
import com.drarotor.pasaj.explore.top.users.TopUsersFragment;
import com.drarotor.pasaj.games.snakes.profile.SnakesProfileFragment;
import com.drarotor.pasaj.games.trivia.ready.TriviaReadyFragment;
import com.drarotor.pasaj.games.trivia.round.TriviaRoundFragment;
import com.drarotor.pasaj.games.wrongway.dialog.WrongWayGuideDialog;
import com.drarotor.pasaj.games.wrongway.dialog.WrongWayLeaderboardPrizesDialog;
import com.drarotor.pasaj.games.wrongway.dialog.WrongWaySettingsDialog;
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyUsersFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardFragment;
import com.drarotor.pasaj.games.wrongway.profile.WrongWayProfileFragment;
import com.drarotor.pasaj.market.offer.PersonalizedOfferBSDialog;
import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsFragment;
import com.drarotor.pasaj.messaging.calls.CallsFragment;
import com.drarotor.pasaj.messaging.chat.ConversationAdapter;
import com.drarotor.pasaj.messaging.chat.club.theme.ClubThemeFragment;
import com.drarotor.pasaj.messaging.chat.dialog.payment.PayToChatDialog;
import com.drarotor.pasaj.profile.change.number.verify.ChangeNumberVerificationFragment;
import com.drarotor.pasaj.profile.edit.dialog.BirthDatePickerBSDialog;
import com.drarotor.pasaj.profile.emblem.EmblemOverlayController;
import com.drarotor.pasaj.profile.friend.AddFriendsFragment;
import com.drarotor.pasaj.profile.options.setting.ProfileSettingsFragment;
import com.drarotor.pasaj.profile.options.setting.terms.TermsAndConditionsFragment;
import com.drarotor.pasaj.profile.options.setting.ui.chat.color.ChatBackgroundColorFragment;
import com.drarotor.pasaj.profile.options.setting.ui.chat.picture.ChatBackgroundPictureFragment;
import com.drarotor.pasaj.profile.rankperks.RankPerksFragment;
import com.drarotor.pasaj.view.recycler.speeddial.SpeedDialAdapter;
import com.drarotor.pasaj.view.text.CoinsBalanceView;

/** Shared click listener that forwards to a click handler chosen by {@code type}. */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Selects the handler and the expected target class. Values 0 to 28 map to the cases below,
     * and any other value goes to TopUsersFragment.
     */
    public final int type;
    /**
     * The target's runtime class must match the chosen type, or the cast throws ClassCastException
     * when the view is clicked.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int currentType = this.type;
        Object currentTarget = this.target;
        // Most cases cast the target to the class that owns the handler. A few cast it to a helper
        // object instead.
        switch (currentType) {
            case 0:
                SnakesFriendlyGameUsersFragment.onViewClicked((SnakesFriendlyGameUsersFragment) currentTarget, view);
                return;
            case 1:
                SnakesProfileFragment.onViewClicked((SnakesProfileFragment) currentTarget, view);
                return;
            case 2:
                TriviaReadyFragment.onViewClicked((TriviaReadyFragment) currentTarget, view);
                return;
            case 3:
                TriviaRoundFragment.onViewClicked((TriviaRoundFragment) currentTarget, view);
                return;
            case 4:
                WrongWayGuideDialog.onViewClicked((WrongWayGuideDialog) currentTarget, view);
                return;
            case 5:
                WrongWayLeaderboardPrizesDialog.onViewClicked((WrongWayLeaderboardPrizesDialog) currentTarget, view);
                return;
            case 6:
                WrongWaySettingsDialog.ToggleAdapter.Holder.onViewClicked((WrongWaySettingsDialog.ToggleAdapter.Holder) currentTarget, view);
                return;
            case 7:
                WrongWayFriendlyUsersFragment.onViewClicked((WrongWayFriendlyUsersFragment) currentTarget, view);
                return;
            case 8:
                WrongWayLeaderboardFragment.onViewClicked((WrongWayLeaderboardFragment) currentTarget, view);
                return;
            case 9:
                // Here the target is the profile binding, not the WrongWayProfileFragment itself.
                WrongWayProfileFragment.onViewClicked((FragmentWrongwayProfileBinding) currentTarget, view);
                return;
            case 10:
                PersonalizedOfferBSDialog.onViewClicked((PersonalizedOfferBSDialog) currentTarget, view);
                return;
            case 11:
                StickerPackDetailsFragment.onViewClicked((StickerPackDetailsFragment) currentTarget, view);
                return;
            case 12:
                CallsFragment.onViewClicked((CallsFragment) currentTarget, view);
                return;
            case 13:
                // Here the target is a LottieAnimationView, not the view holder.
                ConversationAdapter.StickerMessageViewHolder.onViewClicked((LottieAnimationView) currentTarget, view);
                return;
            case 14:
                // Here the target is the adapter Listener, not a view holder.
                ConversationAdapter.UnsupportedMessageViewHolder.onViewClicked((ConversationAdapter.Listener) currentTarget, view);
                return;
            case 15:
                ConversationAdapter.VoiceMessageViewHolder.onViewClicked((ConversationAdapter.VoiceMessageViewHolder) currentTarget, view);
                return;
            case 16:
                ClubThemeFragment.onViewClicked((ClubThemeFragment) currentTarget, view);
                return;
            case 17:
                PayToChatDialog.onViewClicked((PayToChatDialog) currentTarget, view);
                return;
            case 18:
                ChangeNumberVerificationFragment.onViewClicked((ChangeNumberVerificationFragment) currentTarget, view);
                return;
            case 19:
                BirthDatePickerBSDialog.onViewClicked((BirthDatePickerBSDialog) currentTarget, view);
                return;
            case 20:
                EmblemOverlayController.onViewClicked((EmblemOverlayController) currentTarget, view);
                return;
            case 21:
                AddFriendsFragment.onViewClicked((AddFriendsFragment) currentTarget, view);
                return;
            case 22:
                ProfileSettingsFragment.onViewClicked((ProfileSettingsFragment) currentTarget, view);
                return;
            case 23:
                TermsAndConditionsFragment.onViewClicked((TermsAndConditionsFragment) currentTarget, view);
                return;
            case 24:
                ChatBackgroundColorFragment.onViewClicked((ChatBackgroundColorFragment) currentTarget, view);
                return;
            case 25:
                ChatBackgroundPictureFragment.onViewClicked((ChatBackgroundPictureFragment) currentTarget, view);
                return;
            case 26:
                RankPerksFragment.onViewClicked((RankPerksFragment) currentTarget, view);
                return;
            case 27:
                SpeedDialAdapter.ButtonViewHolder.onViewClicked((SpeedDialAdapter.ButtonViewHolder) currentTarget, view);
                return;
            case 28:
                // Here the target is a Context, not a CoinsBalanceView.
                CoinsBalanceView.onViewClicked((Context) currentTarget, view);
                return;
            // Every unlisted type ends up here, so a mistyped value is only detected by the cast
            // failing.
            default:
                TopUsersFragment.onViewClicked((TopUsersFragment) currentTarget, view);
                return;
        }
    }

    /**
     * The argument order is (target, type), the reverse of the other dispatchers in this package.
     */
    public ViewClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
