package app.dispatch2;

import android.content.Context;

import com.adivery.sdk.networks.adivery.AdActivity;
import com.adivery.sdk.o1_2;
import com.drarotor.pasaj.component.fragment.ad.InterstitialAdFragment;
import com.drarotor.pasaj.databinding.FragmentInterstitialAdBinding;
import com.drarotor.pasaj.games.ludo.game.cls.LudoClassSelectionFragment;
import com.drarotor.pasaj.games.trivia.ready.game.TriviaGameReadyFragment;
import com.drarotor.pasaj.games.trivia.ready.record.TriviaRecordReadyFragment;
import com.drarotor.pasaj.messaging.chat.club.ClubFragment;
import com.drarotor.pasaj.messaging.chat.club.join.rules.ClubDorvaLixFragment;
import com.drarotor.pasaj.messaging.chat.club.promotion.ClubPromotionFragment;
import com.drarotor.pasaj.model.games.ludo.LudoClasses;
import com.drarotor.pasaj.model.games.trivia.TriviaRecord;
import com.drarotor.pasaj.model.games.trivia.TriviaRecordResult;
import com.drarotor.pasaj.model.games.trivia.TriviaRound;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.ConversationMembersStats;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.join.rules.ClubDorvaLix;
import com.drarotor.pasaj.model.im.club.promotion.PromotionInfo;
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings;
import com.drarotor.pasaj.model.profile.verification.AccountVerification;
import com.drarotor.pasaj.profile.verification.AccountVerificationFragment;

import app.ads.network.AdNetworkBase;
import app.ads.network.AdNetworkError;

import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

import mintegral.ads.MintegralInterstitialAd;
import mintegral.ads.MintegralRewardedVideoAd;

import result.ProtoMessageBuilder;
import result.ResultEvent;

import adshow.AdShowHelper;
import adshow.AdShowTarget;
import adshow.StandardBannerLoader;

import adzone.AdZoneListener;

/**
 * Runs one of several deferred calls, selected by {@link #opcode}, on {@link #target} with {@link #argument}.
 */
public final class RunnableDispatcher implements Runnable {
    /**
     * Target of the operation.
     */
    public final Object target;
    /**
     * Argument passed to the operation.
     */
    public final Object argument;
    public final int opcode;

    /**
     * The opcode picks the branch in run, and target and argument must have the types that branch
     * casts to, or run throws ClassCastException.
     */
    public RunnableDispatcher(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case casts target and argument to its own types. Renumbering a case breaks every
        // caller that passes that opcode.
        switch (opcode) {
            case 0:
                // Target is cast to o1_2 and argument to Context.
                AdActivity.a_2.a((o1_2) this.target, (Context) this.argument);
                return;
            case 1:
                LudoClassSelectionFragment.showClasses((LudoClassSelectionFragment) this.target, (LudoClasses) this.argument);
                return;
            case 2: {
                ProtoMessageBuilder builder = (ProtoMessageBuilder) this.target;
                ResultEvent event = (ResultEvent) this.argument;
                // Copies both parts of the event into the builder in a single call.
                builder.setResult(event.first, event.second);
                return;
            }
            case 3:
                TriviaGameReadyFragment.showRound((TriviaGameReadyFragment) this.target, (TriviaRound) this.argument);
                return;
            case 4:
                TriviaRecordReadyFragment.showRecord((TriviaRecordReadyFragment) this.target, (TriviaRecord) this.argument);
                return;
            case 5:
                TriviaRecordReadyFragment.showRecordResult((TriviaRecordReadyFragment) this.target, (TriviaRecordResult) this.argument);
                return;
            case 6: {
                // Reports to the request's callback that this network has no such ad type set up.
                // It uses the request's zone id and the network's adNetwork value.
                AdNetworkBase network = (AdNetworkBase) this.target;
                GeneralAdRequestParams params = (GeneralAdRequestParams) this.argument;
                params.getAdNetworksCallback()
                        .a(new AdNetworkError(params.getAdNetworkZoneId(), network.adNetwork, "This Ad Type Is Not Initialized In This AdNetwork!"));
                return;
            }
            case 7: {
                // Here the request params are the target and the error is the argument, the other
                // way round from case 6.
                GeneralAdRequestParams params = (GeneralAdRequestParams) this.target;
                AdNetworkError error = (AdNetworkError) this.argument;
                params.getAdNetworksCallback().a(error);
                return;
            }
            case 8: {
                AdZoneListener listener = (AdZoneListener) this.target;
                ZoneModel zone = (ZoneModel) this.argument;
                // The zone's id and name go into the error reported to the listener.
                listener.onError(new AdNetworkError(zone.getZoneId(), zone.getName(), "Ad Networks Not initialized!"));
                return;
            }
            case 9:
                InterstitialAdFragment.applyBinding((InterstitialAdFragment) this.target, (FragmentInterstitialAdBinding) this.argument);
                return;
            case 10: {
                // Only the message string reaches the request callback. No error object is built.
                AdRequestParameters parameters = (AdRequestParameters) this.target;
                String message = (String) this.argument;
                parameters.getAdRequestCallback().error(message);
                return;
            }
            case 11:
                ClubFragment.applyConversation((ClubFragment) this.target, (Conversation) this.argument);
                return;
            case 12:
                ClubFragment.applyClubSettings((ClubFragment) this.target, (UpdatedClubSettings) this.argument);
                return;
            case 13:
                ClubFragment.applyMembersStats((ClubFragment) this.target, (ConversationMembersStats) this.argument);
                return;
            case 14:
                ClubFragment.applyClubInfo((ClubFragment) this.target, (ClubInfo) this.argument);
                return;
            case 15:
                AccountVerificationFragment.applyVerification((AccountVerificationFragment) this.target, (AccountVerification) this.argument);
                return;
            case 16:
                ClubDorvaLixFragment.applyClubInfo((ClubDorvaLixFragment) this.target, (ClubInfo) this.argument);
                return;
            case 17:
                ClubDorvaLixFragment.applyDorvaLix((ClubDorvaLixFragment) this.target, (ClubDorvaLix) this.argument);
                return;
            // The Mintegral cases 18 and 19 only start a load with the given request params.
            // Results arrive through those objects, not here.
            case 18:
                ((MintegralInterstitialAd) this.target).loadAd(
                        (GeneralAdRequestParams) this.argument
                );
                return;
            case 19:
                ((MintegralRewardedVideoAd) this.target).loadAd(
                        (GeneralAdRequestParams) this.argument
                );
                return;
            case 20:
                ClubPromotionFragment.applyPromotionInfo((ClubPromotionFragment) this.target, (PromotionInfo) this.argument);
                return;
            case 21:
                ClubPromotionFragment.applyClubInfo((ClubPromotionFragment) this.target, (ClubInfo) this.argument);
                return;
            case 22:
                ((StandardBannerLoader) this.target).requestAd(
                        (StandardBannerAdRequestParams) this.argument
                );
                return;
            // Every opcode not listed above, including negative ones, ends up here. The target
            // must be an AdShowTarget and the argument AdNetworkShowParams, or the cast fails.
            default:
                AdShowHelper.showAd((AdShowTarget) this.target, (AdNetworkShowParams) this.argument);
                return;
        }
    }
}
