package com.drarotor.pasaj.games.ludo.game;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.core.widget.NestedScrollView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.databinding.ChatLayoutBinding;
import com.drarotor.pasaj.games.ludo.game.find.LudoFindOpponentsFragment;
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment;
import com.drarotor.pasaj.games.snakes.game.SnakesMessagesAdapter;
import com.drarotor.pasaj.games.snakes.game.TokenAnimatorHelper;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsFragment;
import com.drarotor.pasaj.games.snakes.leaderboards.details.SnakesLeaderboardFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardFragment;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyFragment;
import com.drarotor.pasaj.messaging.chat.ConversationFragment;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersFragment;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeFragment;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeRequest;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment;
import com.drarotor.pasaj.messaging.chat.club.theme.ClubThemeFragment;
import com.drarotor.pasaj.messaging.contacts.selector.ContactSelectorFragment;
import com.drarotor.pasaj.messaging.request.WebSocketChatClient;
import com.drarotor.pasaj.notification.NotificationCenterJava;
import com.drarotor.pasaj.profile.change.number.verify.ChangeNumberVerificationRequest;
import com.drarotor.pasaj.profile.change.password.ChangePasswordRequest;
import com.drarotor.pasaj.profile.delete.verify.DeleteAccountEnterPasswordRequest;
import com.drarotor.pasaj.profile.edit.EditProfileFragment;
import com.drarotor.pasaj.util.ControlledValueAnimator;
import com.drarotor.pasaj.util.CustomSpanGridLayoutManager;
import com.drarotor.pasaj.util.FabVisibilityAnimator;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.util.ItemOffsetDecoration;
import com.drarotor.pasaj.util.MinSpanWidthGridLayoutManager;
import com.drarotor.pasaj.util.UpdateChecker;
import com.drarotor.pasaj.util.anim.NonScalableValueAnimator;
import com.drarotor.pasaj.util.player.LoopMediaPlayer;
import com.drarotor.pasaj.view.text.edit.PreImeAutoCompleteTextView;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

import org.json.JSONObject;

import sync.SyncGuard;
import transport.TransportTask;

