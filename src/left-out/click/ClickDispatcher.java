/*
 * Routes one View.OnClickListener implementation to many screens: each instance pairs a target
 * object with an integer code, and onClick picks the static handler for that code and passes it
 * the target and the clicked view. The target's class must match its code's case because each
 * branch casts it, so a mismatch throws ClassCastException at click time, not at construction.
 * Both fields are final, so a listener serves one handler for its lifetime.
 */
package click;

import android.view.View;

import com.adivery.sdk.AdiveryNativeAdViewBase;
import com.adivery.sdk.v1_2;
import com.drarotor.pasaj.component.fragment.ad.InterstitialAdFragment;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextHeaderHeroConfirmationButtonDialog;
import com.drarotor.pasaj.component.list.paging.PagingLoadingStateAdapter;
import com.drarotor.pasaj.databinding.FragmentInterstitialAdBinding;
import com.drarotor.pasaj.games.bingo.base.dialog.guide.BaseBingoGuideDialog;
import com.drarotor.pasaj.games.castle.attackBS.CastleManagementInvaderBSDialog;
import com.drarotor.pasaj.games.trivia.game.find.TriviaFindOpponentFragment;
import com.drarotor.pasaj.messaging.chat.club.promotion.ClubPromotionFragment;
import com.drarotor.pasaj.messaging.chat.helpers.ForwardedMessageHelper;
import com.drarotor.pasaj.messaging.chat.helpers.MessageAuthorNameHelper;
import com.drarotor.pasaj.messaging.chat.helpers.RepliedMessageHelper;
import com.drarotor.pasaj.messaging.chat.helpers.TextMessageHelper;
import com.drarotor.pasaj.notification.dailyleague.dialog.BaseDailyLeagueActionsDialog;
import com.drarotor.pasaj.notification.dailyleague.dialog.DailyLeagueBSDialog;
import com.drarotor.pasaj.notification.dailyleague.dialog.GlobalRankBSDialog;
import com.drarotor.pasaj.notification.dailyleague.dialog.VipProfileBSDialog;
import com.drarotor.pasaj.user.achievements.guide.AchievementGuideBSDialog;
import com.theartofdev.edmodo.cropper.CaptionedCropActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Codes 0 to 18 each pick a specific handler; every other value, including negatives, falls to
     * the default branch.
     */
    public final int type;

    /**
     * Held by a strong reference for the listener's lifetime, so a view holding this listener
     * keeps its target reachable.
     */
    public final Object target;

    /**
     * Argument order is target first, then code; for example new ClickDispatcher(replyHelper, 2)
     * makes onClick call RepliedMessageHelper.onReplyClicked(replyHelper, view).
     */
    public ClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its single call, so exactly one handler runs per click.
        switch (this.type) {
            case 0:
                ForwardedMessageHelper.onForwardedTextClicked((ForwardedMessageHelper) this.target, view);
                return;
            case 1:
                MessageAuthorNameHelper.onAuthorNameClicked((MessageAuthorNameHelper) this.target, view);
                return;
            case 2:
                RepliedMessageHelper.onReplyClicked((RepliedMessageHelper) this.target, view);
                return;
            case 3:
                TextMessageHelper.handleUnsupportedMessageClick((TextMessageHelper) this.target, view);
                return;
            case 4:
                BaseBingoGuideDialog.handleBackClick((BaseBingoGuideDialog) this.target, view);
                return;
            case 5:
                CaptionedCropActivity.h((CaptionedCropActivity) this.target, view);
                return;
            case 6:
                CropImageActivity.h((CropImageActivity) this.target, view);
                return;
            case 7:
                CastleManagementInvaderBSDialog.onManageInvaderClick((CastleManagementInvaderBSDialog) this.target, view);
                return;
            case 8:
                AdiveryNativeAdViewBase.a((AdiveryNativeAdViewBase) this.target, view);
                return;
            case 9:
                v1_2.a((v1_2) this.target, view);
                return;
            case 10:
                BaseDailyLeagueActionsDialog.dismissOnClick((BaseDailyLeagueActionsDialog) this.target, view);
                return;
            case 11:
                DailyLeagueBSDialog.onShowDailyLeagueClick((DailyLeagueBSDialog) this.target, view);
                return;
            case 12:
                GlobalRankBSDialog.onConfirmButtonClick((GlobalRankBSDialog) this.target, view);
                return;
            case 13:
                VipProfileBSDialog.onVipButtonClick((VipProfileBSDialog) this.target, view);
                return;
            case 14:
                TriviaFindOpponentFragment.onCancelClicked((TriviaFindOpponentFragment) this.target, view);
                return;
            case 15:
                // Here the target is a FragmentInterstitialAdBinding, not the fragment, and is
                // cast to that binding type.
                InterstitialAdFragment.clickAdiveryCallToAction((FragmentInterstitialAdBinding) this.target, view);
                return;
            case 16:
                BaseTextHeaderHeroConfirmationButtonDialog.dismissFromButton((BaseTextHeaderHeroConfirmationButtonDialog) this.target, view);
                return;
            case 17:
                ClubPromotionFragment.onConfirmLayoutClick((ClubPromotionFragment) this.target, view);
                return;
            case 18:
                // The target is the nested NetworkStateViewHolder instance itself.
                PagingLoadingStateAdapter.NetworkStateViewHolder.onRetryClicked((PagingLoadingStateAdapter.NetworkStateViewHolder) this.target, view);
                return;
            default:
                // Reached by code 19 and by any code without a case, such as 42 or -1, so an
                // unexpected code lands here and only fails if the target is not an
                // AchievementGuideBSDialog.
                AchievementGuideBSDialog.onCtaClicked((AchievementGuideBSDialog) this.target, view);
                return;
        }
    }
}
