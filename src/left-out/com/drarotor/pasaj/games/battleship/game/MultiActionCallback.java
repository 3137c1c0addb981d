/*
 * One callback object implements many listener interfaces and, for most of them, chooses its
 * behavior from the kind code plus two untyped values, source and extra, given at construction.
 * Each interface method casts source and extra to the types its branch expects, so a kind must be
 * paired with matching values or the call fails with ClassCastException. Some branches forward to
 * static handlers on fragments, requests and adapters. Others hold their own logic for Remote
 * Config fetch bookkeeping, the realtime connection, component creation, ad request dispatch and
 * event upload. The methods a, g, onSnapPositionUpdated and then ignore kind and assume source and
 * extra were built for them.
 */
package com.drarotor.pasaj.games.battleship.game;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.z_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.b_2;
import com.google.android.gms.tasks.h;
import com.google.android.gms.tasks.u_2;
import com.google.common.util.concurrent.h0_2;
import com.google.common.util.concurrent.j0_2;
import com.google.firebase.components.t_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;
import com.drarotor.pasaj.databinding.FragmentBattleshipFindOpponentBinding;
import com.drarotor.pasaj.databinding.FragmentBingoFindOpponentsBinding;
import com.drarotor.pasaj.databinding.FragmentCastleBattlesBinding;
import com.drarotor.pasaj.databinding.FragmentCastleInvasionsBinding;
import com.drarotor.pasaj.databinding.FragmentChallengesBinding;
import com.drarotor.pasaj.databinding.FragmentLudoFindOpponentsBinding;
import com.drarotor.pasaj.databinding.FragmentSnakesFindOpponentsBinding;
import com.drarotor.pasaj.databinding.FragmentUsersListBinding;
import com.drarotor.pasaj.databinding.FragmentWrongwayFriendlyUsersBinding;
import com.drarotor.pasaj.games.battleship.game.find.BattleshipFindOpponentFragment;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsFragment;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileAdapter;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileFragment;
import com.drarotor.pasaj.games.castle.battles.CastleBattlesFragment;
import com.drarotor.pasaj.games.castle.invasions.CastleInvasionsFragment;
import com.drarotor.pasaj.games.ludo.customization.token.LudoTokenCustomizationAdapter;
import com.drarotor.pasaj.games.ludo.game.LudoGameFragment;
import com.drarotor.pasaj.games.ludo.game.find.LudoFindOpponentsFragment;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsFragment;
import com.drarotor.pasaj.games.snakes.profile.SnakesProfileAdapter;
import com.drarotor.pasaj.games.snakes.profile.SnakesProfileFragment;
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyUsersFragment;
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdateResult;
import com.drarotor.pasaj.model.games.ludo.LudoUpdateResult;
import com.drarotor.pasaj.profile.challenges.ChallengesFragment;
import com.drarotor.pasaj.profile.change.number.ChangeNumberRequest;
import com.drarotor.pasaj.profile.change.number.verify.ChangeNumberVerificationRequest;
import com.drarotor.pasaj.profile.delete.verify.DeleteAccountEnterPasswordRequest;
import com.drarotor.pasaj.profile.options.setting.logout.LogoutRequest;
import com.drarotor.pasaj.user.list.UsersListFragment;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.util.ItemOffsetDecoration;
import com.drarotor.pasaj.util.ObservableLinearSnapHelper;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import v5.g;
import v5.n_2;
import v5.p;

public final class MultiActionCallback implements FragmentExecutorHelper.WorkerThreadCallback, ItemOffsetDecoration.OffsetListener, SwipeRefreshLayout.OnRefreshListener, ObservableLinearSnapHelper.UpdateListener, z_2, g1.a_2.a_3, ir.tapsell.plus.i_2, com.google.firebase.components.e_2, h, b_2 {
    /**
     * Each switching method reads kind separately, and an unlisted value falls to that method's
     * default branch. An unlisted value therefore never throws at the switch, but the default
     * branch may cast source and extra to the wrong types.
     */
    public final int kind;
    public final Object source;
    public final Object extra;