// Shared callback implementation; type selects which handler is invoked.
public final class LudoGameCallbacks implements ControlledValueAnimator.UpdateListener, FragmentExecutorHelper.WorkerThreadCallback, LoopMediaPlayer.OnPreparedListener,
        NonScalableValueAnimator.UpdateListener, PreImeAutoCompleteTextView.EditTextImeListener, PreImeEditText.EditTextImeListener, Response.Listener, NestedScrollView.OnScrollChangeListener,
        ItemOffsetDecoration.OffsetListener, CustomSpanGridLayoutManager.ColumnCountProvider, Response.ErrorListener, SyncGuard.CriticalSection {

    /**
     * Only the callback method whose switch covers this value is meaningful; calling any other
     * method casts target to an unrelated class.
     */
    public final int type;
    public final Object target;

    /**
     * The target must be an instance of the class that the chosen type's case casts to.
     */
    public LudoGameCallbacks(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Ignores type, so target must be a MinSpanWidthGridLayoutManager whenever this interface is
     * used.
     */
    @Override
    public int getColumnCount(int j) {
        return MinSpanWidthGridLayoutManager.calculateColumnCount((MinSpanWidthGridLayoutManager) target, j);
    }

    /**
     * Ignores type; target must be a ClubThemeFragment.
     */
    @Override
    public int getOffset(int position, ItemOffsetDecoration.OffsetListener.Edge edge, int spanSize) {
        return ClubThemeFragment.getItemOffset((ClubThemeFragment) target, position, edge, spanSize);
    }

    @Override
    public void onAnimationUpdate(Object animation) {
        // Types 0, 3, 4 and 5 are named here; every other type reaches the FAB animator, so it
        // must be used only for that.
        switch (type) {
            // The boxed animator value is unboxed as Float; a null value throws here.
            case 0: LudoGameFragment.LudoChatAnimator.applyAnimatorValue((LudoGameFragment.LudoChatAnimator) target, (Float) animation); break;
            case 3: SnakesGameFragment.SnakesChatAnimator.onAnimatorUpdate((SnakesGameFragment.SnakesChatAnimator) target, (Float) animation); break;
            case 4: SnakesMessagesAdapter.MessageViewHolder.SnakesChatAnimator.applyAnimatedScale((SnakesMessagesAdapter.MessageViewHolder.SnakesChatAnimator) target, (Float) animation); break;
            case 5: TokenAnimatorHelper.onAnimationUpdate((TokenAnimatorHelper) target, (Float) animation); break;
            default: FabVisibilityAnimator.applyTranslation((FabVisibilityAnimator) target, (Float) animation); break;
        }
    }

    @Override
    public void run(Handler handler) {
        // The fallback reaches WebSocketChatClient, so any unlisted type used as a worker callback
        // dispatches pending acks.
        switch (type) {
            case 1: LudoFindOpponentsFragment.postAllowCancelSearch((LudoFindOpponentsFragment) target, handler); break;
            case 6: SnakesFindOpponentsFragment.postEnableCancel((SnakesFindOpponentsFragment) target, handler); break;
            case 7: SnakesLeaderboardFragment.scheduleTimerUpdate((SnakesLeaderboardFragment) target, handler); break;
            case 8: WrongWayLeaderboardsFragment.postTimerUpdate((WrongWayLeaderboardsFragment) target, handler); break;
            case 9: WrongWayLeaderboardFragment.postRemainingTimerUpdate((WrongWayLeaderboardFragment) target, handler); break;
            case 10: WrongWayLobbyFragment.scheduleTimerUpdate((WrongWayLobbyFragment) target, handler); break;
            // Type 18 sits out of numeric sequence in this switch, so a new type must not reuse
            // that number.
            case 18: NotificationCenterJava.handleOnWorkerThread((NotificationCenterJava) target, handler); break;
            default: WebSocketChatClient.dispatchPendingAcks((WebSocketChatClient) target, handler); break;
        }
    }

    @Override
    public Object execute() {
        Object obj;

        // Case 27 resets the store and returns null; the other cases return the value from the
        // target's call.
        switch (type) {
            case 27: ((TransportTask) target).store.reset(); obj = null; break;
            case 28: obj = ((com.google.android.datatransport.runtime.scheduling.persistence.c_2) target).d(); break;
            default: obj = ((com.google.android.datatransport.runtime.scheduling.persistence.d) target).k(); break;
        }

        return obj;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean toReturn;

        // Type 11 casts target to a ChatLayoutBinding, not to a fragment.
        switch (type) {
            case 11: toReturn = ConversationFragment.handleComposeKey((ChatLayoutBinding) target, keyCode, event); break;
            case 12: toReturn = BlockedClubUsersFragment.handleImeBackKey((BlockedClubUsersFragment) target, keyCode, event); break;
            case 13: toReturn = CreatorChangeFragment.handleBackKey((CreatorChangeFragment) target, keyCode, event); break;
            // Unlisted types fall through to the contact selector, so every other type routed here
            // must hold a ContactSelectorFragment.
            default: toReturn = ContactSelectorFragment.handleBackKey((ContactSelectorFragment) target, keyCode, event); break;
        }

        return toReturn;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Ignores type; target must be a SnakesGameFragment.
        SnakesGameFragment.onMusicPrepared((SnakesGameFragment) target, mediaPlayer);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Types 14, 19 and 20 are named; all others are treated as the delete-account request.
        switch (type) {
            case 14: CreatorChangeRequest.onSendError((CreatorChangeRequest) target, error); break;
            case 19: ChangeNumberVerificationRequest.onRequestError((ChangeNumberVerificationRequest) target, error); break;
            case 20: ChangePasswordRequest.onRegisterError((ChangePasswordRequest) target, error); break;
            default: DeleteAccountEnterPasswordRequest.onRequestError((DeleteAccountEnterPasswordRequest) target, error); break;
        }
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        // Type 15 is the club editor; every other type is treated as the profile editor.
        if (type == 15) EditClubFragment.onMainScrollChanged((EditClubFragment) target, nestedScrollView, i, i2, i3, i4);
        else EditProfileFragment.onMainScrollChanged((EditProfileFragment) target, nestedScrollView, i, i2, i3, i4);
    }

    @Override
    public void onResponse(Object response) {
        // Ignores type; the response must be a JSONObject or the cast throws.
        UpdateChecker.onCheckSucceeded((UpdateChecker.OnCheckResults) target, (JSONObject) response);
    }
}
