/*
 * Routes one View click to one of seventeen static handlers spread over the chat, profile, ad,
 * game and lock-settings screens, choosing by the index fixed at construction. Each instance
 * carries two untyped objects, and their real types depend on that index. onClick casts them in
 * the chosen branch and passes them on together with the clicked view. Whoever builds the listener
 * must pair each index with objects of exactly the types that branch expects. Otherwise the cast
 * throws ClassCastException, and it does so only when the click arrives.
 */
package com.drarotor.pasaj.messaging.chat;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;

import com.adivery.sdk.networks.adivery.AdiveryNativeAd;
import com.drarotor.pasaj.component.fragment.ad.InterstitialAdFragment;
import com.drarotor.pasaj.component.fragment.lock.settings.auto.AutoLockPeriodPickerAdapter;
import com.drarotor.pasaj.component.fragment.lock.settings.auto.AutoLockPeriodPickerBSDialog;
import com.drarotor.pasaj.databinding.FragmentTopUsersBinding;
import com.drarotor.pasaj.databinding.FragmentUsersListBinding;
import com.drarotor.pasaj.explore.top.users.TopUsersFragment;
import com.drarotor.pasaj.games.battleship.game.cls.BattleshipClassSelectionAdapter;
import com.drarotor.pasaj.games.ludo.game.cls.LudoClassSelectionAdapter;
import com.drarotor.pasaj.games.trivia.subject.question.TriviaQuestionSubjectSelectionAdapter;
import com.drarotor.pasaj.messaging.chat.dialog.payment.PayToChatDialog;
import com.drarotor.pasaj.model.common.subscription.SubscriptionPlan;
import com.drarotor.pasaj.model.games.battleship.BattleshipClass;
import com.drarotor.pasaj.model.games.ludo.LudoClass;
import com.drarotor.pasaj.model.games.trivia.TriviaSubject;
import com.drarotor.pasaj.model.im.ConversationStatus;
import com.drarotor.pasaj.model.im.MessagingWallpaper;
import com.drarotor.pasaj.model.im.payment.PayToChatModel;
import com.drarotor.pasaj.model.market.ad.InHouseAd;
import com.drarotor.pasaj.profile.change.account.AccountSwitcherAdapter;
import com.drarotor.pasaj.profile.options.setting.ui.chat.color.ChatBackgroundColorPatternsAdapter;
import com.drarotor.pasaj.user.inspector.subscription.SubscriptionPlansAdapter;
import com.drarotor.pasaj.user.list.UsersListFragment;

public final class ConversationClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 15 select a named case. Any other value, negative
     * or 16 and up, reaches AutoLockPeriodPickerBSDialog.onPickerClick.
     */
    public final int index;
    /**
     * First argument for the chosen handler, and its required type changes with index. For
     * example, index 0 needs a MusicMessageViewHolder while index 1 needs a ConversationStatus.
     */
    public final Object first;
    /**
     * Second argument. For example, index 8 needs a FragmentUsersListBinding, index 13 an
     * AdiveryNativeAd, and the default branch a LinearSnapHelper.
     */
    public final Object second;

    public ConversationClickDispatcher(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        // Casts run only inside the branch taken, so a mismatched pair goes unnoticed until a
        // click. A null first or second passes any cast and reaches the handler as null.
        switch (this.index) {
            case 0:
                ConversationAdapter.MusicMessageViewHolder.onMusicClick((ConversationAdapter.MusicMessageViewHolder) first, (ConversationAdapter.Listener) second, view);
                break;
            case 1:
                // The argument order is reversed here: the model object comes first and the view
                // holder second, unlike cases 0, 2 and 3.
                ConversationAdapter.StatusViewHolder.onStatusClick((ConversationStatus) first, (ConversationAdapter.StatusViewHolder) second, view);
                break;
            case 2:
                ConversationAdapter.StoryReplyMessageViewHolder.onStoryReplyClick((ConversationAdapter.StoryReplyMessageViewHolder) first, (ConversationAdapter.Listener) second, view);
                break;
            case 3:
                ConversationAdapter.VoiceMessageViewHolder.onVoiceClick((ConversationAdapter.VoiceMessageViewHolder) first, (ConversationAdapter.Listener) second, view);
                break;
            case 4:
                PayToChatDialog.onPayClick((PayToChatModel) first, (PayToChatDialog) second, view);
                break;
            case 5:
                AccountSwitcherAdapter.AccountViewHolder.onAccountClick((AccountSwitcherAdapter) first, (AccountSwitcherAdapter.AccountViewHolder) second, view);
                break;
            case 6:
                ChatBackgroundColorPatternsAdapter.PatternViewHolder.onPatternClick((ChatBackgroundColorPatternsAdapter.PatternViewHolder) first, (MessagingWallpaper.Picture) second, view);
                break;
            case 7:
                SubscriptionPlansAdapter.PlanViewHolder.onPlanClick((SubscriptionPlansAdapter.PlanViewHolder) first, (SubscriptionPlan) second, view);
                break;
            case 8:
                UsersListFragment.onListActionClick((UsersListFragment) first, (FragmentUsersListBinding) second, view);
                break;
            case 9:
                TopUsersFragment.onListActionClick((TopUsersFragment) first, (FragmentTopUsersBinding) second, view);
                break;
            case 10:
                BattleshipClassSelectionAdapter.ClassViewHolder.onClassClick((BattleshipClassSelectionAdapter.ClassViewHolder) first, (BattleshipClass) second, view);
                break;
            case 11:
                LudoClassSelectionAdapter.ClassViewHolder.onClassClick((LudoClassSelectionAdapter.ClassViewHolder) first, (LudoClass) second, view);
                break;
            case 12:
                InterstitialAdFragment.onInHouseAdClick((InterstitialAdFragment) first, (InHouseAd) second, view);
                break;
            case 13:
                InterstitialAdFragment.onNativeAdClick((InterstitialAdFragment) first, (AdiveryNativeAd) second, view);
                break;
            case 14:
                TriviaQuestionSubjectSelectionAdapter.SubjectViewHolder.onSubjectClick((TriviaQuestionSubjectSelectionAdapter.SubjectViewHolder) first, (TriviaSubject) second, view);
                break;
            case 15:
                // The listener comes first and the holder second, the reverse of the
                // holder-then-listener order used in cases 0, 2 and 3.
                AutoLockPeriodPickerAdapter.PeriodViewHolder.onPeriodClick((AutoLockPeriodPickerAdapter.Listener) first, (AutoLockPeriodPickerAdapter.PeriodViewHolder) second, view);
                break;
            default:
                // Reached for every index outside 0 to 15, so an out-of-range index needs an
                // AutoLockPeriodPickerBSDialog and a LinearSnapHelper to avoid a cast failure.
                AutoLockPeriodPickerBSDialog.onPickerClick((AutoLockPeriodPickerBSDialog) first, (LinearSnapHelper) second, view);
                break;
        }
    }
}
