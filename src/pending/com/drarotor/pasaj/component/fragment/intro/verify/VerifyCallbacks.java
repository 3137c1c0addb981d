package com.drarotor.pasaj.component.fragment.intro.verify;

import android.os.Handler;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.android.gms.tasks.OnFailureListener;
import com.drarotor.pasaj.component.service.FirebaseID;
import com.drarotor.pasaj.content.view.story.set.StoryRequest;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.messaging.daos.MessagesDao;
import com.drarotor.pasaj.explore.ExploreFragment;
import com.drarotor.pasaj.explore.search.SearchFragment;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameFragment;
import com.drarotor.pasaj.games.ludo.game.LudoGameFragment;
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment;
import com.drarotor.pasaj.messaging.contacts.ContactsFragment;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.network.retrofit.Api;
import com.drarotor.pasaj.notification.NotificationCenter;
import com.drarotor.pasaj.notification.NotificationDismissedReceiver;
import com.drarotor.pasaj.profile.change.password.ChangePasswordRequest;
import com.drarotor.pasaj.profile.friend.AddFriendsFragment;
import com.drarotor.pasaj.profile.options.setting.terms.TermsAndConditionsFragment;
import com.drarotor.pasaj.user.suggestion.SuggestionsRequest;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.util.ItemOffsetDecoration;
import com.drarotor.pasaj.util.UpdateChecker;
import com.drarotor.pasaj.view.pager2.TabLayoutMediator;
import com.drarotor.pasaj.view.recycler.speeddial.SpeedDialView;

import java.net.MalformedURLException;

import kb.i_2;

import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

/**
 * One dispatcher class stands in for many single-method callbacks; each instance serves only the
 * interface methods whose type codes it was built with, and every switch sends any unlisted code
 * to its default branch.
 */
public final
class VerifyCallbacks implements OnFailureListener, Response.Listener, Response.ErrorListener, FragmentExecutorHelper.WorkerThreadCallback, kb.c_2, TabLayoutMediator.TabConfigurationStrategy, t.f, OnApplyWindowInsetsListener, HttpLoggingInterceptor.Logger, ItemOffsetDecoration.OffsetListener
{
    // Selects which target each callback is forwarded to.
    public
    final int type;

    /**
     * The type is fixed at construction, so a single instance always routes to the same targets
     * for its whole life.
     */
    public VerifyCallbacks(int type) {
        this.type = type;
    }

    @Override
    public
    t.d a(String url) throws MalformedURLException {
        // Codes 10 and 11 pick Battleship and Ludo; every other code, including ones meant for
        // other interfaces, falls through to Snakes.
        switch (type) {
            case 10: return BattleshipGameFragment.fetchUrl(url);
            case 11: return LudoGameFragment.fetchUrl(url);
            default: return SnakesGameFragment.fetchUrl(url);
        }
    }

    @Override
    public
    void onResponse(Object obj) {
        // The response is cast to JSONObject without a check, so it is only valid when the request
        // delivers JSON; other payloads throw ClassCastException.
        switch (type) {
            case 1: FirebaseID.onRequestResponse((JSONObject) obj); break;
            case 4: StoryRequest.onRequestResponse((JSONObject) obj); break;
            default: ChangePasswordRequest.onRequestResponse((JSONObject) obj); break;
        }
    }

    @Override
    public
    void bindTooltipCustomView(kb.e_2 item, View customView) {
        // Only code 7 binds the explore tooltip; any other code binds the search one, and the item
        // must be an i_2 or the cast throws.
        switch (type) {
            case 7: ExploreFragment.bindExploreTooltipView((i_2) item, customView); break;
            default: ExploreFragment.bindSearchTooltipView((i_2) item, customView); break;
        }
    }

    @Override
    public
    void onErrorResponse(VolleyError error) {
        // Codes 2, 23 and 24 have dedicated handlers; all others, including unrelated ones, report
        // through UpdateChecker.
        switch (type) {
            case 2: FirebaseID.onRequestError(error); break;
            case 23: SuggestionsRequest.onSuggestedPagesError(error); break;
            case 24: SuggestionsRequest.onSuggestedUsersError(error); break;
            default: UpdateChecker.onRequestError(error); break;
        }
    }

    @Override
    public
    void onFailure(Exception e) {
        // Code 0 belongs to verification; every other code goes to FirebaseID.
        switch (type) {
            case 0: VerifyFragment.onTaskFailure(e); break;
            default: FirebaseID.onTaskFailure(e); break;
        }
    }

    @Override
    public
    int getOffset(int squareSpan, Edge edge, int lastTotalSpanCount) {
        // This ignores type, so every instance gives the same offset.
        return SpeedDialView.getItemOffset(squareSpan, edge, lastTotalSpanCount);
    }

    @Override
    public
    void log(String message) {
        // Code 16 logs through logMessage; any other code uses the debug variant.
        switch (type) {
            case 16: Api.logMessage(message); break;
            default: Api.logDebugMessage(message); break;
        }
    }

    @Override
    public
    void run(Handler worker) {
        // The worker handler is passed straight through; a new code must be added here or it lands
        // in NotificationDismissedReceiver.
        switch (type) {
            case 5: DB.runOnWorker(worker); break;
            case 6: MessagesDao.runOnWorker(worker); break;
            case 15: WebSocketGlobalPresenter.runOnWorker(worker); break;
            case 18: NotificationCenter.runOnWorker(worker); break;
            default: NotificationDismissedReceiver.runOnWorker(worker); break;
        }
    }

    @Override
    public
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Inset handling ignores type and always delegates to the WrongWay screen.
        return WrongWayPlayFragment.onApplyInsets(v, insets);
    }

    @Override
    public
    void onConfigureTab(TabLayout.Tab tab, int position) {
        // Codes 9, 14 and 21 map to specific tab screens; any other code configures the terms
        // screen tabs.
        switch (type) {
            case 9: SearchFragment.configureTab(tab, position); break;
            case 14: ContactsFragment.configureTab(tab, position); break;
            case 21: AddFriendsFragment.configureTab(tab, position); break;
            default: TermsAndConditionsFragment.configureTab(tab, position); break;
        }
    }
}
