/*
 * Packages one call with up to three object arguments as a Runnable to run later. The general
 * constructor takes target, payload, type code and extra, in that order. The second constructor
 * fixes the type code at 27 and stores the JSON in d and the string in c. run() first copies all
 * three objects into locals, then switches on the type code, casts the locals to the types that
 * case expects, and hands them to one static helper or listener method. Any code above 28 falls to
 * the last branch.
 */
package androidx.room;

import android.content.Context;
import android.content.Intent;
import android.util.LongSparseArray;
import android.util.Pair;

import com.google.android.exoplayer2.audio.x_2;
import com.google.android.exoplayer2.decoder.m_2;
import com.google.android.exoplayer2.drm.o_2;
import com.google.android.exoplayer2.drm.p;
import com.google.android.exoplayer2.g3_2;
import com.google.android.exoplayer2.source.a0_2;
import com.google.android.exoplayer2.source.e0_2;
import com.google.android.exoplayer2.source.i0_2;
import com.google.android.exoplayer2.util.y0_2;
import com.google.android.exoplayer2.video.w_2;
import com.google.android.exoplayer2.w2_2;
import com.google.android.exoplayer2.x1_2;
import com.google.android.gms.tasks.i_2;
import com.google.common.collect.k0_2;
import com.google.crypto.tink.internal.o0_2;
import com.drarotor.pasaj.compete.CompeteFragment;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.fragment.timeline.TimelineView;
import com.drarotor.pasaj.data.messaging.daos.ConversationsDao;
import com.drarotor.pasaj.data.messaging.presenters.ConversationListLoadMorePresenter;
import com.drarotor.pasaj.data.messaging.presenters.ConversationListLoadPresenter;
import com.drarotor.pasaj.databinding.FragmentBingoGameBinding;
import com.drarotor.pasaj.followings.FollowingsTimelineFragment;
import com.drarotor.pasaj.games.bingo.game.BingoGameFragment;
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment;
import com.drarotor.pasaj.games.trivia.game.friendly.TriviaFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.wrongway.profile.WrongWayProfileFragment;
import com.drarotor.pasaj.market.iab.IabHelper;
import com.drarotor.pasaj.market.iab.IabResult;
import com.drarotor.pasaj.market.iab.Inventory;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.messaging.chat.ConversationFragment;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersFragment;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.model.call.CallBundle;
import com.drarotor.pasaj.model.call.CallerInfo;
import com.drarotor.pasaj.model.compete.Competition;
import com.drarotor.pasaj.model.content.post.PostDetails;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.story.StorySet;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;
import com.drarotor.pasaj.model.games.snakes.SnakesUpdateResult;
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUser;
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResult;
import com.drarotor.pasaj.model.im.ConversationStatus;
import com.drarotor.pasaj.notification.NotificationCenter;
import com.drarotor.pasaj.notification.NotificationCenter$loadCoverPictureAsync$target$1;
import com.drarotor.pasaj.util.ContentType;
import com.drarotor.pasaj.util.assetpack.AssetPackGateBinder;
import com.drarotor.pasaj.util.assetpack.AssetPackProgress;

import ir.tapsell.plus.j_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

import playback.EventForwarder;

/**
 * Runs one of several deferred actions: {@code a} selects the action and {@code b}, {@code c}
 * and {@code d} are its arguments.
 */
public final class e_2 implements Runnable {

    /**
     * This is the action selector. Values 0 to 28 name cases, and any other value runs the
     * cover-picture load.
     */
    public final int a;
    public final Object b;
    /**
     * d is declared before c, but it holds the extra argument, while c holds the payload.
     */
    public final Object d;
    public final Object c;

    public e_2(Object target, Object payload, int type, Object extra) {
        this.a = type;
        this.b = target;
        this.c = payload;
        this.d = extra;
    }

    /**
     * This constructor always selects case 27. That case reads b as the CallerInfo, d as the
     * JSONObject and c as the String, which matches where this constructor stores them.
     */
    public e_2(CallerInfo callerInfo, JSONObject data, String value) {
        this.a = 27;
        this.b = callerInfo;
        this.d = data;
        this.c = value;
    }