    public MultiActionCallback(int kind, Object source, Object extra) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    /**
     * Records a Remote Config fetch outcome in the handler's metadata and returns the task
     * unchanged on every path, so callers can chain on it. If task.k() holds, it stores status -1
     * and the time from the Date in extra. Otherwise it takes the task's exception: a throttling
     * exception calls g() on the metadata, and any other exception calls f().
     */
    private Object applyFetchResult(Task task) {
        v5.k_2 fetchHandler = (v5.k_2) source;
        Date date = (Date) extra;
        if (task.k()) {
            n_2 metadata = fetchHandler.g;
            // The write happens under metadata.b, so it is serialized with other code that locks
            // the same object. Both values go into a single apply().
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
            return task;
        }
        Exception exception = task.g();
        // A failed task with no exception returns without touching the metadata.
        if (exception == null) {
            return task;
        }
        if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
            fetchHandler.g.g();
            return task;
        }
        fetchHandler.g.f();
        return task;
    }

    /**
     * Starts an ad request for the zone named in the AdRequestParameters held in extra, using the
     * Activity in source. It reads the state of any earlier request for that zone from the
     * manager's map. For ready or delivered states it passes the callback and parameters, wrapped
     * in b_2, to m_2.n. While a request is in progress it only logs. Otherwise it calls callback.h
     * to start a new request.
     */
    public void a() {
        Activity activity = (Activity) source;
        AdRequestParameters parameters = (AdRequestParameters) extra;
        com.airbnb.lottie.model.content.a_2 callback = new com.airbnb.lottie.model.content.a_2(8);
        j0_2.h(j0_2.f("WaterfallManager"), 3, "request() Called.", null);
        fb.d manager = fb.d.d();
        String zoneLocalId = parameters.getZoneLocalId();
        RequestStateEnum state;
        // A zone with no entry, or with a null request object, counts as UNKNOWN. That state is
        // handled like SEND_REQUEST and FINISHED, so a new request starts.
        if (((HashMap) manager.b).containsKey(zoneLocalId)) {
            fb.d.i();
            va.f request = manager.m(zoneLocalId);
            state = request != null ? request.c : RequestStateEnum.UNKNOWN;
        } else {
            state = RequestStateEnum.UNKNOWN;
        }
        switch (state) {
            case IS_READY:
            case DELIVERED:
                ir.tapsell.plus.m_2.n(new ir.tapsell.plus.b_2(callback, parameters));
                break;
            case IN_REQUEST:
                // A repeated call while a request is in progress logs at level 5 and starts
                // nothing, which prevents a second concurrent request for the zone.
                j0_2.h(j0_2.f("WaterfallManager"), 5, "Previous Request is Still Trying ...", null);
                break;
            case UNKNOWN:
            case SEND_REQUEST:
            case FINISHED:
                callback.h(activity, parameters);
                break;
            // Any other state value does nothing.
            default:
                break;
        }
    }

    /**
     * Volley response hook. Kinds 13, 14 and 19 pass the string in extra and the JSON response to
     * the matching request's handler. Any other kind treats source as a string and calls the
     * logout handler.
     */
    @Override // com.android.volley.z_2
    public void b(Object response) {
        switch (this.kind) {
            case 13:
                ChangeNumberVerificationRequest.onVerifyResponse((ChangeNumberVerificationRequest) source, (String) extra, (JSONObject) response);
                break;
            case 14:
                DeleteAccountEnterPasswordRequest.onDeleteResponse((DeleteAccountEnterPasswordRequest) source, (String) extra, (JSONObject) response);
                break;
            case 19:
                ChangeNumberRequest.onChangeNumberResponse((ChangeNumberRequest) source, (String) extra, (JSONObject) response);
                break;
            default:
                LogoutRequest.onLogoutResponse((String) source, (String) extra, (JSONObject) response);
                break;
        }
    }

    /**
     * Work unit that always returns null. Kind 16 passes the event iterable in extra to
     * uploader.c.l. Any other kind walks the map in extra and calls uploader.i.b once per entry.
     */
    @Override // g1.a_2.a_3
    public Object execute() {
        switch (this.kind) {
            case 16: {
                f1.f uploader = (f1.f) source;
                Iterable events = (Iterable) extra;
                uploader.c.l(events);
                return null;
            }
            default: {
                f1.f uploader = (f1.f) source;
                // The map must hold String keys and Integer values, or the casts fail. Each call
                // gets the entry's int value, INVALID_PAYLOD and the key, and an empty map makes
                // no calls.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) extra).entrySet()) {
                    uploader.i.b(((Integer) entry.getValue()).intValue(), b1.c_2.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Component factory that gets the Context from the container, passes it to provider.e, and
     * builds a t5.a_2 from the string in source and that result.
     */
    @Override // com.google.firebase.components.e_2
    public Object g(t_2 container) {
        String str = (String) source;
        t5.d provider = (t5.d) extra;
        Context context = (Context) container.a(Context.class);
        return new t5.a_2(str, provider.e(context));
    }

    /**
     * Kind 3 computes the offset for the bingo profile list, and any other kind computes it for
     * the snakes profile list. In both cases source must be the adapter and extra the recycler
     * view.
     */
    @Override // com.drarotor.pasaj.util.ItemOffsetDecoration.OffsetListener
    public int getOffset(int position, ItemOffsetDecoration.OffsetListener.Edge edge, int offset) {
        switch (this.kind) {
            case 3:
                return BingoProfileFragment.computeItemOffset((BingoProfileAdapter) source, (SingleTouchRecyclerView) extra, position, edge, offset);
            default:
                return SnakesProfileFragment.computeEdgeOffset((SnakesProfileAdapter) source, (SingleTouchRecyclerView) extra, position, edge, offset);
        }
    }

    /**
     * Swipe-to-refresh hook. For kind 11 the value order is reversed: source holds the binding and
     * extra the fragment, unlike kinds 4, 5, 12 and the default.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        switch (this.kind) {
            case 4:
                CastleBattlesFragment.refreshBattles((CastleBattlesFragment) source, (FragmentCastleBattlesBinding) extra);
                break;
            case 5:
                CastleInvasionsFragment.reloadInvasions((CastleInvasionsFragment) source, (FragmentCastleInvasionsBinding) extra);
                break;
            case 11:
                WrongWayFriendlyUsersFragment.onRefresh((FragmentWrongwayFriendlyUsersBinding) source, (WrongWayFriendlyUsersFragment) extra);
                break;
            case 12:
                ChallengesFragment.retryFromRefresh((ChallengesFragment) source, (FragmentChallengesBinding) extra);
                break;
            default:
                UsersListFragment.refreshUsers((UsersListFragment) source, (FragmentUsersListBinding) extra);
                break;
        }
    }

    /**
     * Forwards the new snap position to the skin view holder in source together with the listener
     * in extra.
     */
    @Override // com.drarotor.pasaj.util.ObservableLinearSnapHelper.UpdateListener
    public void onSnapPositionUpdated(int position) {
        LudoTokenCustomizationAdapter.SkinViewHolder.dispatchSnappedPreview((LudoTokenCustomizationAdapter.SkinViewHolder) source, (LudoTokenCustomizationAdapter.Listener) extra, position);
    }

    /**
     * Passes the supplied Handler to a static fragment method chosen by kind. Kinds 0 and 7 carry
     * an update result in extra, while kinds 1, 2, 8 and the default carry a view binding.
     */
    @Override // com.drarotor.pasaj.util.FragmentExecutorHelper.WorkerThreadCallback
    public void run(Handler handler) {
        switch (this.kind) {
            case 0:
                BattleshipGameFragment.postGameUpdate((BattleshipGameFragment) source, (BattleshipUpdateResult) extra, handler);
                break;
            case 1:
                BattleshipFindOpponentFragment.postStateRefresh((BattleshipFindOpponentFragment) source, (FragmentBattleshipFindOpponentBinding) extra, handler);
                break;
            case 2:
                BingoFindOpponentsFragment.postRefreshIfForeground((BingoFindOpponentsFragment) source, (FragmentBingoFindOpponentsBinding) extra, handler);
                break;
            case 7:
                LudoGameFragment.postGameUpdate((LudoGameFragment) source, (LudoUpdateResult) extra, handler);
                break;
            case 8:
                LudoFindOpponentsFragment.postStateTextRefresh((LudoFindOpponentsFragment) source, (FragmentLudoFindOpponentsBinding) extra, handler);
                break;
            default:
                SnakesFindOpponentsFragment.postStateRefreshIfForeground((SnakesFindOpponentsFragment) source, (FragmentSnakesFindOpponentsBinding) extra, handler);
                break;
        }
    }

    /**
     * Continuation that ignores its input. Under the client's lock it stores h0_2.m(container) in
     * cacheClient.c, then returns a separate h0_2.m(container) built from the same container.
     */
    @Override // com.google.android.gms.tasks.h
    public Task then(Object obj) {
        v5.e_2 cacheClient = (v5.e_2) source;
        g container = (g) extra;
        synchronized (cacheClient) {
            cacheClient.c = h0_2.m(container);
        }
        return h0_2.m(container);
    }

    /**
     * Kind 23 records fetch metadata and passes the task on. Kind 24 calls the fetch handler's b
     * with the task, 0 and the map in extra. Any other kind runs the realtime connection attempt.
     */
    @Override // com.google.android.gms.tasks.b_2
    public Object z(Task task) {
        switch (this.kind) {
            case 23:
                applyFetchResult(task);
                return task;
            case 24:
                return ((v5.k_2) source).b(task, 0L, (HashMap) extra);
            default: {
                // Opens the realtime connection; once it ends, either schedules a retry or reports the server error
                p client = (p) source;
                u_2 connectionTask = (u_2) extra;
                HttpURLConnection connection = null;
                Integer responseCode = null;
                try {
                    // A connection task for which k() is false becomes an IOException carrying its
                    // exception. It then takes the same logged path as a network failure, with
                    // responseCode still null.
                    if (!connectionTask.k()) {
                        throw new IOException(connectionTask.g());
                    }
                    // i(true) is set before the connection is read and i(false) is set in finally,
                    // so the flag is cleared on every exit.
                    client.i(true);
                    connection = (HttpURLConnection) connectionTask.h();
                    responseCode = connection.getResponseCode();
                    // Only a 200 response sets c to 8, calls o.e(0, n_2.f) and starts the stream
                    // from k(connection). Any other code goes straight to finally.
                    if (responseCode == 200) {
                        synchronized (client) {
                            client.c = 8;
                        }
                        client.o.e(0, n_2.f);
                        client.k(connection).c();
                    }
                } catch (IOException e) {
                    Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
                } finally {
                    p.b(connection);
                    client.i(false);
                    // A null responseCode always counts as retryable, and otherwise p.d decides.
                    // For example, an IOException leaves the code null, so l is called with the
                    // current time and then h runs.
                    boolean retryable = responseCode == null || p.d(responseCode);
                    if (retryable) {
                        client.l(new Date(System.currentTimeMillis()));
                    }
                    // The error report needs a code that p.d rejects and that is not 200.
                    // Connection is set whenever responseCode is, so the 403 branch can read its
                    // error stream. For another rejected code such as 404, the message ends with
                    // the text "HTTP status code: 404".
                    if (!retryable && responseCode != 200) {
                        String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                        String errorMessage = responseCode == 403 ? p.f(connection.getErrorStream()) : message;
                        client.g(new FirebaseRemoteConfigServerException(responseCode, errorMessage, 0));
                    } else {
                        client.h();
                    }
                }
                // The returned task holds null in every case, so failures reach the caller only
                // through client.g.
                return h0_2.m(null);
            }
        }
    }
}
