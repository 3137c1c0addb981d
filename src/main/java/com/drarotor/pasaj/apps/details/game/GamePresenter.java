/*
 * Presenter for the game screen: it sends game and score requests through GameRequest and turns
 * the JSON replies into Game and PlayerScore objects for the view. The view is held weakly, so
 * replies that arrive after the fragment is gone are dropped. Results reach the view as Runnables
 * passed to runBlockingOnUiThread. A game reply is applied only when it matches the id of the
 * latest getGame request.
 */
package com.drarotor.pasaj.apps.details.game;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.n1_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.App;
import com.drarotor.pasaj.model.apps.game.Game;
import com.drarotor.pasaj.model.apps.game.PlayerScore;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePresenter extends WebSocketBasePresenter implements GameContract.Presenter, App.Presenter {
    private GameRequest mRequest;
    /**
     * Held weakly so that a pending request does not keep the fragment reachable.
     */
    private WeakReference<GameContract.View> mViewWeakReference;

    /**
     * Zero until getGame runs; GameFragment reads it to decide whether a fetch is still needed.
     */
    private long mRequestId;

    public GamePresenter(GameContract.View view) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);

        mRequest = new GameRequest(this);
    }

    @Override
    public void getGame(int id) {
        mRequestId = mRequest.getGame(id);
    }

    public long getRequestId() {
        return mRequestId;
    }

    public void setRequestId(long requestId) {
        mRequestId = requestId;
    }

    @Override
    public void loadGame(long requestId, JSONObject jGame) {
        // Replies to older or other requests are ignored, for example a reply for request 7 after
        // getGame returned 9.
        if (mRequestId != requestId)
            return;

        Gson gson = n1_2.createGson();
        Game game = gson.fromJson(jGame.toString(), Game.class);
        GameContract.View view = mViewWeakReference.get();
        if (view == null)
            return;
        runBlockingOnUiThread(view.loadGame(game));
    }

    @Override
    public void setGameScore(JSONObject jData) {
        try {
            // Key "i" holds the game id and "cp" the player score object. A missing key throws
            // JSONException, which is printed, and the update is dropped.
            int gameId = jData.getInt("i");
            Gson gson = new GsonBuilder().create();
            PlayerScore playerScore = gson.fromJson(jData.getJSONObject("cp").toString(), PlayerScore.class);
            GameContract.View view = mViewWeakReference.get();
            if (view == null)
                return;
            runBlockingOnUiThread(view.updateGameScore(gameId, playerScore));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitGameScore(int id, long score) {
        try {
            // The payload joins request id, game id, score and a stored key with commas, for
            // example request 5, game 12 and score 300 give "5,12,300," followed by the key. It is
            // hashed with Config.sha1 and Base64-encoded without line breaks, and the same request
            // id is sent with the score.
            long requestId = WebSocketRequest.generateExtendedRequestId();
            String securedPayload = requestId + "," + id + "," + score + "," + SharedPreference.SecureDefault.getInstance().getEncKey("");
            String sha1 = Base64.encodeToString(Config.sha1(securedPayload), Base64.NO_WRAP);
            mRequest.submitGameScore(requestId, id, score, sha1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public GameRequest getRequest() {
        return mRequest;
    }
}