    @Override
    public final void run() {
        // The fields are final, so reading them once into locals gives every case the same three
        // values under clearer names.
        Object extra = this.d;
        Object payload = this.c;
        Object target = this.b;
        // Each case casts the locals to its own types. If the type code does not match the stored
        // objects, run() throws ClassCastException.
        switch (a) {
            case 0: {
                QueryInterceptorDatabase.g((QueryInterceptorDatabase) target, (String) payload, (Object[]) extra);
                break;
            }
            case 1: {
                QueryInterceptorDatabase.d((QueryInterceptorDatabase) target, (String) payload, (List) extra);
                break;
            }
            case 2: {
                w2_2 holder = (w2_2) target;
                k0_2 list = (k0_2) payload;
                e0_2 source = (e0_2) extra;
                // The g() result of the list is passed together with the source to G on the
                // holder's c field.
                holder.c.G(list.g(), source);
                break;
            }
            case 3: {
                EventForwarder holder = (EventForwarder) target;
                Pair pair = (Pair) payload;
                Exception error = (Exception) extra;
                ((g3_2) holder.owner).h.E((Integer) pair.first, (e0_2) pair.second, error);
                break;
            }
            case 4: {
                o0_2 holder = (o0_2) target;
                x1_2 format = (x1_2) payload;
                m_2 counters = (m_2) extra;
                x_2 listener = (x_2) holder.c;
                int sdkInt = y0_2.a;
                listener.o(format, counters);
                break;
            }
            case 5: {
                o_2 holder = (o_2) target;
                Exception error = (Exception) extra;
                ((p) payload).E(holder.a, holder.b, error);
                break;
            }
            case 6: {
                com.google.android.exoplayer2.analytics.m_2 holder = (com.google.android.exoplayer2.analytics.m_2) target;
                a0_2 loadData = (a0_2) extra;
                ((i0_2) payload).t(holder.b, (e0_2) holder.c, loadData);
                break;
            }
            case 7: {
                j_2 holder = (j_2) target;
                x1_2 format = (x1_2) payload;
                m_2 counters = (m_2) extra;
                w_2 listener = (w_2) holder.b;
                int sdkInt = y0_2.a;
                listener.f(format, counters);
                break;
            }
            case 8: {
                com.google.firebase.messaging.j_2 service = (com.google.firebase.messaging.j_2) target;
                Intent intent = (Intent) payload;
                i_2 completionSource = (i_2) extra;
                // Because of the finally block, b(null) is called on the completion source whether
                // handleIntent returns normally or throws. An exception still leaves run() after
                // that call.
                try {
                    service.handleIntent(intent);
                    // A break inside try still runs the finally block before leaving the switch.
                    break;
                } finally {
                    completionSource.b(null);
                }
            }
            case 9: {
                CompeteFragment.handleValidatedVideoAd((CompeteFragment) target, (String) payload, (Competition) extra);
                break;
            }
            case 10: {
                MainActivity.handleStringResult((MainActivity) target, (String) payload, (String) extra);
                break;
            }
            case 11: {
                MainActivity.handleContentList((MainActivity) target, (ContentType) payload, (ArrayList) extra);
                break;
            }
            case 12: {
                // In this case the ArrayList is the target and the view comes last.
                TimelineView.applyItemChanges((ArrayList) target, (HashSet) payload, (TimelineView) extra);
                break;
            }
            case 13: {
                TimelineView.applyPostDetails((ArrayList) target, (PostDetails) payload, (TimelineView) extra);
                break;
            }
            case 14: {
                // Cases 14 and 15 pass the same list and boolean-array pair to two different
                // ConversationsDao helpers, one for load-more and one for the first load.
                ConversationsDao.showMoreConversationsData((ConversationListLoadMorePresenter) target, (List) payload, (boolean[]) extra);
                break;
            }
            case 15: {
                ConversationsDao.showConversationsData((ConversationListLoadPresenter) target, (List) payload, (boolean[]) extra);
                break;
            }
            case 16: {
                FollowingsTimelineFragment.notifyStoryViewed((FollowingsTimelineFragment) target, (Story) payload, (StorySet) extra);
                break;
            }
            case 17: {
                // The binding, not the fragment, is the target in this case, and the fragment is
                // the payload.
                BingoGameFragment.fillReadCards((FragmentBingoGameBinding) target, (BingoGameFragment) payload, (ArrayList) extra);
                break;
            }
            case 18: {
                // Both the payload and the extra are SnakesUpdateResult, so their meaning depends
                // only on the order the caller used.
                SnakesGameFragment.updateTurnAfterTraversal((SnakesGameFragment) target, (SnakesUpdateResult) payload, (SnakesUpdateResult) extra);
                break;
            }
            case 19: {
                // The game result is the target and the fragment is the payload, which is the
                // reverse of most cases.
                TriviaFriendlyGameUsersFragment.openNoFreeSlotsDialog((TriviaNewGameResult) target, (TriviaFriendlyGameUsersFragment) payload, (TriviaFriendlyGameUser) extra);
                break;
            }
            case 20: {
                WrongWayProfileFragment.bindPackProgress((WrongWayProfileFragment) target, (AssetPackGateBinder) payload, (AssetPackProgress) extra);
                break;
            }
            case 21: {
                IabHelper.notifyQueryInventoryFinished((IabHelper.QueryInventoryFinishedListener) target, (IabResult) payload, (Inventory) extra);
                break;
            }
            case 22: {
                // Cases 22 and 23 pass the same argument types but go to different notifiers.
                IabHelper.notifyConsumeFinished((IabHelper.OnConsumeFinishedListener) target, (List) payload, (ArrayList) extra);
                break;
            }
            case 23: {
                IabHelper.notifyConsumeMultiFinished((IabHelper.OnConsumeMultiFinishedListener) target, (List) payload, (ArrayList) extra);
                break;
            }
            case 24: {
                MessagingFragment.applyConversationsStatus((MessagingFragment) target, (List) payload, (ConversationStatus) extra);
                break;
            }
            case 25: {
                ConversationFragment.loadMessages2((ConversationFragment) target, (LongSparseArray) payload, (HashSet) extra);
                break;
            }
            case 26: {
                BlockedClubUsersFragment.applyBlockedUsersUpdate((BlockedClubUsersFragment) target, (List) payload, (HashSet) extra);
                break;
            }
            case 27: {
                // The JSONObject from d is passed before the String from c, matching how the
                // three-argument constructor stored them.
                WebSocketGlobalPresenter.startCallActivity((CallerInfo) target, (JSONObject) extra, (String) payload);
                break;
            }
            case 28: {
                CallBundle.dispatchWsMessage((CallBundle) target, (String) payload, (JSONObject) extra);
                break;
            }
            // This branch handles 29 and any unmatched code, casting the target to a Context.
            default: {
                NotificationCenter.loadCoverPicture((Context) target, (VideoComposeBundle) payload, (NotificationCenter$loadCoverPictureAsync$target$1) extra);
                break;
            }
        }
    }
}
